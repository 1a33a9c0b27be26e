package rdc.live.coremodel.livedata

import androidx.lifecycle.MutableLiveData
import rdc.live.coremodel.bean.cp.WsOpenCpBean

/**
 * The latest draws of the Mark Six lotteries shown on the home screens, as (issue, draw time, numbers), and each
 * draw pushed over the socket.
 */
object CpOpenLiveData {

    val hongkongCPOpenNum = MutableLiveData<Triple<String, Long, List<String>>>()

    val newMacaoCPOpenNum = MutableLiveData<Triple<String, Long, List<String>>>()

    val happy6CPOpenNum = MutableLiveData<Triple<String, Long, List<String>>>()

    val updateCPOpenNum = MutableLiveData<WsOpenCpBean>()
}
