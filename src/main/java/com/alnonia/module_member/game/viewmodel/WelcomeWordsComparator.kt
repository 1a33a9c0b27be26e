package com.alnonia.module_member.game.viewmodel

import rdc.live.coremodel.datamodel.http.chat.ObChatBean

/** Welcome words of a chat room in the order they were written. */
internal val welcomeWordsComparator: Comparator<ObChatBean> = compareBy { it.timestamp }
