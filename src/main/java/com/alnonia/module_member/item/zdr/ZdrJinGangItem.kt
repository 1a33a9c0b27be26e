package com.alnonia.module_member.item.zdr

/** A tile of the home screen's menu row: a [ZdrBaiBaoItem] of full size. */
class ZdrJinGangItem : ZdrBaiBaoItem(false)
