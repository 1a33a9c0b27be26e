/*
 * Lists rooms and handles taps on them, with the adapter itself set as the click listener of every
 * inflated row. A tap on a room whose forbid-enter flag is 0 or 1 finishes the topmost activity
 * and navigates through ARouter. The navigation passes the tapped room's id, cover, category and
 * channel, plus the ids of every room in the list joined into one string. Any other flag value
 * blocks entry and may show a toast with the date when the block ends.
 */
package com.alnonia.player.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ActivityUtils;
import com.cv.impl.R;
import com.cv.impl.utils.MyStringUtils;
import com.talvinor.base.BaseRecyclerAdapter;
import com.talvinor.base.BaseRecyclerViewHolder;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import lib5.player.databinding.ItemMoreLiveForuBinding;

import obfuse.NPStringFog;

import rdc.live.coremodel.datamodel.http.entities.member.Room;
import rdc.live.coremodel.util.MMkvCoreUtils;

import org.jetbrains.annotations.NotNull;

public class MoreLiveForUAdapter extends BaseRecyclerAdapter<Room.Data> {

    public void onClick(View view, Room.Data data, int i) {
        // Flag values 0 and 1 both allow entry; any other value takes the blocked branch.
        if (data.getForbidEnter() == 0 || data.getForbidEnter() == 1) {
            // Without cached user info the tap is refused with a wait message and nothing
            // navigates, so the user has to tap again later.
            if (MMkvCoreUtils.INSTANCE.getMyInfoData() == null) {
                ToastUtils.showShort(R.string.liveplayer_user_getting_wait);
                return;
            }
            // Collects the room id of each item in the current list, in list order.
            // MyStringUtils.list2String then joins them into a single extra for the next screen.
            List<String> userIds = new ArrayList<>();
            for (Room.Data userData : getDataList()) {
                userIds.add(userData.getRoomId() + NPStringFog.decode(""));
            }
            // The top activity is finished before navigation starts.
            ActivityUtils.getTopActivity().finish();
            ARouter.getInstance().build(NPStringFog.decode(""))
                    .withInt(NPStringFog.decode(""), data.getRoomId())
                    .withString(NPStringFog.decode(""), data.getCover())
                    .withString(NPStringFog.decode(""), data.getCategoryId())
                    .withString(NPStringFog.decode(""), data.getChannelId())
                    .withInt(NPStringFog.decode(""), 1)
                    .withString(NPStringFog.decode(""), MyStringUtils.INSTANCE.list2String(userIds)).navigation();
        } else {
            // A null expiry, or one that fails the matches check, gives 0. Otherwise the string is
            // parsed as a long and later used as milliseconds for new Date(l).
            long l = data.getForbidEnterExpireTime() != null && data.getForbidEnterExpireTime().matches(NPStringFog.decode("")) ? Long.parseLong(data.getForbidEnterExpireTime()) : 0;
            // With no positive expiry no toast appears, so the tap has no visible effect. The date
            // is formatted in the default locale's date style.
            if (l > 0) {
                ToastUtils.showShort(view.getContext().getResources().getString(R.string.hint_cant_enter) + DateFormat.getDateInstance().format(new Date(l)));
            }
        }
    }

    /**
     * 数据绑定
     */
    @Override
    @NonNull
    public BaseRecyclerViewHolder<Room.Data> onCreateViewHolder(@NonNull @NotNull ViewGroup parent, int viewType) {
        ItemMoreLiveForuBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                lib5.player.R.layout.item_more_live_foru, parent, false);
        // The binding receives the adapter itself, so onClick above gets the row's view, item and
        // position.
        binding.setItemClickListener(this);
        return new BaseRecyclerViewHolder<>(binding);
    }
}
