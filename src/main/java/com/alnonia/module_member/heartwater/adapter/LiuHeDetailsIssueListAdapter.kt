package com.alnonia.module_member.heartwater.adapter

/** An issue of the picture in the unfolded issue grid: the same row as the issue strip's. */
typealias LiuHeDetailsIssueListAdapter = LiuHeDetailsIssueAdapter
