/*
 * Shows a bottom sheet after a live stream ends, with the anchor's avatar and name, a follow
 * button and a list of other live rooms. addInnerContent binds the layout from the EnterRoomData
 * given to the constructor, creates the adapter, then starts a background room-list request. Its
 * result, with rooms of the same anchor removed, fills the list on the main thread. follow asks
 * the member view model to follow the anchor and hides the button on success. The host context
 * must be a FragmentActivity, since the view model is scoped to it.
 */
package com.alnonia.player.xpopup;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.ToastUtils;
import com.cv.impl.R;
import com.cv.impl.utils.MyStringUtils;
import com.alnonia.player.adapter.MoreLiveForUAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import lib5.player.databinding.PopupLiveEndBinding;

import obfuse.NPStringFog;

import rdc.live.common.util.GlideUtils;
import rdc.live.coremodel.datamodel.http.entities.member.EnterRoomData;
import rdc.live.coremodel.datamodel.http.entities.member.Room;
import rdc.live.coremodel.datamodel.http.repository.member.MemberDataRepository;
import rdc.live.coremodel.viewmodel.RdcViewModelProviders;
import rdc.live.coremodel.viewmodel.member.MemberLiveViewModel;

import io.reactivex.disposables.Disposable;

import io.reactivex.Observer;

import io.reactivex.android.schedulers.AndroidSchedulers;

import org.jetbrains.annotations.NotNull;

import io.reactivex.schedulers.Schedulers;

public class LiveEndPopup extends BaseBottomBindingPopup {

    /**
     * Passed to callBtnClick when the close button is tapped, so the host can tell this action
     * apart.
     */
    public static final int TAG_CLOSE = -111;

    private PopupLiveEndBinding binding;
    private EnterRoomData roomData;
    private MemberLiveViewModel memberUserViewModel;
    private MoreLiveForUAdapter adapter;


    public LiveEndPopup(@NonNull @NotNull Context context,EnterRoomData roomData,
                        String channels,String categoryIds) {
        super(context);
        this.roomData = roomData;
        this.channels = channels;
        this.categoryIds = categoryIds;
    }


    /**
     * Raw strings that string2List turns into the channel and category list parameters of the room
     * request.
     */
    private String channels;
    private String categoryIds;

    //查询推荐直播间
    private void loadRecommendedRooms() {

        // The parameter keys are decoded strings; only the two lists depend on the constructor
        // arguments.
        HashMap<String, Object> params = new HashMap<>();
        params.put(NPStringFog.decode(""), 1);
        params.put(NPStringFog.decode(""), 10);
        params.put(NPStringFog.decode(""), "");
        List<String> channelList = MyStringUtils.INSTANCE.string2List(channels);
        params.put(NPStringFog.decode(""), channelList);
        List<String> categoryList = MyStringUtils.INSTANCE.string2List(categoryIds);
        params.put(NPStringFog.decode(""), categoryList);
        params.put(NPStringFog.decode(""), 1);
        params.put(NPStringFog.decode(""), 20);


        // The query runs on the io scheduler and results arrive on the main thread, where the
        // adapter and views may be touched; a failed request leaves the list and its layout
        // unchanged.
        MemberDataRepository.roomList(params)

                .subscribeOn(Schedulers.io())//被观察者运行在哪个线程
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Room>() {

                    @Override
                    public void onSubscribe(@NotNull Disposable d) {

                    }

                    @Override
                    @SuppressLint("NotifyDataSetChanged")
                    public void onNext(@NotNull Room room) {
                        String code = room.getCode();

                        // Only a response whose code matches the decoded value updates the list;
                        // any other code shows the server message as a toast.
                        if (NPStringFog.decode("")    .equals(code)) {
                            List<Room.Data> filter=new ArrayList<>();
                            // Example: ten rooms with two from the ended room's anchor leave eight
                            // rows; TextUtils.equals treats two nulls as equal, so a null anchor
                            // account also drops rooms that have none.
                            for (Room.Data item:room.getItems()){
                                if(!TextUtils.equals(item.getAnchorAccno(),roomData.anchorAccno)){
                                    filter.add(item);
                                }
                            }
                            adapter.clear();
                            adapter.addData(filter);

                            // INVISIBLE rather than GONE keeps the section's space in the sheet.
                            if(filter.isEmpty()){
                                binding.recommendLayout.setVisibility(View.INVISIBLE);
                            }else {
                                binding.recommendLayout.setVisibility(View.VISIBLE);
                                adapter.notifyDataSetChanged();
                            }
                        } else {

                            ToastUtils.showShort(room.getMsg());
                        }
                    }

                    @Override
                    public void onError(@NotNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    @Override
    public void addInnerContent() {

        // Casting the context means the popup must be created with a FragmentActivity, and the
        // view model is shared with that activity.
        memberUserViewModel = RdcViewModelProviders.of((FragmentActivity) getContext()).get(MemberLiveViewModel.class);

        binding = binding(lib5.player.R.layout.popup_live_end);
        binding.setPopup(this);

        // Head and name are set straight on the views from roomData; setHead and setName set
        // separate binding variables instead.
        GlideUtils.showHeadImage(binding.headImage, roomData.headimg);
        binding.nameText.setText(roomData.nickName);
        binding.hideRecommendButton.setOnClickListener(v->{
            binding.recommendLayout.setVisibility(View.INVISIBLE);
        });
        binding.closeButton.setOnClickListener(v -> {
            callBtnClick(v, TAG_CLOSE);
        });

        // An anchor who is already followed gets no follow button; INVISIBLE keeps its slot.
        if (roomData.isAttention()) {
            binding.followButton.setVisibility(View.INVISIBLE);
        }

        // Created before the request starts, because onNext writes into it.
        adapter = new MoreLiveForUAdapter();
        binding.setAdapter(adapter);
        loadRecommendedRooms();
    }

    /**
     * Uses binding, so it works only after addInnerContent has run; the same holds for setName.
     */
    public LiveEndPopup setHead(String headUrl) {
        binding.setHeadUrl(headUrl);
        return this;
    }

    public LiveEndPopup setName(String name) {
        binding.setName(name);
        return this;
    }

    /**
     * The result is observed with this popup as lifecycle owner; a matching code shows the success
     * toast and hides the follow button, and any other code shows the failure toast.
     */
    public void follow() {
        memberUserViewModel.focusAnchor(roomData.anchorAccno, true, true)
                .observe(this, baseData -> {
                    if (NPStringFog.decode("").equals(baseData.code)) {
                        ToastUtils.showShort(R.string.follow_suc);
                        binding.followButton.setVisibility(View.INVISIBLE);
                    } else {
                        ToastUtils.showShort(R.string.follow_unsuc);
                    }
                });
    }
}
