package com.alnonia.module_member.user.viewmodel

import com.alnonia.module_member.comm.CommViewModel

/** View model of the sports rules page (the rules themselves come with the app's HTML texts). */
class SportRuleViewModel : CommViewModel()
