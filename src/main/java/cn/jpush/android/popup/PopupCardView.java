/*
 * Card popup for types 20 and 21, laid out from the message's raw JSON. fillData sets the side
 * margins, then chooses an image layout. Type 21 puts a large image on top. Other types show a
 * banner image above the text, or round the card's background when there is no image. It then
 * reads a nested object and fills, in order, the title, subtitle, one of two buttons and a list of
 * one or two texts. A present but non-object title or subtitle, an unknown button type or an empty
 * list ends the fill early, leaving later parts as the layout defined them.
 */
package cn.jpush.android.popup;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.data.PushMessage;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.message.PushConfig;
import cn.jpush.android.ui.RoundedImageView;
import cn.jpush.android.util.IoUtils;

import obfuse.NPStringFog;

import org.json.JSONArray;
import org.json.JSONObject;

public class PopupCardView extends PopupContentView {


    private FrameLayout frame;

    private RoundedImageView bigImage;
    private TextView titleView;
    private TextView subtitleView;

    private TextView buttonTextView;
    private TextView actionTextView;

    private ImageView closeButton;
    private ImageView actionButton;

    private View imageArea;
    private View textArea;

    private View roundBackground;

    private View listArea;

    private RoundedImageView topImage;

    public PopupCardView(Context context, PushConfig pushConfig, PushMessage popupInfo, int popupType) {
        super(context, pushConfig, popupInfo, popupType);

    }


    @Override
    public void findViews() {
        bigImage = (RoundedImageView) findViewByName(NPStringFog.decode(""));

        actionButton = (ImageView) findViewByName(NPStringFog.decode(""));
        closeButton = (ImageView) findViewByName(NPStringFog.decode(""));

        topImage = (RoundedImageView) findViewByName(NPStringFog.decode(""));
        actionTextView = (TextView) findViewByName(NPStringFog.decode(""));
        buttonTextView = (TextView) findViewByName(NPStringFog.decode(""));
        subtitleView = (TextView) findViewByName(NPStringFog.decode(""));
        titleView = (TextView) findViewByName(NPStringFog.decode(""));

        imageArea = findViewByName(NPStringFog.decode(""));
        frame = (FrameLayout) findViewByName(NPStringFog.decode(""));

        textArea = findViewByName(NPStringFog.decode(""));

        roundBackground = findViewByName(NPStringFog.decode(""));
        listArea = findViewByName(NPStringFog.decode(""));

        // The subtitle scrolls inside a 150 dp height cap instead of growing the card.
        subtitleView.setMovementMethod(ScrollingMovementMethod.getInstance());
        subtitleView.setMaxHeight(dpToPxHeight(150));

    }


    /**
     * Used when no banner image is shown: hides bigImage and gives the background 15 dp corners
     * instead. mutate() gives this view its own drawable state, so the radius change does not
     * reach other views sharing that background.
     */
    private void applyRoundedBackground() {

        bigImage.setVisibility(View.GONE);
        GradientDrawable drawable = (GradientDrawable) roundBackground.getBackground();
        drawable.mutate();

        drawable.setCornerRadius(IoUtils.toPx(context, 15));
    }

    @Override
    public String getLayoutName() {
        return NPStringFog.decode("");
    }

    /**
     * Nulls the inherited actionView; fillData here never sets a listener on it.
     */
    @Override
    public void bindViews() {
        if (actionView != null) {
            actionView = null;
        }
    }

    @Override
    public void fillData() {

        String TAG = NPStringFog.decode("");
        String LIST_KEY = NPStringFog.decode("");
        String SUBTITLE_KEY = NPStringFog.decode("");


        try {

            // Any failure below is caught at the end and logged, so a bad payload leaves a partly
            // filled card.
            JSONObject jsonObject = new JSONObject(popupInfo.rawJson);
            //调整card view 有关padding


            final int HORIZON_MARGIN = dpToPxWidth(30);

            // The frame and the close button get the same 30 dp inset, so the button's right
            // margin matches the card's.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) frame.getLayoutParams();

            params.leftMargin = HORIZON_MARGIN;
            params.rightMargin = HORIZON_MARGIN;
            frame.setLayoutParams(params);


            RelativeLayout.LayoutParams closeParams = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();
            closeParams.rightMargin = HORIZON_MARGIN;

            closeButton.setLayoutParams(closeParams);

            final String POS_KEY = NPStringFog.decode("");
            final String IMG_KEY = NPStringFog.decode("");

            // Type 21 sizes the top image at 315 by 292 dp, loads it with those same pixel sizes
            // and hides the banner image area.
            if (21 == popupType) {

                topImage.setVisibility(View.VISIBLE);
                FrameLayout.LayoutParams params1 = (FrameLayout.LayoutParams) topImage.getLayoutParams();

                params1.width = dpToPxWidth(315);
                params1.height = dpToPxHeight(292);

                topImage.setLayoutParams(params1);

                bigImage.setRadius(45, 45, 45, 45);

                imageArea.setVisibility(View.GONE);

                // Without the image key the top image stays visible but nothing is loaded into it.
                if (jsonObject.has(IMG_KEY)) {
                    String img = jsonObject.getString(IMG_KEY);
                    JSONObject imgObj = jsonObject.optJSONObject(POS_KEY);
                    loadImage(topImage, img, imgObj, 1, dpToPxWidth(315), dpToPxHeight(292));

                }


            } else {

                // Other types show the banner image area and give the text 22 dp on the left and
                // 21 dp on the right.
                topImage.setVisibility(View.GONE);
                imageArea.setVisibility(View.VISIBLE);


                LinearLayout.LayoutParams padding = (LinearLayout.LayoutParams) textArea.getLayoutParams();

                padding.leftMargin = dpToPxWidth(22); //调整
                padding.rightMargin = dpToPxWidth(21);

                textArea.setLayoutParams(padding);


                // The banner image needs both the key and a non-empty value; otherwise the rounded
                // background replaces it.
                if (jsonObject.has(IMG_KEY)) {

                    String img = jsonObject.optString(IMG_KEY);

                    if (!TextUtils.isEmpty(img)) {
                        bigImage.setVisibility(View.VISIBLE);
                        JSONObject imgObj = jsonObject.optJSONObject(POS_KEY);

                        // The image is sized 315 by 142 dp, with two of its four radii set to 45
                        // and the other two to 0.
                        loadImage(bigImage, img, imgObj, 1, dpToPxWidth(22), dpToPxWidth(22));

                        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) bigImage.getLayoutParams();
                        lp.height = dpToPxHeight(142);
                        lp.width = dpToPxWidth(315);

                        bigImage.setLayoutParams(lp);

                        bigImage.setRadius(45, 45, 0, 0);


                    } else {
                        applyRoundedBackground();
                    }

                } else {
                    applyRoundedBackground();
                }


            }

            // getJSONObject throws if this object is missing, so none of the title, subtitle,
            // button or list steps run.
            JSONObject obj = jsonObject.getJSONObject(NPStringFog.decode(""));


            //1 title
            if (obj.has("")) {
                // A title value that is not an object ends fillData here, so the subtitle, button
                // and list keep their layout defaults.
                JSONObject titleObj = obj.optJSONObject("");
                if (titleObj == null) {
                    return;
                }
                titleView.setVisibility(View.VISIBLE);
                bindText(titleView, titleObj, -1);
            } else {
                titleView.setVisibility(View.GONE);
            }


            //2 subtitle
            if (obj.has(SUBTITLE_KEY)) {
                // The same rule applies to the subtitle: a non-object value stops the button and
                // list from being filled.
                JSONObject subtitleObj = obj.optJSONObject(SUBTITLE_KEY);
                if (subtitleObj == null) {
                    return;
                }
                subtitleView.setVisibility(View.VISIBLE);

                bindText(subtitleView, subtitleObj, -1);
            } else {
                subtitleView.setVisibility(View.GONE);
            }


            //3 close button
            if (obj.has("")) {
                // The type defaults to 1 when it can't be read. 1 shows actionButton, 2 shows
                // closeButton, and any other value ends fillData before the list. Only the chosen
                // button is made visible; the other keeps its layout visibility.
                int type = obj.optInt("", 1);
                View target = null;

                if (type == 1) {
                    target = actionButton;
                } else if (type == 2) {
                    target = closeButton;
                }

                if (target == null) {
                    return;
                }
                target.setVisibility(View.VISIBLE);
                target.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Either button reports action id 3 with a last argument of 2, the same id
                        // and last argument as the image popup's close button.
                        handleClick(3, NPStringFog.decode(""), 2);
                    }
                });

            } else {

                actionButton.setVisibility(View.GONE);
                closeButton.setVisibility(View.GONE);

            }

            //4 button and action

            if (obj.has(LIST_KEY)) {

                // An absent or empty array hides the list area and ends fillData.
                JSONArray array = obj.optJSONArray(LIST_KEY);
                if (array == null || array.length() <= 0) {
                    listArea.setVisibility(View.GONE);
                    return;
                }

                listArea.setVisibility(View.VISIBLE);
                JSONObject actionObj;
                TextView actionTarget;
                // With two or more entries, the first is bound to buttonTextView with 4 and the
                // second to actionTextView with 5. For example, [A, B, C] binds A and B and
                // ignores C. With a single entry, that entry goes to actionTextView and the button
                // text is hidden.
                if (array.length() > 1) {
                    buttonTextView.setVisibility(View.VISIBLE);

                    // These casts throw if an entry is not a JSON object, and the outer catch logs
                    // it.
                    JSONObject buttonObj = (JSONObject) array.get(0);
                    bindText(buttonTextView, buttonObj, 4);
                    actionObj = (JSONObject) array.get(1);
                    actionTarget = actionTextView;

                } else {

                    buttonTextView.setVisibility(View.GONE);
                    actionObj = (JSONObject) array.get(0);
                    actionTarget = actionTextView;

                }
                bindText(actionTarget, actionObj, 5);

            } else {
                listArea.setVisibility(View.GONE);
            }


        } catch (Throwable t) {
            Logger.d(TAG, NPStringFog.decode("") + t);
        }

    }


}
