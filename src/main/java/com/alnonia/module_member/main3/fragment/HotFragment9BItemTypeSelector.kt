/*
 * Chooses, for each GameListParentBean in the list, which item binder class renders it, so that
 * one kind of bean can be shown with two different layouts.
 */
package com.alnonia.module_member.main3.fragment

import com.drakeet.multitype.ItemViewDelegate
import com.alnonia.module_member.bean.local.GameListParentBean
import com.alnonia.module_member.item.GameListMoreParentItem
import com.alnonia.module_member.item.GameListParentItem
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import kotlin.reflect.KClass

// Picks the item binder: groups with sub-entries use the "more" layout.
internal object HotFragment9BItemTypeSelector : Lambda<KClass<out ItemViewDelegate<GameListParentBean, *>>>(2), Function2<Int, GameListParentBean, KClass<out ItemViewDelegate<GameListParentBean, *>>> {
    /**
     * The position argument is ignored, and only listGroup decides: an empty group list (size 0)
     * gets GameListParentItem, while a size of 1 or more gets GameListMoreParentItem.
     */
    override fun invoke(position: Int, bean: GameListParentBean): KClass<out ItemViewDelegate<GameListParentBean, *>> = if (bean.listGroup.isNotEmpty()) GameListMoreParentItem::class else GameListParentItem::class
}
