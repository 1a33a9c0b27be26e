package com.alnonia.module_member.heartwater.adapter

/** The expert list's row: the same row (reward, follow, plan countdown) as the followed experts' list. */
typealias ExpertListAdapter = MyFocusAdapter
