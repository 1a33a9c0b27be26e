package com.alnonia.module_member.dialog

import android.widget.LinearLayout
import com.alnonia.module_member.bean.net.b9.Ob9bPlayerInfoBean
import com.alnonia.module_member.bean.net.b9.Ob9bZhenRongChildBean

/** A player of a line-up tapped on the pitch: his name and the side he plays for. */
class PlayerInfoDialog : BaseCommDialog() {
    var info: Ob9bPlayerInfoBean? = null
    var player: Ob9bZhenRongChildBean? = null
    var isHome = true

    companion object {
        fun newInstance(info: Ob9bPlayerInfoBean, player: Ob9bZhenRongChildBean, isHome: Boolean) =
            PlayerInfoDialog().also {
                it.info = info
                it.player = player
                it.isHome = isHome
            }
    }

    override fun fill(root: LinearLayout) {
        addText(root, player?.name, true)
        if (isHome) addText(root, getString(rdc.l161.R.string.主队), false)
    }
}
