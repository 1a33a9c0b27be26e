/*
 * Image popup for types 30 and 31. fillData parses the message's raw JSON and sets up either a
 * close button for type 31 or a text label for other types, then loads the image at the screen's
 * size. refresh reapplies the label through refreshText.
 */
package cn.jpush.android.popup;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.data.PushMessage;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.message.PushConfig;

import obfuse.NPStringFog;

import org.json.JSONObject;

public class PopupImageView extends PopupContentView {

    private ImageView imageView;
    private TextView textView;
    private ImageView closeButton;
    private View container;

    public PopupImageView(Context context, PushConfig pushConfig, PushMessage popupInfo, int popupType) {
        super(context, pushConfig, popupInfo, popupType);
    }


    @Override
    public void findViews() {
        imageView = (ImageView) findViewByName(NPStringFog.decode(""));
        textView = (TextView) findViewByName(NPStringFog.decode(""));
        closeButton = (ImageView) findViewByName(NPStringFog.decode(""));
        container = findViewByName(NPStringFog.decode(""));

    }

    @Override
    public String getLayoutName() {
        return NPStringFog.decode("");

    }

    @Override
    public void bindViews() {

    }

    @Override
    public void fillData() {
        try {
            JSONObject jsonObject = new JSONObject(popupInfo.rawJson);

            // Type 31 shows only the close button. Both it and the text label report action id 3
            // to handleClick, and differ only in the last argument: 2 versus 3.
            if (31 == popupType) {

                closeButton.setVisibility(View.VISIBLE);
                textView.setVisibility(View.GONE);
                closeButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        handleClick(3, null, 2);
                    }
                });
            } else {
                closeButton.setVisibility(View.GONE);
                textView.setVisibility(View.VISIBLE);

                // The text variant narrows the container to 140 dp. A missing text object throws
                // here and skips the image load, which comes after this branch.
                FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
                params.width = dpToPxWidth(140);
                container.setLayoutParams(params);


                JSONObject obj = jsonObject.getJSONObject(NPStringFog.decode(""));

                bindText(textView, obj, 3);

                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleClick(3, null, 3);
                    }
                });


            }

            // getString throws for a missing image, and the catch below only logs it, leaving the
            // popup without an image.
            String img = jsonObject.getString(NPStringFog.decode(""));
            JSONObject imgObj = jsonObject.optJSONObject(NPStringFog.decode(""));

            // The screen's full pixel width and height are passed as the load sizes, for example
            // 1080 by 2340 on such a display.
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            loadImage(imageView, img, imgObj, 1, displayMetrics.widthPixels, displayMetrics.heightPixels);

        } catch (Throwable t) {
            Logger.d(NPStringFog.decode(""), NPStringFog.decode("") + t);
        }

    }

    /**
     * Only the text label is refreshed; the image and the close button stay as fillData set them.
     */
    @Override
    public void refresh() {
        refreshText(textView);
    }


}
