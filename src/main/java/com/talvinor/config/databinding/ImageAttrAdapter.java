/*
 * Data-binding adapters that let layout XML set an ImageView's image through a "src" attribute,
 * optionally combined with a placeholder, an error image, four corner radii and an outside width.
 * Most overloads only fill in default values and forward, so calls funnel into a small set of
 * terminal methods. Those methods skip the load when the view's Activity is destroyed, then start
 * a Glide request whose string source passes through buildUrl and then MyGlideUrl.dealUrl.
 * Overloads that carry radii share getRequestOptions, which builds a RoundTransform-based
 * RequestOptions once and keeps it in the view's tag, so the first rounded load on a view fixes
 * the transform for later rounded loads. Uri and resource-id sources load without URL processing,
 * and a Bitmap is set directly.
 */
package com.talvinor.config.databinding;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import androidx.databinding.BindingAdapter;

import com.bumptech.glide.Glide;
import com.cv.impl.utils.glide.MyGlideUrl;
import com.talvinor.config.glideconfig.RoundTransform;

import lib1.sens.R;

import obfuse.NPStringFog;

import com.bumptech.glide.request.RequestOptions;

/**
 * Data binding picks an adapter by the attribute names set on the view and by the binding
 * expression types. Because each multi-attribute annotation here leaves requireAll at its default
 * of true, an adapter applies only when every listed attribute is present. For example, src with a
 * String and error with a Drawable resolves to the two-argument _setSrc taking a Drawable error.
 */
public class ImageAttrAdapter {

    /**
     * Returns its argument unchanged. Every string-based Glide load passes its source through here
     * before MyGlideUrl.dealUrl.
     */
    public static String buildUrl(String url) {
        return url;
    }

    /**
     * Uri source with no extras; the Uri goes straight to Glide without buildUrl or dealUrl.
     */
    @BindingAdapter("src")
    public static void setSrc(ImageView imageView, Uri src) {
        // Glide refuses to start a load for a destroyed Activity and throws, so the binding
        // returns early instead. Contexts that are not an Activity skip this check entirely.
        if (imageView.getContext() instanceof Activity)
            if (((Activity) (imageView.getContext())).isDestroyed()) {
                return;
            }
        // Glide.with receives the view's context, so the request follows that context's lifecycle.
        Glide
                .with(imageView.getContext())
                .load(src)
                .into(imageView);
    }

    /**
     * A ready Bitmap needs no loading, so it is set synchronously, with no Glide request and no
     * destroyed-Activity check.
     */
    @BindingAdapter("src")
    public static void setSrc(ImageView imageView, Bitmap bitmap) {
        imageView.setImageBitmap(bitmap);
    }

    /**
     * A resource id of 0 is handled before anything else: the image is cleared and Glide is never
     * called, even if the Activity is destroyed.
     */
    @BindingAdapter("src")
    public static void setSrc(ImageView imageView, int resId) {
        if (resId == 0) {
            imageView.setImageDrawable(null);
            return;
        }
        // The same destroyed-Activity guard as the Uri overload; it runs only for a non-zero id.
        if (imageView.getContext() instanceof Activity)
            if (((Activity) (imageView.getContext())).isDestroyed()) {
                return;
            }
        // Glide.load with an int loads that resource id.
        Glide.
                with(imageView.getContext()).
                load(resId)
                .into(imageView);
    }

    /**
     * Error-only binding with a Drawable error. The null placeholder can only match a Drawable
     * parameter, so this forwards to setSrc(ImageView, String, Drawable, Drawable).
     */
    @BindingAdapter(value = {"src", "error"})
    public static void _setSrc(ImageView imageView, String imageStr, Drawable error) {
        setSrc(imageView, imageStr, null, error);
    }

    /**
     * Drawable error plus four radii. Forwards with a null Drawable placeholder and an outside
     * width of 0, where the int literal widens to float.
     */
    @BindingAdapter(value = {"src", "error", "leftTopRadius", "rightTopRadius", "rightBottomRadius",
            "leftBottomRadius"})
    public static void _setSrc(ImageView imageView, String imageStr, Drawable error, float leftTopRadius,
                               float rightTopRadius, float rightBottomRadius, float leftBottomRadius) {
        setSrc(imageView, imageStr, null, error, 0, leftTopRadius, rightTopRadius, rightBottomRadius,
                leftBottomRadius);
    }

    /**
     * Like the radii variant but passes outsideWidth through, ending in the nine-argument Drawable
     * placeholder and Drawable error overload.
     */
    @BindingAdapter(value = {"src", "error", "outsideWidth", "leftTopRadius", "rightTopRadius", "rightBottomRadius",
            "leftBottomRadius"})
    public static void _setSrc(ImageView imageView, String imageStr, Drawable error, float outsideWidth,
                               float leftTopRadius, float rightTopRadius, float rightBottomRadius, float leftBottomRadius) {
        setSrc(imageView, imageStr, null, error, outsideWidth, leftTopRadius, rightTopRadius, rightBottomRadius,
                leftBottomRadius);
    }

    /**
     * Int error variant. The null placeholder selects setSrc(ImageView, String, Drawable, int).
     */
    @BindingAdapter(value = {"src", "error"})
    public static void _setSrc(ImageView imageView, String imageStr, int error) {
        setSrc(imageView, imageStr, null, error);
    }

    /**
     * Int error with radii; forwards with a null placeholder and outsideWidth 0 to the Drawable
     * placeholder, int error terminal overload.
     */
    @BindingAdapter(value = {"src", "error", "leftTopRadius", "rightTopRadius", "rightBottomRadius",
            "leftBottomRadius"})
    public static void _setSrc(ImageView imageView, String imageStr, int error, float leftTopRadius,
                               float rightTopRadius, float rightBottomRadius, float leftBottomRadius) {
        setSrc(imageView, imageStr, null, error, 0, leftTopRadius, rightTopRadius, rightBottomRadius,
                leftBottomRadius);
    }

    /**
     * Int error with outsideWidth and radii; forwards with only the placeholder defaulted to null.
     */
    @BindingAdapter(value = {"src", "error", "outsideWidth", "leftTopRadius", "rightTopRadius", "rightBottomRadius",
            "leftBottomRadius"})
    public static void _setSrc(ImageView imageView, String imageStr, int error, float outsideWidth,
                               float leftTopRadius, float rightTopRadius, float rightBottomRadius, float leftBottomRadius) {
        setSrc(imageView, imageStr, null, error, outsideWidth, leftTopRadius, rightTopRadius, rightBottomRadius,
                leftBottomRadius);
    }

    /**
     * Plain string source. The cast picks the Drawable-placeholder overload, which in turn adds a
     * null error.
     */
    @BindingAdapter("src")
    public static void setSrc(ImageView imageView, String imageStr) {
        setSrc(imageView, imageStr, (Drawable) null);
    }

    /**
     * String source with radii only. Both placeholder and error become null Drawables, and
     * outsideWidth becomes 0.
     */
    @BindingAdapter(value = {"src", "leftTopRadius", "rightTopRadius", "rightBottomRadius", "leftBottomRadius"})
    public static void setSrc(ImageView imageView, String imageStr, float leftTopRadius,
                              float rightTopRadius, float rightBottomRadius, float leftBottomRadius) {
        setSrc(imageView, imageStr, null, (Drawable) null, 0, leftTopRadius, rightTopRadius, rightBottomRadius,
                leftBottomRadius);
    }

    /**
     * String source with outsideWidth and radii; only the placeholder and error are defaulted.
     */
    @BindingAdapter(value = {"src", "outsideWidth", "leftTopRadius", "rightTopRadius", "rightBottomRadius",
            "leftBottomRadius"})
    public static void setSrc(ImageView imageView, String imageStr, float outsideWidth, float leftTopRadius,
                              float rightTopRadius, float rightBottomRadius, float leftBottomRadius) {
        setSrc(imageView, imageStr, null, (Drawable) null, outsideWidth, leftTopRadius, rightTopRadius,
                rightBottomRadius, leftBottomRadius);
    }

    /**
     * 统一函数
     */
    @BindingAdapter(value = {"src", "placeholder", "leftTopRadius", "rightTopRadius", "rightBottomRadius",
            "leftBottomRadius"})
    public static void setSrc(ImageView imageView, String imageStr, int placeholder, float leftTopRadius,
                              float rightTopRadius, float rightBottomRadius, float leftBottomRadius) {
        // Int placeholder with radii; the null error matches Drawable, and outsideWidth is 0.
        setSrc(imageView, imageStr, placeholder, null, 0, leftTopRadius, rightTopRadius, rightBottomRadius,
                leftBottomRadius);
    }

    /**
     * 统一函数
     */
    @BindingAdapter(value = {"src", "placeholder", "outsideWidth", "leftTopRadius", "rightTopRadius",
            "rightBottomRadius", "leftBottomRadius"})
    public static void setSrc(ImageView imageView, String imageStr, int placeholder, float outsideWidth,
                              float leftTopRadius, float rightTopRadius, float rightBottomRadius, float leftBottomRadius) {
        // Int placeholder with outsideWidth and radii; forwards with a null Drawable error.
        setSrc(imageView, imageStr, placeholder, null, outsideWidth, leftTopRadius, rightTopRadius,
                rightBottomRadius, leftBottomRadius);
    }

    /**
     * A distinct name is needed because a setSrc(ImageView, String, int) would clash in meaning
     * with nothing but read ambiguously beside the resource-id overload. It forwards an int
     * placeholder with a null Drawable error.
     */
    @BindingAdapter(value = {"src", "placeholder"})
    public static void tnsetSrc(ImageView imageView, String src, int placeholder) {
        setSrc(imageView, src, placeholder, (Drawable) null);
    }

    /**
     * Terminal method for an int placeholder and an int error without rounding: it checks the
     * guard, then issues one Glide request with no RequestOptions applied.
     */
    @BindingAdapter(value = {"src", "placeholder", "error"})
    public static void setSrc(ImageView imageView, String src, int placeholder, int error) {
        if (imageView.getContext() instanceof Activity)
            if (((Activity) (imageView.getContext())).isDestroyed()) {
                return;
            }
        if (src != null && src.endsWith(NPStringFog.decode(""))) {
            // The string is passed through buildUrl and then MyGlideUrl.dealUrl, and that result
            // is what Glide loads. The placeholder is shown while loading and the error image on
            // failure.
            Glide.with(imageView.getContext())
                    .load(MyGlideUrl.dealUrl(buildUrl(src)))
                    .placeholder(placeholder)
                    .error(error).into(imageView);
        } else {
            Glide.with(imageView.getContext())
                    .load(MyGlideUrl.dealUrl(buildUrl(src)))
                    .placeholder(placeholder)
                    .error(error).into(imageView);
        }
    }

    /**
     * Int placeholder and int error with radii; forwards with an outsideWidth of 0.
     */
    @BindingAdapter(value = {"src", "placeholder", "error", "leftTopRadius", "rightTopRadius", "rightBottomRadius",
            "leftBottomRadius"})
    public static void setSrc(ImageView imageView, String src, int placeholder, int error, float leftTopRadius,
                              float rightTopRadius, float rightBottomRadius, float leftBottomRadius) {
        setSrc(imageView, src, placeholder, error, 0, leftTopRadius, rightTopRadius, rightBottomRadius,
                leftBottomRadius);
    }

    /**
     * Terminal rounded load for an int placeholder and an int error. The guard comes first, so no
     * options are built or cached for a destroyed Activity.
     */
    @BindingAdapter(value = {"src", "placeholder", "error", "outsideWidth", "leftTopRadius", "rightTopRadius",
            "rightBottomRadius", "leftBottomRadius"})
    public static void setSrc(ImageView imageView, String src, int placeholder, int error, float outsideWidth,
                              float leftTopRadius, float rightTopRadius, float rightBottomRadius, float leftBottomRadius) {
        if (imageView.getContext() instanceof Activity)
            if (((Activity) (imageView.getContext())).isDestroyed()) {
                return;
            }
        // Takes the options cached on this view if present. The src and radii passed here are used
        // only when nothing has been cached yet.
        RequestOptions options = getRequestOptions(imageView, src, outsideWidth, leftTopRadius, rightTopRadius,
                rightBottomRadius, leftBottomRadius);
        // apply runs before placeholder and error, so the cached options supply the transform
        // while these per-call placeholder and error settings are still added to the request.
        Glide
                .with(imageView.getContext())
                .load(MyGlideUrl.dealUrl(buildUrl(src)))
                .apply(options)
                .placeholder(placeholder)
                .error(error)
                .into(imageView);
    }

    /**
     * Terminal method for an int placeholder and a Drawable error without rounding; apart from the
     * error type it follows the int and int variant.
     */
    @BindingAdapter(value = {"src", "placeholder", "error"})
    public static void setSrc(ImageView imageView, String src, int placeholder, Drawable error) {
        if (imageView.getContext() instanceof Activity)
            if (((Activity) (imageView.getContext())).isDestroyed()) {
                return;
            }
        if (src != null && src.endsWith(NPStringFog.decode(""))) {
            Glide
                    .with(imageView.getContext())
                    .load(MyGlideUrl.dealUrl(buildUrl(src)))
                    .placeholder(placeholder)
                    .error(error)
                    .into(imageView);
        } else {
            Glide
                    .with(imageView.getContext())
                    .load(MyGlideUrl.dealUrl(buildUrl(src)))
                    .placeholder(placeholder)
                    .error(error)
                    .into(imageView);
        }
    }

    /**
     * Int placeholder and Drawable error with radii; forwards with an outsideWidth of 0.
     */
    @BindingAdapter(value = {"src", "placeholder", "error", "leftTopRadius", "rightTopRadius", "rightBottomRadius",
            "leftBottomRadius"})
    public static void setSrc(ImageView imageView, String src, int placeholder, Drawable error,
                              float leftTopRadius, float rightTopRadius, float rightBottomRadius, float leftBottomRadius) {
        setSrc(imageView, src, placeholder, error, 0, leftTopRadius, rightTopRadius, rightBottomRadius,
                leftBottomRadius);
    }

    /**
     * Terminal rounded load for an int placeholder and a Drawable error, in the same order as the
     * other rounded terminals: guard, cached options, then the request.
     */
    @BindingAdapter(value = {"src", "placeholder", "error", "outsideWidth", "leftTopRadius", "rightTopRadius",
            "rightBottomRadius", "leftBottomRadius"})
    public static void setSrc(ImageView imageView, String src, int placeholder, Drawable error,
                              float outsideWidth, float leftTopRadius, float rightTopRadius, float rightBottomRadius,
                              float leftBottomRadius) {
        if (imageView.getContext() instanceof Activity)
            if (((Activity) (imageView.getContext())).isDestroyed()) {
                return;
            }
        RequestOptions options = getRequestOptions(imageView, src, outsideWidth, leftTopRadius, rightTopRadius,
                rightBottomRadius, leftBottomRadius);
        Glide
                .with(imageView.getContext())
                .load(MyGlideUrl.dealUrl(buildUrl(src)))
                .apply(options)
                .placeholder(placeholder)
                .error(error)
                .into(imageView);
    }



    /**
     * Drawable placeholder only; forwards with a null Drawable error to the Drawable and Drawable
     * terminal.
     */
    @BindingAdapter(value = {"src", "placeholder"})
    public static void setSrc(ImageView imageView, String src, Drawable placeholder) {
        setSrc(imageView, src, placeholder, (Drawable) null);
    }


    /**
     * Drawable placeholder with radii; the error defaults to a null Drawable and outsideWidth to
     * 0.
     */
    @BindingAdapter(value = {"src", "placeholder", "leftTopRadius", "rightTopRadius", "rightBottomRadius",
            "leftBottomRadius"})
    public static void setSrc(ImageView imageView, String src, Drawable placeholder, float leftTopRadius,
                              float rightTopRadius, float rightBottomRadius, float leftBottomRadius) {
        setSrc(imageView, src, placeholder, (Drawable) null, 0, leftTopRadius, rightTopRadius, rightBottomRadius,
                leftBottomRadius);
    }

    /**
     * Drawable placeholder with outsideWidth and radii; only the error is defaulted.
     */
    @BindingAdapter(value = {"src", "placeholder", "outsideWidth", "leftTopRadius", "rightTopRadius",
            "rightBottomRadius", "leftBottomRadius"})
    public static void setSrc(ImageView imageView, String src, Drawable placeholder, float outsideWidth,
                              float leftTopRadius, float rightTopRadius, float rightBottomRadius, float leftBottomRadius) {
        setSrc(imageView, src, placeholder, (Drawable) null, outsideWidth, leftTopRadius, rightTopRadius,
                rightBottomRadius, leftBottomRadius);
    }

    /**
     * Terminal method for a Drawable placeholder and an int error without rounding.
     */
    @BindingAdapter(value = {"src", "placeholder", "error"})
    public static void setSrc(ImageView imageView, String src, Drawable placeholder, int error) {
        if (imageView.getContext() instanceof Activity)
            if (((Activity) (imageView.getContext())).isDestroyed()) {
                return;
            }
        if (src != null && src.endsWith(NPStringFog.decode(""))) {
            Glide
                    .with(imageView.getContext())
                    .load(MyGlideUrl.dealUrl(buildUrl(src)))
                    .placeholder(placeholder)
                    .error(error)
                    .into(imageView);
        } else {
            Glide
                    .with(imageView.getContext())
                    .load(MyGlideUrl.dealUrl(buildUrl(src)))
                    .placeholder(placeholder)
                    .error(error)
                    .into(imageView);
        }
    }

    /**
     * Drawable placeholder and int error with radii; forwards with an outsideWidth of 0.
     */
    @BindingAdapter(value = {"src", "placeholder", "error", "leftTopRadius", "rightTopRadius", "rightBottomRadius",
            "leftBottomRadius"})
    public static void setSrc(ImageView imageView, String src, Drawable placeholder, int error,
                              float leftTopRadius, float rightTopRadius, float rightBottomRadius, float leftBottomRadius) {
        setSrc(imageView, src, placeholder, error, 0, leftTopRadius, rightTopRadius, rightBottomRadius,
                leftBottomRadius);
    }

    /**
     * Terminal rounded load for a Drawable placeholder and an int error.
     */
    @BindingAdapter(value = {"src", "placeholder", "error", "outsideWidth", "leftTopRadius", "rightTopRadius",
            "rightBottomRadius", "leftBottomRadius"})
    public static void setSrc(ImageView imageView, String src, Drawable placeholder, int error,
                              float outsideWidth, float leftTopRadius, float rightTopRadius, float rightBottomRadius,
                              float leftBottomRadius) {
        if (imageView.getContext() instanceof Activity)
            if (((Activity) (imageView.getContext())).isDestroyed()) {
                return;
            }
        RequestOptions options = getRequestOptions(imageView, src, outsideWidth, leftTopRadius, rightTopRadius,
                rightBottomRadius, leftBottomRadius);
        Glide
                .with(imageView.getContext())
                .load(MyGlideUrl.dealUrl(buildUrl(src)))
                .apply(options)
                .placeholder(placeholder)
                .error(error)
                .into(imageView);
    }

    /**
     * Terminal method for a Drawable placeholder and a Drawable error without rounding. Several
     * adapters end here, including the plain string source and the error-only Drawable binding,
     * with null placeholder or error.
     */
    @BindingAdapter(value = {"src", "placeholder", "error"})
    public static void setSrc(ImageView imageView, String src, Drawable placeholder, Drawable error) {
        // Here the destroyed-Activity guard sits inside each branch instead of before the check,
        // but it still runs before any Glide call on both paths.
        if (src != null && src.endsWith(NPStringFog.decode(""))) {
            if (imageView.getContext() instanceof Activity)
                if (((Activity) (imageView.getContext())).isDestroyed()) {
                    return;
                }
            Glide
                    .with(imageView.getContext())
                    .load(MyGlideUrl.dealUrl(buildUrl(src)))
                    .placeholder(placeholder)
                    .error(error)
                    .into(imageView);
        } else {
            if (imageView.getContext() instanceof Activity)
                if (((Activity) (imageView.getContext())).isDestroyed()) {
                    return;
                }
            Glide
                    .with(imageView.getContext())
                    .load(MyGlideUrl.dealUrl(buildUrl(src)))
                    .placeholder(placeholder)
                    .error(error)
                    .into(imageView);
        }
    }

    /**
     * Drawable placeholder and Drawable error with radii; forwards with an outsideWidth of 0.
     */
    @BindingAdapter(value = {"src", "placeholder", "error", "leftTopRadius", "rightTopRadius", "rightBottomRadius",
            "leftBottomRadius"})
    public static void setSrc(ImageView imageView, String src, Drawable placeholder, Drawable error,
                              float leftTopRadius, float rightTopRadius, float rightBottomRadius, float leftBottomRadius) {
        setSrc(imageView, src, placeholder, error, 0, leftTopRadius, rightTopRadius, rightBottomRadius,
                leftBottomRadius);
    }

    /**
     * Terminal rounded load for a Drawable placeholder and a Drawable error; every radii overload
     * that defaults both images to null ends here.
     */
    @BindingAdapter(value = {"src", "placeholder", "error", "outsideWidth", "leftTopRadius", "rightTopRadius",
            "rightBottomRadius", "leftBottomRadius"})
    public static void setSrc(ImageView imageView, String src, Drawable placeholder, Drawable error,
                              float outsideWidth, float leftTopRadius, float rightTopRadius, float rightBottomRadius,
                              float leftBottomRadius) {
        if (imageView.getContext() instanceof Activity)
            if (((Activity) (imageView.getContext())).isDestroyed()) {
                return;
            }
        RequestOptions options = getRequestOptions(imageView, src, outsideWidth, leftTopRadius, rightTopRadius,
                rightBottomRadius, leftBottomRadius);
        Glide
                .with(imageView.getContext())
                .load(MyGlideUrl.dealUrl(buildUrl(src)))
                .apply(options)
                .placeholder(placeholder)
                .error(error)
                .into(imageView);
    }

    // Options are created once per view and cached in its tag
    private static RequestOptions getRequestOptions(ImageView imageView, String src, float outsideWidth,
                                                               float leftTopRadius, float rightTopRadius, float rightBottomRadius, float leftBottomRadius) {
        // The tag is keyed by R.id.requestOptions, so it does not disturb the view's plain tag or
        // other keyed tags.
        RequestOptions options = (RequestOptions) imageView.getTag(R.id.requestOptions);
        // The cache is keyed by view, not by arguments. A view that first bound with radii of 8
        // keeps that transform even if a later binding passes 16 or a different src.
        if (options == null) {
            // The RoundTransform is built from src and configured through chained setters.
            // bitmapTransform wraps it so Glide applies it to the decoded bitmap.
            options = RequestOptions.bitmapTransform(new RoundTransform(src)
                    .setOutsideWidth(outsideWidth).setLeftTopRadius(leftTopRadius).setRightTopRadius(rightTopRadius)
                    .setRightBottomRadius(rightBottomRadius).setLeftBottomRadius(leftBottomRadius));
            // Storing the options ties them to the view. Clearing this tag is the only way shown
            // here to make a later call build fresh options.
            imageView.setTag(R.id.requestOptions, options);
        }
        return options;
    }

}
