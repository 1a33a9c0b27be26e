package com.alnonia.module_member.bean.net

/** A bet of the FB sports history. */
class HistoryFbBean
