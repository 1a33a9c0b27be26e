package com.alnonia.module_member.heartwater

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.ImageView
import com.cv.impl.ext.loadCoilUrl

/** Shows a picture full screen; a tap closes it. */
object ImagePreviewUtils {
    fun preview(context: Context, url: String?) {
        if (url.isNullOrBlank()) return
        val dialog = Dialog(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen)
        val image = ImageView(context).apply {
            scaleType = ImageView.ScaleType.FIT_CENTER
            setBackgroundColor(Color.BLACK)
            setOnClickListener { dialog.dismiss() }
        }
        dialog.setContentView(image, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.BLACK))
        image.loadCoilUrl(url)
        dialog.show()
    }
}
