/*
 * Shows an anchor's profile popup in a live room. onCreate fills the shared avatar layout from the
 * EnterRoomData given through setAnchorInfo and from the view model's current room data, then
 * picks the buttons by the viewer's role. setAnchorInfo must be called before the popup is
 * created, because onCreate reads anchorInfo only once. Super managers get close and manage
 * buttons. Everyone else gets a follow button that toggles attention through LivingViewModel and
 * flips the local flag when the request returns a result.
 */
package com.alnonia.player.xpopup;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.widget.TextViewCompat;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.cv.impl.R;
import com.cv.impl.config.AppConfig;

import java.math.BigDecimal;

import lib5.player.databinding.LivePopupAnchorInfoBinding;

import obfuse.NPStringFog;

import rdc.live.common.util.ViewUtil;
import rdc.live.coremodel.datamodel.http.entities.member.EnterRoomData;
import rdc.live.coremodel.viewmodel.LivingViewModel;

import org.jetbrains.annotations.NotNull;

public class AnchorInfoPopup extends BasePlayerAvatarPopup {

    LivePopupAnchorInfoBinding binding;
    FollowCallBack followCallBack;
    EnterRoomData anchorInfo;

    LivingViewModel viewModel;

    public AnchorInfoPopup(
            @NonNull
            @NotNull Context context,
            @NonNull LivingViewModel viewModel,
            FollowCallBack followCallBack
    ) {
        super(context);
        this.followCallBack = followCallBack;
        this.viewModel = viewModel;
    }

    @Override
    public void addInnerContent() {
        // binding(...) returns a generic binding that is cast to this layout's binding class, so
        // the layout id and the cast type must match.
        binding = (LivePopupAnchorInfoBinding) binding(lib5.player.R.layout.live_popup_anchor_info);
    }

    @Override
    public void onCreate() {
        // Runs the base onCreate first so the name, level and avatar views exist before setName,
        // setLevel and setAvatar are called below.
        super.onCreate();
        binding.followButton.setOnClickListener(v -> {
            if (this.followCallBack != null && ViewUtil.isValidClickSync(v))
                this.followCallBack.followAnchor();
        });
        // Autosize is switched on, then the next call bounds it to 12–14sp in steps of one pixel,
        // so long nicknames shrink instead of being cut.
        TextViewCompat.setAutoSizeTextTypeWithDefaults(
                binding.nameText, TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM
        );
        TextViewCompat.setAutoSizeTextTypeUniformWithConfiguration(
                binding.nameText,
                SizeUtils.sp2px(12f),
                SizeUtils.sp2px(14f),
                1, TypedValue.COMPLEX_UNIT_PX
        );
        if (null != anchorInfo) {
            binding.setAnchorData(anchorInfo);
            setName(anchorInfo.nickName);// nickName
            // A negative level hides the level view, so anchors show no level here.
            setLevel(-1);
            final String contactInfo = anchorInfo.contactInfo;
            // Null or empty contact info hides the contact line.
            if (TextUtils.isEmpty(contactInfo)) {
                binding.contactText.setVisibility(View.GONE);
            } else {
                binding.contactText.setText(contactInfo);
            }
        }
        // 正常模式的头像数据
        final EnterRoomData roomData = viewModel.getRoomData();
        if (null != roomData) {
            binding.setRoomData(roomData);
            setAvatar(roomData.headimg);
            // This branch runs after the anchor branch, so a matched amount makes contactText
            // visible again even if it was hidden above for empty contact info.
            if (roomData.isAmountContactMatched()) {
                binding.progressLayout.setVisibility(View.GONE);
                binding.contactText.setVisibility(View.VISIBLE);
            } else {
                final BigDecimal percent = roomData.getContactPercent();
                // The percent is scaled by 1000 and truncated, e.g. 0.2567 gives progress 256.
                binding.progressBar.setProgress(((int) (percent.floatValue() * 1000)));
                binding.progressLayout.setVisibility(View.VISIBLE);
            }
        } else {
            // Without room data the avatar falls back to the default image passed in setAvatar.
            setAvatar(null);
        }

        if (viewModel.isSuperManager()) {// 隐藏心形,显示关闭与管理按钮
            binding.followButton.setVisibility(View.GONE);
            binding.closeButton.setVisibility(View.VISIBLE);
            binding.manageButton.setVisibility(View.VISIBLE);
            binding.manageButton.setOnClickListener(view -> callBtnClick(view, -1));
            // Close dismisses with tag -3 while manage reports -1 through callBtnClick, so
            // listeners can tell the two apart.
            binding.closeButton.setOnClickListener(v -> dismissWithTag(-3));
        } else {
            // This replaces the listener set near the top of onCreate, so for non-managers a tap
            // toggles attention through the view model rather than calling followCallBack.
            binding.followButton.setOnClickListener(v -> {
                final EnterRoomData anchorData = binding.getAnchorData();
                if (null == anchorData) return;
                // canAttentionAction gates repeated taps; when it refuses, a warning is logged and
                // the frequent-operation toast is shown.
                final boolean can = viewModel.canAttentionAction(anchorData.anchorAccno);
                if (can) {
                    // 加减操作前先检测
                    viewModel.focusAnchor(anchorData.anchorAccno, !anchorData.isAttention()).observe(
                            (LifecycleOwner) getContext(), aBoolean -> {
                                // Any non-null result flips the local attention flag; a null
                                // result leaves it unchanged.
                                if (null != aBoolean) {
                                    anchorData.setAttention(!anchorData.isAttention());
                                }
                            }
                    );
                } else {
                    AppConfig.logW(NPStringFog.decode(""));
                    ToastUtils.showShort(R.string.liveplayer_frequent_operation);
                }
            });
        }
    }

    public AnchorInfoPopup setAnchorInfo(EnterRoomData anchorInfo) {
        this.anchorInfo = anchorInfo;
        return this;
    }

    public interface FollowCallBack {
        void followAnchor();
    }
}
