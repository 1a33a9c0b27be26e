/*
 * Ignores the Boolean it receives and runs three refresh steps in order: reload the balance, reset
 * both tokens, then reload the red envelope config.
 */
package com.alnonia.module_member.main3

import com.alnonia.module_member.rxhttp.repository.HomeRepository
import com.alnonia.module_member.rxhttp.repository.MainRepository
import com.alnonia.module_member.rxhttp.repository.RedEnvelopeRepository
import obfuse.NPStringFog

object MainActivity3InitView10 : Function1<Boolean, Unit> {
    override fun invoke(it: Boolean) {
        //刷新余额
        MainRepository.refreshMyBalanceNew()

        //再重置token
        HomeRepository.resetCpOpenWssToken()
        // The empty trailing lambda does nothing with the reset's outcome.
        HomeRepository.resetObToken(NPStringFog.decode("")) {}

        //获取一波红包配置
        RedEnvelopeRepository.refreshConfig()

    }
}
