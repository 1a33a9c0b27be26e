/*
 * A serializable base class that reads booleans, colors, pixel sizes, floats, integers,
 * interpolators and strings from Android resources through one shared context.
 */
package app.calendar.ui

import android.content.Context
import android.view.animation.AnimationUtils
import android.view.animation.Interpolator
import androidx.annotation.BoolRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.IntegerRes
import androidx.annotation.InterpolatorRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import java.io.Serializable
import app.calendar.res.BooleanResolver
import app.calendar.res.ColorResolver
import app.calendar.res.DimenResolver
import app.calendar.res.IntegerResolver
import app.calendar.res.StringResolver

abstract class ContextResourceHelper : BooleanResolver, ColorResolver, DimenResolver,
    StringResolver, IntegerResolver, Serializable {

    /**
     * Marked transient, so it is not serialized: before it is assigned, or after deserialization,
     * every getter throws UninitializedPropertyAccessException until context is set again.
     */
    @Transient
    lateinit var context: Context

    fun getBooleanRes(@BoolRes boolResId: Int): Boolean =
        context.resources.getBoolean(boolResId)

    /**
     * ContextCompat resolves the color through the context's theme on newer API levels.
     */
    fun getColorRes(@ColorRes colorResId: Int): Int =
        ContextCompat.getColor(context, colorResId)

    /**
     * Returns the dimension converted to a whole number of pixels for the display's density.
     */
    fun getDimenPixelSize(@DimenRes dimenResId: Int): Int =
        context.resources.getDimensionPixelSize(dimenResId)

    // Floats are stored as string resources and parsed here
    fun getFloatRes(@StringRes floatResId: Int): Float =
        context.resources.getString(floatResId).toFloat()

    fun getIntegerRes(@IntegerRes intResId: Int): Int =
        context.resources.getInteger(intResId)

    fun loadInterpolator(@InterpolatorRes interpolatorResId: Int): Interpolator =
        AnimationUtils.loadInterpolator(context, interpolatorResId)

    fun getStringRes(@StringRes stringResId: Int): String =
        context.resources.getString(stringResId)

}
