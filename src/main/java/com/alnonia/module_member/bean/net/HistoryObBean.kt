package com.alnonia.module_member.bean.net

/** A bet of the OB sports history. */
class HistoryObBean
