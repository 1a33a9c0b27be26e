package com.alnonia.player.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.alnonia.player.pull.AGLivePlayerFragment;

import java.util.ArrayList;
import java.util.List;

import rdc.live.coremodel.datamodel.http.entities.member.Room;

/** The rooms of the live list, one AGLivePlayerFragment page per room (swiped up / down). */
public class PlayerPagerAdapter extends FragmentStateAdapter {
    private final List<Room.Data> datas = new ArrayList<>();

    public PlayerPagerAdapter(@NonNull FragmentActivity activity, List<Room.Data> datas) {
        super(activity);
        if (datas != null) this.datas.addAll(datas);
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        return AGLivePlayerFragment.newInstance(datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public long getItemId(int position) {
        return datas.get(position).getRoomId();
    }

    @Override
    public boolean containsItem(long itemId) {
        return getIndexById((int) itemId) >= 0;
    }

    public Room.Data getItemData(int position) {
        return position >= 0 && position < datas.size() ? datas.get(position) : null;
    }

    /** Position of the room, or -1 when the list doesn't hold it. */
    public int getIndexById(int roomId) {
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getRoomId() == roomId) return i;
        }
        return -1;
    }

    /** Rooms already held are refreshed in place (a placeholder gets its full data); new rooms are added at the end. */
    public void addDatasAndFresh(List<Room.Data> items, int currentPos) {
        if (items == null) return;
        for (Room.Data item : items) {
            int index = getIndexById(item.getRoomId());
            if (index >= 0) {
                datas.set(index, item);
                if (index != currentPos) notifyItemChanged(index);
            } else {
                datas.add(item);
                notifyItemInserted(datas.size() - 1);
            }
        }
    }

    /** Adds a room known only by its id (a placeholder until its data comes); gives its position. */
    public int addDataUseId(int roomId, String cover, String channelId, String categoryId) {
        Room.Data data = new Room.Data();
        data.setBroken(true);
        data.setRoomId(roomId);
        data.setCover(cover);
        data.setChannelId(channelId);
        data.setCategoryId(categoryId);
        datas.add(data);
        return datas.size() - 1;
    }
}
