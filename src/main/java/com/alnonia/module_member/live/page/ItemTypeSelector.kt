package com.alnonia.module_member.live.page

import com.drakeet.multitype.u52e_2
import com.alnonia.module_member.live.bean.AnchorCategoryBean
import com.alnonia.module_member.live.item.LiveNormalItem
import com.alnonia.module_member.live.item.LiveReserveItem
import kotlin.reflect.KClass
import obfuse.NPStringFog

internal object ItemTypeSelector :
    Function2<Int, AnchorCategoryBean, KClass<out u52e_2<AnchorCategoryBean, *>>> {

    override fun invoke(
        position: Int,
        bean: AnchorCategoryBean,
    ): KClass<out u52e_2<AnchorCategoryBean, *>> {
        return if (bean.unionId == NPStringFog.decode("")) {
            LiveReserveItem::class
        } else {
            LiveNormalItem::class
        }
    }
}
