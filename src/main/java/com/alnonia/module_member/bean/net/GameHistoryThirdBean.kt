package com.alnonia.module_member.bean.net

/** A bet record of a third-party game. */
class GameHistoryThirdBean
