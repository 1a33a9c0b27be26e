package com.alnonia.module_member.bean.net

/** A bet of the PM sports history. */
class HistoryPmBean
