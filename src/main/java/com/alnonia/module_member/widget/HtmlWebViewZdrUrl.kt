package com.alnonia.module_member.widget

import android.content.Context
import android.util.AttributeSet

/** The web page of the zdr URL screens (fragment_zdr_url2): the same page as [HtmlWebViewZdrHome]. */
class HtmlWebViewZdrUrl @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : HtmlWebViewZdrHome(context, attrs, defStyle)
