package com.alnonia.module_member.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding
import java.lang.reflect.ParameterizedType

/**
 * Inflates the view binding named by the nearest generic type argument of [owner]'s class chain
 * that is a [ViewBinding] class, through its static `inflate(LayoutInflater, ViewGroup, boolean)`.
 */
@Suppress("UNCHECKED_CAST")
internal fun <VB : ViewBinding> inflateBindingOf(
    owner: Any,
    inflater: LayoutInflater,
    parent: ViewGroup?,
    attach: Boolean = false
): VB {
    var type: Class<*>? = owner.javaClass
    while (type != null && type != Any::class.java) {
        val generic = type.genericSuperclass
        if (generic is ParameterizedType) {
            val vbClass = generic.actualTypeArguments.firstOrNull {
                it is Class<*> && ViewBinding::class.java.isAssignableFrom(it)
            } as Class<*>?
            if (vbClass != null) {
                val inflate = vbClass.getMethod(
                    "inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType
                )
                return inflate.invoke(null, inflater, parent, attach) as VB
            }
        }
        type = type.superclass
    }
    throw IllegalStateException("No ViewBinding type argument on " + owner.javaClass.name)
}
