/*
 * Banner popup for types 10 and 11, built from the message's raw JSON. findViews looks up the
 * layout's views by name. fillData parses the JSON, sizes the body and wires actionView to an
 * action read from the JSON. It then shows either a single large rounded image for type 11, or a
 * text panel with title, content and an optional small icon for every other type.
 */
package cn.jpush.android.popup;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.data.PushMessage;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.message.PushConfig;
import cn.jpush.android.ui.RoundedImageView;

import obfuse.NPStringFog;

import org.json.JSONObject;

public class PopupBannerView extends PopupContentView {

    private RoundedImageView bigImage;
    private RoundedImageView smallImage;
    private TextView titleView;
    private TextView contentView;

    private View bodyView;
    private View container;
    private View bottomBar;

    public PopupBannerView(Context context, PushConfig pushConfig, PushMessage popupInfo, int popupType) {
        super(context, pushConfig, popupInfo, popupType);

    }

    /**
     * fillData dereferences each of these fields, so it depends on these lookups having found the
     * views.
     */
    @Override
    public void findViews() {
        container = findViewByName(NPStringFog.decode(""));
        bigImage = (RoundedImageView) findViewByName(NPStringFog.decode(""));
        titleView = (TextView) findViewByName(NPStringFog.decode(""));
        contentView = (TextView) findViewByName(NPStringFog.decode(""));
        smallImage = (RoundedImageView) findViewByName(NPStringFog.decode(""));
        bodyView = findViewByName(NPStringFog.decode(""));
        bottomBar = findViewByName(NPStringFog.decode(""));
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

        String SMALL_IMG_KEY = NPStringFog.decode("");
        String TAG = NPStringFog.decode("");

        try {
            // A parse or lookup failure anywhere below is caught at the end and only logged,
            // leaving the views as far as they were filled.
            JSONObject jsonObject = new JSONObject(popupInfo.rawJson);
            JSONObject actionObj = jsonObject.optJSONObject(NPStringFog.decode(""));

            // The body takes 14 + 345 + 14 = 373 dp across, with each part converted by the width
            // helper.
            FrameLayout.LayoutParams bodyViewParam = (FrameLayout.LayoutParams) bodyView.getLayoutParams();
            bodyViewParam.leftMargin = dpToPxWidth(14);
            bodyViewParam.width = dpToPxWidth(345);
            bodyViewParam.rightMargin = dpToPxWidth(14);

            // Without an action object no click handler is set on actionView. The id and URL fall
            // back to the opt defaults when their keys are absent and are still passed to
            // handleClick.
            if (actionObj != null) {
                final int actionId = actionObj.optInt(NPStringFog.decode(""));
                final String actionUrl = actionObj.optString(NPStringFog.decode(""));

                actionView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        handleClick(actionId, actionUrl, 1);
                    }
                });
            }


            // Type 11 is image-only: a fixed 92 dp body height, no bottom bar, and the big image
            // with all four radii set to 45.
            if (11 == popupType) {

                bodyViewParam.height = dpToPxHeight(92);
                bodyView.setLayoutParams(bodyViewParam);
                bottomBar.setVisibility(View.GONE);
                bigImage.setVisibility(View.VISIBLE);
                // getString throws if this key is missing, which jumps to the outer catch before
                // the image is loaded.
                String img = jsonObject.getString(NPStringFog.decode(""));
                bigImage.setRadius(45, 45, 45, 45);
                loadImage(bigImage, img, null, -1, -1, -1);

            } else {

                // Every type other than 11 gets the text layout, and the body height is left as
                // the layout defined it.
                bottomBar.setVisibility(View.VISIBLE);
                bigImage.setVisibility(View.GONE);
                bodyView.setLayoutParams(bodyViewParam);

                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) container.getLayoutParams();
                params.leftMargin = dpToPxWidth(17);
                params.rightMargin = dpToPxWidth(19);
                params.topMargin = dpToPxHeight(15);
                params.bottomMargin = dpToPxHeight(12);
                container.setLayoutParams(params);

                // getJSONObject throws when this object is missing, so the outer catch skips the
                // icon and both texts. Errors inside the panel are caught separately below.
                JSONObject panelObj = jsonObject.getJSONObject(NPStringFog.decode(""));

                try {
                    // The icon shows only when its key exists and holds a non-empty string. The
                    // width helper sizes both sides at 42 dp, so the icon stays square.
                    if (panelObj.has(SMALL_IMG_KEY)) {
                        String smallImg = panelObj.optString(SMALL_IMG_KEY);
                        if (!TextUtils.isEmpty(smallImg)) {
                            smallImage.setVisibility(View.VISIBLE);

                            RelativeLayout.LayoutParams params1 = (RelativeLayout.LayoutParams) smallImage.getLayoutParams();

                            params1.width = dpToPxWidth(42);
                            params1.height = dpToPxWidth(42);
                            smallImage.setLayoutParams(params1);

                            smallImage.setRadius(0, 0, 0, 0);
                            loadImage(smallImage, smallImg, null, -1, -1, -1);
                        } else {
                            smallImage.setVisibility(View.GONE);

                        }

                    }else {
                        smallImage.setVisibility(View.GONE);
                    }

                    // Content is bound before title. If the content object is missing, the throw
                    // lands in the catch below and the title is not bound either.
                    JSONObject contentObj = panelObj.getJSONObject(NPStringFog.decode(""));
                    bindText(contentView, contentObj, -1);

                    JSONObject titleObj = panelObj.getJSONObject(NPStringFog.decode(""));
                    bindText(titleView, titleObj, -1);


                } catch (Throwable t) {
                    Logger.d(TAG, "" + t);
                }


            }


        } catch (Throwable t) {

            Logger.d(TAG, "" + t);

        }

    }


}
