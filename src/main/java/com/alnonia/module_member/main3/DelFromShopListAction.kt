package com.alnonia.module_member.main3

import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchListHpsHlOlBean
import rdc.live.coremodel.livedata.ObLiveData2

//删除投注项目
val DelFromShopListAction: (ObMatchListHpsHlOlBean)->Unit= {
    ObLiveData2.delFromShopList(it)
}
