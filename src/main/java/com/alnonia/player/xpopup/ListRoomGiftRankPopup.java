/*
 * Lists a room's viewers as gift-ranking rows in a centered popup and hands a tapped row back to
 * the host as a user record. The constructor converts each UserAccessData into a
 * GiftRank.Data.Rank. addInnerContent then inflates the layout and wires the adapter. onCreate,
 * which needs binding already assigned, adds spacing, the close button and the rows. The popup
 * also implements the data-binding Observable itself, so the layout can follow pageAt, which
 * setPageAt changes together with the adapter contents taken from the giftRanks slot at that
 * index.
 */
package com.alnonia.player.xpopup;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.cv.impl.config.AppConfig;
import com.alnonia.player.adapter.ListGiftRoomRankAdapter;
import com.alnonia.player.listener.OnPopupBtnClick;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import lib5.player.R;
import lib5.player.databinding.PopupListRoomGiftRankBinding;

import obfuse.NPStringFog;

import rdc.live.common.ui.CommonSpaceDecoration;
import rdc.live.coremodel.datamodel.http.entities.base.BaseJson;
import rdc.live.coremodel.datamodel.http.entities.member.GiftRank;
import rdc.live.coremodel.datamodel.websocket.chat.UserAccessData;

import org.jetbrains.annotations.NotNull;

import databinding.BR;

public class ListRoomGiftRankPopup extends BaseCenterPopup implements Observable {

    private ListGiftRoomRankAdapter adapter = new ListGiftRoomRankAdapter();

    protected OnPopupBtnClick btnClick;

    private PopupListRoomGiftRankBinding binding;

    private List<GiftRank.Data.Rank> mDatas = new ArrayList<>();
    private int pageAt;
    /**
     * One slot per page; setPageAt indexes it directly, so only pages 0 to 2 are valid, and an
     * empty slot leaves the list empty.
     */
    private GiftRank[] giftRanks = new GiftRank[3];

    private OnShowDetail listener;

    public ListRoomGiftRankPopup(@NonNull @NotNull Context context, List<UserAccessData> userAccessData) {
        super(context);

        // Copies id, nickname, shown avatar, gift amount, VIP level and member type; the row click
        // handler copies the same fields back, so both places must change together. An empty input
        // list gives an empty ranking.
        List<GiftRank.Data.Rank> ranks = new ArrayList<>();
        for (UserAccessData ele : userAccessData) {
            GiftRank.Data.Rank e = new GiftRank.Data.Rank();
            e.setMemberId(ele.userId);
            e.setNickname(ele.nickName);
            e.setAvatar(ele.getShowAvatar());
            e.setGiftRewardAmount(ele.giftAmount);
            e.setVip_level(ele.vipLevel);
            e.setMemberType(ele.memberType);

            ranks.add(e);
        }
        // Kept here until onCreate hands the list to the adapter.
        mDatas.clear();
        mDatas.addAll(ranks);
    }

    private int getDimenSize(@DimenRes int res) {
        return getResources().getDimensionPixelOffset(res);
    }

    @Override
    public void addInnerContent() {
        // Attaching to centerPopupContainer places the rank layout inside the center popup frame;
        // setPopup lets layout expressions reach this popup, including its bindable pageAt.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.popup_list_room_gift_rank, centerPopupContainer, true);

        binding.setPopup(this);
        // Rebuilds a UserAccessData from the tapped row and calls the listener without a null
        // check, so setUpRankListener must run before any row can be tapped.
        adapter.setUpRankListener(e -> {
            UserAccessData userData = new UserAccessData();
            userData.vipLevel = e.getVip_level();
            userData.avatar = e.getAvatar();
            userData.giftAmount = e.getGiftRewardAmount();
            userData.userId = e.getMemberId();
            userData.memberType = e.getMemberType();
            userData.nickName = e.getNickname();

            listener.showDetail(userData);
        });
        binding.setAdapter(adapter);
    }

    /**
     * Created on the first callback registration; transient keeps it out of Java serialization.
     */
    private transient PropertyChangeRegistry mCallbacks;

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        // Only the lazy creation is locked; the add itself runs outside the lock.
        synchronized (this) {
            if (mCallbacks == null) {
                mCallbacks = new PropertyChangeRegistry();
            }
        }
        mCallbacks.add(callback);
    }

    @Bindable
    public int getPageAt() {
        return pageAt;
    }

    /**
     * Does nothing until a callback is registered, so changes made before the layout observes this
     * popup are not delivered.
     */
    public void notifyPropertyChanged(int fieldId) {
        synchronized (this) {
            if (mCallbacks == null) {
                return;
            }
        }
        mCallbacks.notifyCallbacks(this, fieldId, null);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CommonSpaceDecoration decoration = new CommonSpaceDecoration();
        decoration.setHorizontalSpace(getDimenSize(com.lzj.pass.dialog.R.dimen.dp_10));
        decoration.setVerticalSpace(0, getDimenSize(com.lzj.pass.dialog.R.dimen.dp_5));
        // Row spacing comes from the dialog library's dp_10 and dp_5 dimensions, read as pixel
        // offsets.
        binding.rankList.addItemDecoration(decoration);
        binding.closeButton.setOnClickListener(v -> {
            dismiss();
        });
        adapter.setDataList(mDatas);
    }


    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback
                                                        callback) {
        synchronized (this) {
            if (mCallbacks == null) {
                return;
            }
        }
        mCallbacks.remove(callback);
    }

    //根据 index 显示
    public void setPageAt(int pageAt) {
        // Example: setPageAt(1) clears the rows, reads giftRanks[1] and, if it is set, binds its
        // data and adds its ranking list, then refreshes the adapter and notifies BR.pageAt
        // observers; setPageAt(3) throws, because the array has three slots. The refresh and
        // notify happen even when the slot is empty.
        this.pageAt = pageAt;
        adapter.clear();
        BaseJson giftRank = giftRanks[pageAt];
        if (giftRank != null) {
            if (((GiftRank.Data) giftRank.getData()).getDistanceAmount().equals(new BigDecimal(NPStringFog.decode("")))) {

            }
            binding.setData((GiftRank.Data) giftRank.getData());
            // The log line joins two decoded strings with the page index and the bound title.
            String name = NPStringFog.decode("") + pageAt + NPStringFog.decode("") + binding.getTitle();
            AppConfig.logD(NPStringFog.decode(""), name);
            if (giftRank.getData() != null) { //保护性代码
                adapter.addData(((GiftRank.Data) giftRank.getData()).getRankList());
                if (((GiftRank.Data) giftRank.getData()).getRank() > 0) {
                    ((GiftRank.Data) giftRank.getData()).getRank();
                }
            }
        }
        adapter.notifyDataSetChanged();
        notifyPropertyChanged(BR.pageAt);
    }

    public ListRoomGiftRankPopup setUpRankListener(OnShowDetail onShowDetail) {
        listener = onShowDetail;
        return this;
    }

    /**
     * Takes effect only when this popup is registered as an observer on a lifecycle; it closes the
     * popup when that owner pauses.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void whenPause() {
        if (isShow()) {
            dismiss();
        }
    }

    public interface OnShowDetail {
        void showDetail(UserAccessData e);
    }
}
