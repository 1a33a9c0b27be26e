package com.alnonia.module_member.zdr

import com.alnonia.module_member.heartwater.adapter.PictureListAdapter

/** The picture list of the home screen's picture library: the library's [PictureListAdapter]. */
typealias ZdrImgListAdapter = PictureListAdapter
