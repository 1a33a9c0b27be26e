/*
 * Handles a click on a bank card view by asking the fragment to show the card number enlarged,
 * dropping clicks that arrive too soon after the last accepted one.
 */
package com.alnonia.module_member.withdraw2024

import android.view.View
import com.cv.impl.R
import rdc.live.coremodel.datamodel.http.entities.member.BankInfoData

class CardNumberClickListener(
    private val clickedView: View,
    private val fragment: Withdraw2024ByAbpay1Fragment,
    private val bankInfo: BankInfoData,
) :
    View.OnClickListener
{
    override fun onClick(v: View){
        // Ignore repeated clicks within 600 ms of the last accepted one
        val tag = clickedView.getTag(R.id.id_tag_click)
        // The last accepted click time lives in the view's own tag, so it is shared by any
        // listener using that tag id; it is read back with toString().toLong().
        if ((tag == null) || (System.currentTimeMillis() - tag.toString().toLong() > 600)) {
            clickedView.setTag(R.id.id_tag_click, System.currentTimeMillis())
            fragment.showBigImage(bankInfo.cardNumber)
        }
    }
}
