package com.alnonia.module_member.bean.net

/** A preset amount of a withdrawal form. */
class QuickInputBean
