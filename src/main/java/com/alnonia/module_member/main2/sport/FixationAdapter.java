/*
 * Binds each chosen match in a bet slip to a row. The row shows the match number, both team names
 * and up to seven nested three-column grids, one per play type, each keeping only the checked
 * options. viewType picks the mode: DAN shows the fixation toggle and SELECTED shows the delete
 * icon. Tapping the toggle flips the item's fixation flag, calls the optional OnDanClickListener
 * and rebinds every row. Tapping a grid option posts that BetItemDto on the default EventBus,
 * unless the current SportBuyFragment reports that it is still calculating.
 */
package com.alnonia.module_member.main2.sport;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alnonia.module_member.bean.net.BetInfoDto;
import com.alnonia.module_member.bean.net.BetItemDto;
import com.alnonia.module_member.comm.FragmentParentActivity;
import com.alnonia.module_member.main2.fragment.SportBuyFragment;

import java.util.List;

import rdc.l161.R;
import rdc.live.common.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class FixationAdapter extends BaseQuickAdapter<BetInfoDto, BaseViewHolder> {

    /**
     * Mode values compared against viewType. Any other value leaves the delete icon and the toggle
     * at their layout visibility.
     */
    private final int DAN = 0;
    private final int SELECTED = 1;
    /**
     * Must be an Activity, because clicks on nested grid items cast it to one.
     */
    Context context;
    /**
     * Both listeners are optional; when unset, a toggle tap only updates state, and a delete tap
     * does nothing.
     */
    OnDanClickListener onDanClickListener;
    OnDeleteMatchClickListener onDeleteMatchClickListener;
    int viewType;

    public FixationAdapter(int layoutResId, @Nullable List<BetInfoDto> data, Context context, int viewType) {
        super(layoutResId, data);
        this.context = context;
        this.viewType = viewType;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BetInfoDto item) {
        //赛事编号
        helper.setText(com.alnonia.module_member.R.id.match_number, item.getMatchNumber());
        //主队名
        helper.setText(com.alnonia.module_member.R.id.home_name, item.getHomeName());
        //客队名
        helper.setText(com.alnonia.module_member.R.id.away_name, item.getAwayName());

        // Both branches set the background and the text color, so a recycled row always reflects
        // this item's fixation flag.
        if (item.isFixation()) {
            helper.setBackgroundResource(com.alnonia.module_member.R.id.text_fixation, com.alnonia.module_member.R.drawable.sport_bg_dan_checked);
            helper.setTextColor(com.alnonia.module_member.R.id.text_fixation, ColorUtils.getColor(R.color.white));
        } else {
            helper.setBackgroundResource(com.alnonia.module_member.R.id.text_fixation, com.alnonia.module_member.R.drawable.sport_bg_dan_normal);
            helper.setTextColor(com.alnonia.module_member.R.id.text_fixation, ColorUtils.getColor(R.color.text_gray));
        }
        TextView text_fixation = helper.getView(com.alnonia.module_member.R.id.text_fixation);
        ImageView iconDelete = helper.getView(com.alnonia.module_member.R.id.icon_delete);

        //净胜负平
        RecyclerView list_just_wff = helper.getView(com.alnonia.module_member.R.id.list_just_wff);
        TextView text_let_count = helper.getView(com.alnonia.module_member.R.id.text_let_count);//让球数
        RecyclerView list_let_wff = helper.getView(com.alnonia.module_member.R.id.list_let_wff);
        RecyclerView list_win_score = helper.getView(com.alnonia.module_member.R.id.list_win_score);
        RecyclerView listFlatScore = helper.getView(com.alnonia.module_member.R.id.listFlatScore);
        RecyclerView list_fail_score = helper.getView(com.alnonia.module_member.R.id.list_fail_score);
        RecyclerView listInBall = helper.getView(com.alnonia.module_member.R.id.listInBall);
        RecyclerView list_half_ball = helper.getView(com.alnonia.module_member.R.id.list_half_ball);

        //净胜负平
        List<BetItemDto> justWffList = item.getJustWff();
        List<BetItemDto> letWffList = item.getLetWff();
        List<BetItemDto> winScore = item.getWinScore();
        List<BetItemDto> flatScore = item.getFlatScore();
        List<BetItemDto> falilScore = item.getFalilScore();
        List<BetItemDto> inBallCount = item.getInBallCount();
        List<BetItemDto> halfAll = item.getHalfAll();

        if (viewType == DAN) {
            iconDelete.setVisibility(View.GONE);
            text_fixation.setVisibility(View.VISIBLE);
        } else if (viewType == SELECTED) {
            iconDelete.setVisibility(View.VISIBLE);
            text_fixation.setVisibility(View.GONE);
        }

        //净胜负平
        if (isNoData(justWffList)) {
            list_just_wff.setVisibility(View.GONE);
        } else {
            // The emptiness check runs before setListData removes unchecked entries. A list whose
            // entries are all unchecked therefore still leaves its grid visible, with no cells.
            list_just_wff.setVisibility(View.VISIBLE);
            // setListData runs on every bind and attaches a new DanItemAdapter, so each grid's
            // cells come only from the item's current list.
            setListData(justWffList, list_just_wff);
        }

        //--------让球玩法-------
        if (isNoData(letWffList)) {
            text_let_count.setVisibility(View.GONE);
            list_let_wff.setVisibility(View.GONE);
        } else {
            list_let_wff.setVisibility(View.VISIBLE);
            text_let_count.setText(item.getLetBallCount());
            setListData(letWffList, list_let_wff);
        }

        if (isNoData(winScore)) {
            list_win_score.setVisibility(View.GONE);
        } else {
            list_win_score.setVisibility(View.VISIBLE);
            setListData(winScore, list_win_score);
        }

        //比分
        if (isNoData(flatScore)) {
            listFlatScore.setVisibility(View.GONE);
        } else {
            listFlatScore.setVisibility(View.VISIBLE);
            setListData(flatScore, listFlatScore);
        }


        if (isNoData(falilScore)) {
            list_fail_score.setVisibility(View.GONE);
        } else {
            list_fail_score.setVisibility(View.VISIBLE);
            setListData(falilScore, list_fail_score);
        }



        if (isNoData(inBallCount)) {
            listInBall.setVisibility(View.GONE);
        } else {
            listInBall.setVisibility(View.VISIBLE);
            setListData(inBallCount, listInBall);
        }
        if (isNoData(halfAll)) {
            list_half_ball.setVisibility(View.GONE);
        } else {
            list_half_ball.setVisibility(View.VISIBLE);
            setListData(halfAll, list_half_ball);
        }

        //胆 click
        text_fixation.setOnClickListener(v -> {
            // The listener is told about the new flag before notifyDataSetChanged rebinds all
            // rows, and that rebind redraws the toggle in its new state.
            if (item.isFixation()) {
                item.setFixation(false);
            } else {
                item.setFixation(true);
            }
            if (onDanClickListener != null) {
                onDanClickListener.onDanClick(item);
            }
            notifyDataSetChanged();
        });
        //删除 click
        iconDelete.setOnClickListener(v -> {
            // Removal itself is left to the listener; this adapter does not change its own data
            // here.
            if (onDeleteMatchClickListener != null) {
                onDeleteMatchClickListener.onDeleteMatch(item);
            }
        });
    }


    /**
     * 设置列表数据
     *
     * @param data
     * @param listView
     */
    private void setListData(List<BetItemDto> data, RecyclerView listView) {
        // A null list returns without touching the RecyclerView, so the view keeps whatever layout
        // manager and adapter it had before.
        if (data == null) return;
        //处理脏数据
        for (int i = data.size() - 1; i >= 0; i--) {
            BetItemDto newData = data.get(i);
            if (newData == null) continue;
            if (!newData.isChecked()) data.remove(i);
        }
        BaseQuickAdapter<BetItemDto, BaseViewHolder> adapter = new DanItemAdapter(com.alnonia.module_member.R.layout.sport_fixation_select_child_item, data, viewType);
        // Three columns, with vertical scrolling disabled, so the nested grid does not scroll on
        // its own inside the outer list.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        listView.setLayoutManager(gridLayoutManager);
        listView.setAdapter(adapter);
        //item点击
        adapter.setOnItemClickListener((a, view, position) -> {
            // The tap is blocked only when the host is a FragmentParentActivity whose current
            // fragment is a SportBuyFragment with isCalculateMax true. In that case a toast is
            // shown and nothing is posted; any other host posts right away.
            Activity activity = (Activity) context;
            if (activity instanceof FragmentParentActivity) {
                Fragment currFragment = ((FragmentParentActivity) activity).getCurrentFragment();

                if (currFragment instanceof SportBuyFragment) {
                    if (((SportBuyFragment) currFragment).isCalculateMax()) {
                        ToastUtils.showShort(StringUtils.getString2(R.string.正在计算最高可中));
                        return;
                    }
                }
            }

            // Posts the tapped BetItemDto, taken from the nested adapter's data, to whatever
            // EventBus subscribers handle selection.
            EventBus.getDefault().post(a.getData().get(position));
        });

    }

    /**
     * 验证数据
     *
     * @param list
     */
    private boolean isNoData(List<BetItemDto> list) {
        // Treats both null and an empty list as no data, which hides the matching grid.
        return (list == null || list.size() == 0);
    }

    public void setOnDanClickListener(OnDanClickListener onDanClickListener) {
        this.onDanClickListener = onDanClickListener;
    }

    public void setOnDeleteMatchClickListener(OnDeleteMatchClickListener onDeleteMatchClickListener) {
        this.onDeleteMatchClickListener = onDeleteMatchClickListener;
    }

    public interface OnDeleteMatchClickListener {
        void onDeleteMatch(BetInfoDto betInfoDto);
    }

    public interface OnDanClickListener {
        void onDanClick(BetInfoDto dto);
    }
}
