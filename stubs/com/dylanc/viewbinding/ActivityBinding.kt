// Stand-in for ViewBindingKTX (com.dylanc:viewbinding-ktx, not served): inflateBinding by the binding's
// own static inflate(LayoutInflater).
@file:JvmName("ViewBindingUtil")

package com.dylanc.viewbinding

import android.view.LayoutInflater
import androidx.viewbinding.ViewBinding

inline fun <reified VB : ViewBinding> inflateBinding(layoutInflater: LayoutInflater): VB =
    VB::class.java.getMethod("inflate", LayoutInflater::class.java).invoke(null, layoutInflater) as VB
