/*
 * Switches between two order record screens, type 1 and type 2, kept in one container. Both are
 * added and hidden in a single transaction. One is then shown based on the identity string in the
 * arguments, and the radio group swaps between them afterwards.
 */
package com.alnonia.module_member.user

import android.widget.RadioGroup
import com.cv.impl.ext.xmlToString
import com.alnonia.module_member.R
import com.alnonia.module_member.comm.CommBindFragment
import com.alnonia.module_member.databinding.FragmentOrderSortBinding
import obfuse.NPStringFog
import rdc.live.common.ext.click

/**
 * 订单记录
 */
class OrderSortFragment : CommBindFragment<FragmentOrderSortBinding>() {
    // 押注 = 1, 跟注 = 2
    private val betFragment = OrderRecordFragment(1)
    private val followFragment = OrderRecordFragment(2)
    private var userIdentity: String = NPStringFog.decode("")

    override fun lazyInit() {
    }

    override fun initCenterView(){
        super.initCenterView()
        viewBinding.toolbarView.titleName.setText(xmlToString(rdc.resource.R.string.订单记录))
        val followIdentity = NPStringFog.decode("")
        arguments?.let {
            // If the arguments hold no such string, it falls back to followIdentity, which leads
            // to the follow list being shown.
            userIdentity = it.getString(NPStringFog.decode("")) ?: followIdentity
        }

        // commitNow runs the transaction at once, so both children are attached before the
        // listener below starts hiding and showing them.
        childFragmentManager.beginTransaction()
            .add(R.id.contentView, followFragment)
            .add(R.id.contentView, betFragment)
            .hide(followFragment)
            .hide(betFragment).apply {
                if(userIdentity == followIdentity){
                    show(followFragment)
                    viewBinding.radioGroup.check(R.id.orderFollow)
                }else{
                    show(betFragment)
                    viewBinding.radioGroup.check(R.id.orderAnte)
                }
            }.commitNow()

        // Set after the initial check calls, so those calls do not start a second transaction; any
        // id other than orderAnte shows the follow list.
        viewBinding.radioGroup.setOnCheckedChangeListener{ _: RadioGroup, id: Int ->
            if(id == R.id.orderAnte){
                childFragmentManager.beginTransaction().hide(followFragment).show(betFragment).commitNow()
            }else{
                childFragmentManager.beginTransaction().hide(betFragment).show(followFragment).commitNow()
            }
        }

        viewBinding.toolbarView.ivBack.click {
            // Back closes the whole host activity, not just this fragment.
            requireActivity().finish()
        }
    }
}
