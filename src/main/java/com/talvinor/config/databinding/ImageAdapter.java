package com.talvinor.config.databinding;

import android.app.Activity;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ImageAdapter {

    /** Loads url into imageView cut to a circle, showing placeholderRes while loading and when it fails. */
    public static void lwsetCircleSrc(ImageView imageView, String url, int placeholderRes) {
        if (imageView.getContext() instanceof Activity && ((Activity) imageView.getContext()).isDestroyed()) {
            return;
        }
        Glide.with(imageView.getContext())
                .load(url)
                .apply(RequestOptions.circleCropTransform())
                .placeholder(placeholderRes)
                .error(placeholderRes)
                .into(imageView);
    }
}
