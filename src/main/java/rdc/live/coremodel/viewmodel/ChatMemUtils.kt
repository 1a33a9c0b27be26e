package rdc.live.coremodel.viewmodel

import com.cv.impl.utils.UserManager
import rdc.live.coremodel.datamodel.websocket.chat.UserAccessData
import rdc.live.coremodel.util.MMkvCoreUtils
import java.math.BigDecimal

/**
 * The members shown on top of a live room: one entry per member, the biggest givers (gift amount) first.
 */
object ChatMemUtils {

    private fun key(user: UserAccessData): String? = user.userId ?: user.memberId

    private fun sort(list: MutableList<UserAccessData>) {
        list.sortByDescending { it.giftAmount ?: BigDecimal.ZERO }
    }

    /** Adds a member who entered, or replaces the entry they had. */
    fun addNewEnterUser(list: MutableList<UserAccessData>, data: UserAccessData) {
        val index = list.indexOfFirst { key(it) != null && key(it) == key(data) }
        if (index >= 0) list[index] = data else list.add(data)
        sort(list)
    }

    /**
     * Adds the user to the room's members: (true, the user's entry) when added now, (false, null) when the user
     * was already there or is not known.
     */
    fun addMyEnter(list: MutableList<UserAccessData>): Pair<Boolean, UserAccessData?> {
        val loginBean = UserManager.myLoginBean ?: return Pair(false, null)
        val myId = loginBean.memberId
        if (myId.isNullOrEmpty() || list.any { key(it) == myId }) return Pair(false, null)
        val info = MMkvCoreUtils.myInfoData
        val me = UserAccessData().apply {
            userId = myId
            memberAccno = loginBean.memberAccno
            nickName = loginBean.nickname
            memberType = loginBean.memberType
            avatar = info?.avatar
            vipLevel = info?.vipLevel ?: 0
            vipLog = info?.vipLog
        }
        list.add(me)
        sort(list)
        return Pair(true, me)
    }

    /** The room's top members from the server first, then the others already shown. */
    fun refreshTopUsers(list: List<UserAccessData>, refreshData: List<UserAccessData>?): List<UserAccessData> {
        val top = refreshData.orEmpty()
        val topKeys = top.mapNotNull { key(it) }.toSet()
        return top + list.filter { key(it) == null || key(it) !in topKeys }
    }
}
