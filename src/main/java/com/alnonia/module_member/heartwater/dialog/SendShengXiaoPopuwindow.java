/*
 * Shows a bottom popup where the user types a short description and, when mode is 0, also picks
 * one of twelve grid items before sending. When mode is 1, the picker and divider are hidden and
 * the title is filled from zhangId. The constructor builds a six-column grid whose highlight
 * follows choosePosition, wires the text watcher and the send button, and then sets the title and
 * visibility by mode. showPopupWindow dims the host Activity to alpha 0.4, and any dismissal
 * restores 1. Accepted input goes to the registered OnCommentCallBack, and the popup stays open
 * after sending.
 */
package com.alnonia.module_member.heartwater.dialog;

import rdc.live.common.util.ColorUtil;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cv.impl.utils.PositionUtils;
import com.alnonia.module_member.R;

import java.util.ArrayList;
import java.util.List;

import obfuse.NPStringFog;

public class SendShengXiaoPopuwindow extends PopupWindow implements TextWatcher {

    /**
     * While this is null, a valid send still clears the field but delivers nothing; the validation
     * toasts appear as usual.
     */
    public OnCommentCallBack mListener;
    //上下文
    private Activity context;
    //视图
    private View conentView;
    //发送按钮
    private Button btnSend;
    //输入框
    private EditText etDescription;
    private TextView tvTitle;
    private LinearLayout llContent;
    private View line;
    protected BaseQuickAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private List<String> sxList;
    /**
     * Adapter index of the selected grid item, or -1 while none is chosen. It is both the
     * highlight key in convert and the index into sxList used on send.
     */
    private int choosePosition = -1;

    @SuppressLint({"InflateParams", "WrongConstant"})
    public SendShengXiaoPopuwindow(Activity context, int mode,String zhangId) {
        super();
        LayoutInflater inflater = (LayoutInflater)context.getSystemService(NPStringFog.decode(""));
        this.context = context;
        conentView = inflater.inflate(R.layout.popuwindow_send_sx, null);
        // 设置SelectPicPopupWindow的View
        this.setContentView(conentView);
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        this.update();

        // 实例化一个全透明的ColorDrawable
        ColorDrawable dw = new ColorDrawable(0x00000000);
        this.setOutsideTouchable(false);
        // 设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
        // Restores full window alpha however the popup closes, so the Activity does not stay
        // dimmed.
        setOnDismissListener(new OnDismissListener() {
            // 在dismiss中恢复透明度
            @Override
            public void onDismiss() {
                // 恢复背景透明度
                darkenBackground(1f);
            }
        });

        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
        // This call replaces the mode set just above, leaving adjust-resize in effect.
        this.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        mAdapter = new BaseQuickAdapter<String, BaseViewHolder>(R.layout.item_sx) {
            @Override
            public void convert(@NonNull BaseViewHolder helper, String item) {
                helper.setText(R.id.tv_name, item);
                int position1 = PositionUtils.INSTANCE.getLayoutPosition(helper);
                // Compares each cell's layout position with choosePosition. The matching cell gets
                // the shape_blue_fourdp background and one text color; every other cell gets
                // shape_sx_bg and a second text color.
                if (position1 == choosePosition) {
                    helper.setBackgroundResource(R.id.ll_bg, rdc.l161.R.drawable.shape_blue_fourdp);
                    helper.setTextColor(R.id.tv_name, ColorUtil.parseColor(NPStringFog.decode("")));
                } else {
                    helper.setTextColor(R.id.tv_name, ColorUtil.parseColor(NPStringFog.decode("")));
                    helper.setBackgroundResource(R.id.ll_bg, R.drawable.shape_sx_bg);
                }
            }
        };

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Only a new position triggers a refresh. Tapping the selected item again keeps it
            // selected, because nothing here resets choosePosition to -1. notifyDataSetChanged
            // rebinds every cell, so the old highlight is cleared and the new one is drawn in the
            // same pass.
            if (choosePosition != position){
                choosePosition = position;
                mAdapter.notifyDataSetChanged();
            }
        });

        tvTitle = conentView.findViewById(R.id.tv_title);
        line = conentView.findViewById(R.id.line);
        llContent = conentView.findViewById(R.id.ll_content);
        btnSend = (Button) conentView.findViewById(R.id.btn_send);
        etDescription = (EditText) conentView.findViewById(R.id.et_description);
        mRecyclerView = (RecyclerView) conentView.findViewById(R.id.mRecyclerView);
        // Twelve entries in a fixed order. The clicked position indexes this list, so this order
        // decides which string is sent, and with six columns the entries form two rows.
        sxList = new ArrayList<>();
        sxList.add(StringUtils.getString(rdc.l161.R.string.h6_鼠));
        sxList.add(StringUtils.getString(rdc.l161.R.string.h6_牛));
        sxList.add(StringUtils.getString(rdc.l161.R.string.h6_虎));
        sxList.add(StringUtils.getString(rdc.l161.R.string.h6_兔));
        sxList.add(StringUtils.getString(rdc.l161.R.string.h6_龙));
        sxList.add(StringUtils.getString(rdc.l161.R.string.h6_蛇));
        sxList.add(StringUtils.getString(rdc.l161.R.string.h6_马));
        sxList.add(StringUtils.getString(rdc.l161.R.string.h6_羊));
        sxList.add(StringUtils.getString(rdc.l161.R.string.h6_猴));
        sxList.add(StringUtils.getString(rdc.l161.R.string.h6_鸡));
        sxList.add(StringUtils.getString(rdc.l161.R.string.h6_狗));
        sxList.add(StringUtils.getString(rdc.l161.R.string.h6_猪));
        GridLayoutManager manager = new GridLayoutManager(context, 6);
        mRecyclerView.setAdapter(mAdapter);
        mRecyclerView.setLayoutManager(manager);
        mAdapter.setNewData(sxList);
        etDescription.addTextChangedListener(this);
        btnSend.setOnClickListener((v) -> {
            String content = etDescription.getText().toString();
            // Checks run in order: empty text, then more than 50 chars, then a missing pick, which
            // is checked only when mode is 0. For example, in mode 0 with valid text and
            // choosePosition still -1, the pick toast shows and nothing is sent.
            if (content.length() == 0) {
                ToastUtils.showShort(rdc.l161.R.string.请输入您的评论);
            } else if (content.length() > 50) {
                ToastUtils.showShort(rdc.l161.R.string.请输入50字以内);
            } else if (mode == 0 && choosePosition < 0){
                ToastUtils.showShort(rdc.l161.R.string.请先选择生肖);
            } else {
                String cardId = NPStringFog.decode("");
                // In mode 0, the chosen entry's text becomes the second argument. Every other mode
                // passes cardId instead.
                if (mode == 0 && mListener != null) {
                    mListener.sendComment(content, sxList.get(choosePosition));
                } else {
                    if (mListener != null) {
                        mListener.sendComment(content, cardId);
                    }
                }
                // The field is cleared even without a listener, and the popup is not dismissed, so
                // the user can send again. The grid selection is kept.
                etDescription.setText(cardId);
            }
        });


        // Any mode other than 1 shows the picker, but only mode 0 requires a pick on send.
        if (mode == 1){
            // zhangId fills the format placeholder of the title string; the picker and its divider
            // are hidden in this mode.
            this.tvTitle.setText(String.format(StringUtils.getString(rdc.l161.R.string.今日已预测x), zhangId));
            llContent.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        } else {
            this.tvTitle.setText(StringUtils.getString(rdc.l161.R.string.点击发送预测生肖));
            llContent.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sets the host Activity's window alpha: 0.4 on show and 1 on close. FLAG_DIM_BEHIND is added
     * on every call, including when alpha is restored to 1.
     */
    private void darkenBackground(Float bgcolor) {
        WindowManager.LayoutParams lp = context.getWindow()
                .getAttributes();
        lp.alpha = bgcolor;
        context.getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        context.getWindow().setAttributes(lp);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Send is enabled only while the field has at least one character, so the clear after a
        // send disables it again.
        if (!TextUtils.isEmpty(s.toString())) {
            btnSend.setEnabled(true);
        } else {
            btnSend.setEnabled(false);
        }
    }

    /**
     * 关闭
     */
    public void dismissPopupWindow() {
        // dismiss triggers the listener that restores alpha, and this line sets alpha to 1 once
        // more.
        this.dismiss();
        darkenBackground(1f);
    }


    public interface OnCommentCallBack {
        void sendComment(String content, String cardId);
    }

    /**
     * 监听
     */
    public void setOnCommentCallBack(OnCommentCallBack listener) {
        mListener = listener;
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Height becomes the display height minus the anchor's visible bottom edge. For example, a
        // 2400-pixel display with rect.bottom at 600 gives 1800.
        Rect rect = new Rect();
        //获得view的屏幕位置
        anchor.getGlobalVisibleRect(rect);
        //  设置弹窗高度为屏幕高度减去view底部位置
        int h = anchor.getResources().getDisplayMetrics().heightPixels - rect.bottom;
        setHeight(h);
        super.showAsDropDown(anchor);
    }

    public void showPopupWindow(View view) {
        // Skips showing and dimming when the popup is already visible, so repeated calls have no
        // effect.
        if (!this.isShowing()) {
            // 在屏幕底部居中显示popupwindow
            this.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            darkenBackground(0.4f);
        }
    }
}
