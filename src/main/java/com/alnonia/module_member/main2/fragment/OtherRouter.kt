package com.alnonia.module_member.main2.fragment

import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter

/** Routes to the pages of other modules that the buy screens open with their extras. */
class OtherRouter {

    /**
     * The coupon center in choosing mode for one bet ([buyOnce]); [giveDataExtow] asks it to hand the chosen coupon
     * back through the extras. Null where the coupon center is not open.
     */
    fun ticketCenter(buyOnce: Boolean, giveDataExtow: Boolean): Postcard? =
        ARouter.getInstance().build(TICKET_CENTER)
            .withBoolean("buyOnce", buyOnce)
            .withBoolean("giveDataExtow", giveDataExtow)

    companion object {
        const val TICKET_CENTER = "/member/aty/ticketCenter"
    }
}
