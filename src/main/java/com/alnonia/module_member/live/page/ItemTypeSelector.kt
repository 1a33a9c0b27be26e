/*
 * Chooses the item view delegate class for each AnchorCategoryBean in a multitype list, deciding
 * from its unionId.
 */
package com.alnonia.module_member.live.page

import com.drakeet.multitype.ItemViewDelegate
import com.alnonia.module_member.live.bean.AnchorCategoryBean
import com.alnonia.module_member.live.item.LiveNormalItem
import com.alnonia.module_member.live.item.LiveReserveItem
import kotlin.reflect.KClass
import obfuse.NPStringFog

internal object ItemTypeSelector :
    Function2<Int, AnchorCategoryBean, KClass<out ItemViewDelegate<AnchorCategoryBean, *>>> {

    override fun invoke(
        position: Int,
        bean: AnchorCategoryBean,
    ): KClass<out ItemViewDelegate<AnchorCategoryBean, *>> {
        // A unionId equal to the decoded constant gives LiveReserveItem; any other value, null
        // included, gives LiveNormalItem.
        return if (bean.unionId == NPStringFog.decode("")) {
            LiveReserveItem::class
        } else {
            LiveNormalItem::class
        }
    }
}
