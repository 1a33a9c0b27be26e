package cn.jpush.android.popup;

import rdc.live.common.util.ColorUtil;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.data.PushMessage;
import cn.jpush.android.message.PushConfig;

import org.json.JSONObject;

/**
 * An in-app message window built from a layout of the app's resources (found by name): the subclass names the
 * layout and its views, then binds the message's texts and images into them.
 */
public abstract class PopupContentView extends BasePopup {
    protected View rootView;
    protected View actionView;

    public PopupContentView(Context context, PushConfig pushConfig, PushMessage popupInfo, int popupType) {
        super(context, pushConfig, popupInfo, popupType);
    }

    public abstract String getLayoutName();

    public abstract void findViews();

    @Override
    public View getRootView() {
        if (rootView == null) {
            int layout = context.getResources().getIdentifier(getLayoutName(), "layout", context.getPackageName());
            if (layout == 0) return null;
            rootView = LayoutInflater.from(context).inflate(layout, null);
            findViews();
            bindViews();
            fillData();
        }
        return rootView;
    }

    public View findViewByName(String name) {
        if (rootView == null) return null;
        int id = context.getResources().getIdentifier(name, "id", context.getPackageName());
        return id == 0 ? null : rootView.findViewById(id);
    }

    @Override
    public void refresh() {
        if (rootView != null) fillData();
    }

    @Override
    public boolean shouldDelay() {
        return false;
    }

    /** Shows a picture from a local file (the message's resources are downloaded before it is shown). */
    public void loadImage(ImageView view, String path, JSONObject style, int scaleType, int width, int height) {
        if (view == null || TextUtils.isEmpty(path)) return;
        BitmapFactory.Options o = new BitmapFactory.Options();
        if (width > 0 && height > 0) {
            o.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, o);
            int sample = 1;
            while (o.outWidth / (sample * 2) >= width && o.outHeight / (sample * 2) >= height) sample *= 2;
            o = new BitmapFactory.Options();
            o.inSampleSize = sample;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path, o);
        if (bitmap == null) return;
        if (scaleType == 1) view.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.setImageBitmap(bitmap);
        view.setVisibility(View.VISIBLE);
    }

    /** Sets a text from its style JSON: "text", "color" (#rrggbb), "size" (sp); maxLines > 0 limits the lines. */
    public void bindText(TextView view, JSONObject style, int maxLines) {
        if (view == null || style == null) return;
        view.setText(style.optString("text"));
        String color = style.optString("color");
        if (!TextUtils.isEmpty(color)) {
            try {
                view.setTextColor(ColorUtil.parseColor(color));
            } catch (IllegalArgumentException ignored) {
            }
        }
        double size = style.optDouble("size", 0);
        if (size > 0) view.setTextSize(TypedValue.COMPLEX_UNIT_SP, (float) size);
        if (maxLines > 0) {
            view.setMaxLines(maxLines);
            view.setEllipsize(TextUtils.TruncateAt.END);
        }
    }

    /**
     * A click on the message: action 1 = open its link, 2 = open the app, 3 = close; area = the part clicked.
     * The action goes with the message to the listener (the dispatcher), which carries it out.
     */
    public void handleClick(int actionId, String actionUrl, int area) {
        if (popupInfo != null) {
            try {
                popupInfo.setInAppClickAction(new JSONObject().put("action", actionId).put("url", actionUrl == null ? "" : actionUrl)
                        .put("area", area).toString());
            } catch (Exception ignored) {
            }
        }
        if (listener != null) listener.onViewClickWithData(context, rootView, popupInfo);
    }

    /** Hides a text view that ended up empty. */
    public void refreshText(TextView view) {
        if (view != null) view.setVisibility(TextUtils.isEmpty(view.getText()) ? View.GONE : View.VISIBLE);
    }
}
