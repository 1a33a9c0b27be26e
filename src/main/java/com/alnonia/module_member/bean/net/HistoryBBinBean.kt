package com.alnonia.module_member.bean.net

/** A bet of the BBIN sports history. */
class HistoryBBinBean
