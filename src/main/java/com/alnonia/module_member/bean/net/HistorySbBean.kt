package com.alnonia.module_member.bean.net

/** A bet of the SABA sports history. */
class HistorySbBean
