package com.alnonia.module_member.livedata

import androidx.lifecycle.MutableLiveData
import com.alnonia.module_member.bean.net.b9.Ob9bGuanLianBean
import com.alnonia.module_member.bean.net.ob.ObSportNewsBeans
import rdc.live.coremodel.datamodel.http.entities.obsport.ObMatchBean

/** The match shown by the match detail screens, and what it is linked to (live room, news). */
object B9MatchLiveData {
    val matchLiveData = MutableLiveData<ObMatchBean?>()
    val matchLinkLiveData = MutableLiveData<Ob9bGuanLianBean?>()
    val wosLinkLiveData = MutableLiveData<ObSportNewsBeans?>()
}
