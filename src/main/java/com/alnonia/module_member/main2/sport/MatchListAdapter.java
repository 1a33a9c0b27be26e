/*
 * Binds football matches grouped by day to an ExpandableListView: each MatchListDto provides a
 * group header from its FootballLotteryGroupInfo and child rows from its FootballLotteryChildInfo
 * list, and each row has two sets of three odds buttons (plain and handicap win, draw and loss).
 * The hashMap holds the selected state of each bet by bet id; setListMatch fills it from the
 * items' own checked flags, resetListMatch clears every flag, and getChildView reads it to style
 * the buttons. Tapping an enabled odds button runs setChange, which can refuse while the current
 * SportBuyFragment is calculating, and otherwise toggles the bet, records it, redraws and notifies
 * the OnClickLotteryListener. Nothing is drawn until one of the two setters supplies data, because
 * the group count is 0 while the list is null.
 */
package com.alnonia.module_member.main2.sport;

import rdc.live.common.util.ColorUtil;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.ToastUtils;
import com.cv.impl.api.ApiUrl;
import com.cv.impl.config.AppConfig;
import com.alnonia.module_member.bean.net.BetItemDto;
import com.alnonia.module_member.bean.net.FootballLotteryChildInfo;
import com.alnonia.module_member.bean.net.FootballLotteryGroupInfo;
import com.alnonia.module_member.bean.net.MatchListDto;
import com.alnonia.module_member.comm.FragmentParentActivity;
import com.alnonia.module_member.main2.fragment.SportBuyFragment;
import com.alnonia.module_member.utils.DateUtil;

import java.util.HashMap;
import java.util.List;

import obfuse.NPStringFog;

import rdc.l161.R;
import rdc.live.common.util.StringUtils;

public class MatchListAdapter extends BaseExpandableListAdapter {

    /**
     * Null until setListMatch or resetListMatch supplies data; getGroupCount and getChildrenCount
     * return 0 while it is null, so the bind methods are not reached before then.
     */
    private List<MatchListDto> listMatch;

    /**
     * Used to inflate rows and read colours; the click handlers cast it to Activity, so it must be
     * an Activity or those casts throw ClassCastException.
     */
    private Context context;

    // key : betId ,value: checked
    private HashMap<String, Boolean> hashMap = new HashMap<>();

    /**
     * May be null; every call site checks it before calling.
     */
    private OnClickLotteryListener onClickLotteryListener;

    public MatchListAdapter(Context context, OnClickLotteryListener onClickLotteryListener) {
        this.context = context;
        this.onClickLotteryListener = onClickLotteryListener;
    }

    /**
     * Counts checked items across the five extra play lists of a match, which drives the badge on
     * the "more play" button. For example, two checked items in getHalfAll and one in getWinScore
     * give 3. A null child gives 0, but each of the five lists must be non-null or the loop
     * throws.
     */
    private int getMorePlayCount(FootballLotteryChildInfo childInfo) {
        if(childInfo == null) {
            return 0;
        }
        int count = 0;
        for(BetItemDto item : childInfo.getHalfAll()) {
            if(item.isChecked()) {
                count ++;
            }
        }
        for(BetItemDto item : childInfo.getInBallCount()) {
            if(item.isChecked()) {
                count ++;
            }
        }
        for(BetItemDto item : childInfo.getFalilScore()) {
            if(item.isChecked()) {
                count ++;
            }
        }
        for(BetItemDto item : childInfo.getFlatScore()) {
            if(item.isChecked()) {
                count ++;
            }
        }
        for(BetItemDto item : childInfo.getWinScore()) {
            if(item.isChecked()) {
                count ++;
            }
        }
        return count;
    }


    /**
     * Returns null; getChildView reads rows straight from listMatch instead of through this
     * method.
     */
    @Override
    public Object getChild(int position, int position1) {
        return null;
    }



    /**
     * Every child gets id 0, which matches hasStableIds returning false.
     */
    @Override
    public long getChildId(int i, int i1) {
        return 0;
    }



    /**
     * Here i is the group index and position the child index. A recycled row keeps its ChildHolder
     * in the view tag, so every view state set below must be set in all branches or old values
     * from another match would show.
     */
    @Override
    public View getChildView(int i, int position, boolean b, View convertView, ViewGroup viewGroup) {
        View view;
        ChildHolder holder;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(com.alnonia.module_member.R.layout.sport_match_list_child_item, viewGroup, false);
            holder = new ChildHolder(view);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ChildHolder) view.getTag();

        }
        // Both indexes must be in range; the list view only asks for positions up to the counts
        // from getGroupCount and getChildrenCount.
        FootballLotteryChildInfo childInfo = listMatch.get(i).getListChild().get(position);
        holder.match_number.setText(childInfo.matchNumber);
        holder.match_name.setText(childInfo.matchName);
        // matchTime is parsed as a long and formatted by DateUtil.formatUTCHHMM; a null time is
        // swapped for a fixed default string first, and any text that is not a valid long throws
        // NumberFormatException.
        holder.match_time.setText(DateUtil.formatUTCHHMM(Long.parseLong(childInfo.matchTime == null ? NPStringFog.decode("") : childInfo.matchTime)));
        holder.let_number.setText(childInfo.letBallCount);
        //主队名次
        if (DateUtil.isZH_CN()) {
            // In a Chinese locale both ranks are always shown.
            holder.home_team_rank.setVisibility(View.VISIBLE);
            holder.away_team_rank.setVisibility(View.VISIBLE);

        } else {
            // In other locales a rank whose text contains Chinese characters is hidden; a null
            // rank or one without Chinese stays visible.
            if (childInfo.homeRank != null && StringUtils.isContainChinese(childInfo.homeRank)) {
                holder.home_team_rank.setVisibility(View.GONE);
            } else {
                holder.home_team_rank.setVisibility(View.VISIBLE);
            }

            if (childInfo.awayRank != null && StringUtils.isContainChinese(childInfo.awayRank)) {
                holder.away_team_rank.setVisibility(View.GONE);
            } else {
                holder.away_team_rank.setVisibility(View.VISIBLE);
            }
        }
        // The rank text is set whatever the visibility, so a hidden rank still holds its current
        // value.
        holder.home_team_rank.setText(childInfo.homeRank);
        //客队名次
        holder.away_team_rank.setText(childInfo.awayRank);
        holder.home_name.setText(childInfo.homeName);
        holder.away_name.setText(childInfo.awayName);
        // 3个胜负赔率按钮
        setRateValue(holder.just_win_rate, holder.layout_win, holder.iv_win, childInfo.getListBet().get(0), childInfo);
        // Together with the line above and below, entries 0, 1 and 2 of getListBet feed the win,
        // draw and loss buttons; getListBet and getLetWff must each hold at least three items or
        // get(2) throws IndexOutOfBoundsException.
        setRateValue(holder.just_flat_rate, holder.layout_flat, holder.iv_flat, childInfo.getListBet().get(1), childInfo);
        setRateValue(holder.just_fail_rate, holder.layout_fail, holder.iv_fail, childInfo.getListBet().get(2), childInfo);
        // 3个让胜负赔率按钮
        setRateValue(holder.let_win_rate, holder.layout_let_win, holder.iv_let_win, childInfo.getLetWff().get(0), childInfo);
        setRateValue(holder.let_flat_rate, holder.layout_let_flat, holder.iv_let_flat,childInfo.getLetWff().get(1), childInfo);
        setRateValue(holder.let_fail_rate, holder.layout_let_fail, holder.iv_let_fail, childInfo.getLetWff().get(2), childInfo);
        // Each odds button gets an up or down arrow from its item's odds change flag, in the same
        // index order as the buttons.
        setOddChange(holder.just_win_icon, childInfo.getListBet().get(0));
        setOddChange(holder.just_flat_icon, childInfo.getListBet().get(1));
        setOddChange(holder.just_fail_icon, childInfo.getListBet().get(2));

        setOddChange(holder.let_win_icon, childInfo.getLetWff().get(0));
        setOddChange(holder.let_flat_icon, childInfo.getLetWff().get(1));
        setOddChange(holder.let_fail_icon, childInfo.getLetWff().get(2));

        // Recomputed on every bind and written back to childInfo, so after notifyDataSetChanged
        // the badge follows extra plays selected elsewhere; a count of 3 shows "3", a count of 0
        // hides the badge.
        childInfo.morePlayCount = getMorePlayCount(childInfo);
        int matchPlayCount = childInfo.morePlayCount;
        if (matchPlayCount > 0) {
            holder.more_match_count.setVisibility(View.VISIBLE);
            holder.more_match_count.setText(String.valueOf(matchPlayCount));
        }else{
            holder.more_match_count.setVisibility(View.GONE);
        }
        //更多玩法
        holder.text_more_play.setOnClickListener(v -> {
            // When the host is a FragmentParentActivity showing SportBuyFragment, opening more
            // plays is blocked while isCalculateMax is true, and also when 8 matches are already
            // chosen and this match is not one of them. With 8 chosen ids that include this match,
            // the tap still goes through.
            Activity activity = (Activity) context;
            if (activity instanceof FragmentParentActivity) {
                Fragment fragment = ((FragmentParentActivity) activity).getCurrentFragment();
                if (fragment instanceof SportBuyFragment) {
                    SportBuyFragment buyFragment = ((SportBuyFragment) fragment);
                    if(buyFragment.isCalculateMax()) {
                        ToastUtils.showShort(StringUtils.getString2(R.string.正在计算最高可中));
                        return;
                    }
                    if(buyFragment.getMatchIdList().size() == 8 && !buyFragment.getMatchIdList().contains(childInfo.getMatchId())) {
                        ToastUtils.showShort(StringUtils.getString2(R.string.单个方案最多只能选择8场比赛));
                        return;
                    }
                }
            }
            // The listener gets the group and child indexes along with the row data, so it can
            // find this row again.
            if(onClickLotteryListener != null) {
                onClickLotteryListener.onClickMorePlay(childInfo, i, position);
            }
        });
        ((GradientDrawable) holder.match_name.getBackground()).setColor(ColorUtil.parseColor(childInfo.getCompetitionColor()));

        // A tap on the handicap number passes the whole match to the listener.
        holder.let_number.setOnClickListener(v -> {
            if(onClickLotteryListener != null) {
                onClickLotteryListener.onClickLetBall(childInfo);
            }
        });

        // Each plain bet is matched by its tag to one of the three buttons; items with an empty
        // tag are skipped. The selected look comes from hashMap, not from the item's own flag, so
        // the map must hold an entry for every bet id shown.
        for (BetItemDto betItemDto : childInfo.getListBet()) {
            if(TextUtils.isEmpty(betItemDto.getBetTag())) {
                continue;
            }
            //设置投注内容选中的图片
            String betTag = betItemDto.getBetTag();
            if (betTag.equals(NPStringFog.decode(""))) {
                setButtonStatus(hashMap.get(betItemDto.getBetId()), holder.layout_win, holder.just_win,
                        holder.just_win_rate, holder.just_win_icon, betItemDto);
            } else if (betTag.equals(NPStringFog.decode(""))) {
                setButtonStatus(hashMap.get(betItemDto.getBetId()), holder.layout_flat, holder.just_flat,
                        holder.just_flat_rate, holder.just_flat_icon, betItemDto);
            } else if (betTag.equals(NPStringFog.decode(""))) {
                setButtonStatus(hashMap.get(betItemDto.getBetId()), holder.layout_fail, holder.just_fail,
                        holder.just_fail_rate, holder.just_fail_icon, betItemDto);
            }
        }
        // Same tag matching for the three handicap bets, styling the let_ buttons.
        for (BetItemDto betItemDto : childInfo.getLetWff()) {
            if(TextUtils.isEmpty(betItemDto.getBetTag())) {
                continue;
            }
            //设置两场让球的胜、平、负的图片
            String betTag = betItemDto.getBetTag();
            if (betTag.equals(NPStringFog.decode(""))) {
                setButtonStatus(hashMap.get(betItemDto.getBetId()), holder.layout_let_win, holder.let_win,
                        holder.let_win_rate, holder.let_win_icon, betItemDto);
            } else if (betTag.equals(NPStringFog.decode(""))) {
                setButtonStatus(hashMap.get(betItemDto.getBetId()), holder.layout_let_flat, holder.let_flat,
                        holder.let_flat_rate, holder.let_flat_icon, betItemDto);
            } else if (betTag.equals(NPStringFog.decode(""))) {
                setButtonStatus(hashMap.get(betItemDto.getBetId()), holder.layout_let_fail, holder.let_fail,
                        holder.let_fail_rate, holder.let_fail_icon, betItemDto);
            }
        }
        // Tapping the match info image opens the detail page for this match id.
        holder.matchInfo.setOnClickListener(v -> {
            intoMatchDetail(childInfo.matchId);
        });
        return view;
    }

    /**
     * 每场比赛的场次
     * @param groupPosition
     * @return
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        // Returns 0 when there is no data or when the group's child list is null.
        if (listMatch != null && listMatch.size() > 0) {
            List<FootballLotteryChildInfo> listChild = listMatch.get(groupPosition).getListChild();
            if (listChild != null) {
                return listChild.size();
            }
        }
        return 0;
    }


    @Override
    public Object getGroup(int i) {
        return null;
    }

    @Override
    public int getGroupCount() {
        // One group per MatchListDto; 0 before any data is set.
        if(listMatch != null) {
            return listMatch.size();
        }
        return 0;
    }

    @Override
    public long getGroupId(int i) {
        return 0;
    }

    @Override
    public View getGroupView(int i, boolean b, View convertView, ViewGroup viewGroup) {

        View view;
        GroupHolder holder;
        if (convertView == null) {
            view = LayoutInflater.from(context).inflate(com.alnonia.module_member.R.layout.sport_match_list_group_item, viewGroup, false);
            holder = new GroupHolder(view);
            view.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
            view = convertView;

        }
        // The arrow is turned 180 degrees when expanded; 360 when collapsed is the same as no
        // rotation.
        if (b) {
            holder.image_unfold.setRotation(180);
        } else {
            holder.image_unfold.setRotation(360);
        }
        FootballLotteryGroupInfo groupInfo = listMatch.get(i).getFootballLotteryGroupInfo();
        // Only the first group shows the two background views; both branches are needed because
        // header views are recycled between groups.
        if(i == 0) {
            holder.vBg1.setVisibility(View.VISIBLE);
            holder.vBg2.setVisibility(View.VISIBLE);
        } else {
            holder.vBg1.setVisibility(View.GONE);
            holder.vBg2.setVisibility(View.GONE);
        }
        // Count, week and date text come straight from the group info with no formatting.
        holder.text_count.setText(groupInfo.countValue);
        holder.text_week.setText(groupInfo.weekValue);
        holder.text_date.setText(groupInfo.dateValue);
        // After these two calls tvHint2 is visible for every group.
        holder.tvHint2.setVisibility(View.GONE);
        holder.tvHint2.setVisibility(View.VISIBLE);
        return view;
    }

    @Override
    public boolean hasStableIds() {
        // False because every group and child id is 0.
        return false;
    }

    @Override
    public boolean isChildSelectable(int i, int i1) {
        // Rows can't be selected; input goes through the click listeners on the inner views.
        return false;
    }

    /**
     * 设置按钮的状态
     *
     * @param isChecked
     * @param layoutButton
     * @param title
     * @param rate
     * @param imageIcon
     * @param betItemDto
     */
    private void setButtonStatus(boolean isChecked, View layoutButton, TextView title, TextView rate,
                                 ImageView imageIcon, BetItemDto betItemDto) {
        // Checked buttons get the selected background and white title and rate text.
        if (isChecked) {
            layoutButton.setBackgroundResource(com.alnonia.module_member.R.drawable.icon_live_sport_more_item1_bg);
            title.setTextColor(context.getResources().getColor(R.color.white));
            rate.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            // An unchecked button gets the red background when the bet flag equals a fixed value,
            // otherwise the grey one; title and rate then use one fixed colour.
            if (NPStringFog.decode("").equals(betItemDto.getBetFlag())) {
                layoutButton.setBackgroundResource(com.alnonia.module_member.R.drawable.sport_lottery_bg_normal_red);
            } else {
                layoutButton.setBackgroundResource(com.alnonia.module_member.R.drawable.shape_r5_f7f7f7);
            }
            String color = NPStringFog.decode("");
            title.setTextColor(ColorUtil.parseColor(color));
            rate.setTextColor(ColorUtil.parseColor(color));
        }
    }

    /**
     * 点击按钮回调
     */
    private void setChange(BetItemDto betItemDto, FootballLotteryChildInfo childInfo) {
        // Runs only for enabled odds buttons, through the listener set in setRateValue. The same
        // host lookup as the more-play handler blocks the toggle while isCalculateMax is true and
        // applies a check on the count from getMatchIdList before anything changes.
        Activity activity = (Activity) context;
        if(activity instanceof FragmentParentActivity) {
            Fragment fragment = ((FragmentParentActivity)activity).getCurrentFragment();
            if(fragment instanceof SportBuyFragment) {
                SportBuyFragment buyFragment = (SportBuyFragment)fragment;
                if(buyFragment.isCalculateMax()) {
                    ToastUtils.showShort(StringUtils.getString2(R.string.正在计算最高可中));
                    return;
                }
                if(buyFragment.getMatchIdList().size() == 8 && buyFragment.getMatchIdList().contains(betItemDto.getMatchId())) {
                    ToastUtils.showShort(StringUtils.getString2(R.string.单个方案最多只能选择8场比赛));
                    return;
                }
            }
        }
        // Flips the item's own checked flag; hashMap is then updated to match.
        if (!betItemDto.isChecked()) {
            betItemDto.setChecked(true);
        } else {
            betItemDto.setChecked(false);
        }
        // The map is written before notifyDataSetChanged so the redraw shows the new state; the
        // listener runs after the redraw and already sees the flipped flag.
        hashMap.put(betItemDto.getBetId(), betItemDto.isChecked());
        notifyDataSetChanged();
        if (null != onClickLotteryListener) {
            onClickLotteryListener.onClickMatch(betItemDto, childInfo);
        }
    }

    /**
     * Flag 1 shows the up arrow, flag 2 the down arrow; any other value hides the icon.
     */
    private void setOddChange(ImageView imageview, BetItemDto betItemDto) {
        int state = betItemDto.getOddsChangeFlag();
        if (state == 1) {
            imageview.setImageResource(com.alnonia.module_member.R.drawable.sport_rate_up);
        } else if(state == 2){
            imageview.setImageResource(com.alnonia.module_member.R.drawable.sport_rate_down);
        } else {
            imageview.setVisibility(View.GONE);
        }
    }

    /**
     * A bet with an empty rate, or whose bet flag equals either of two fixed values, shows fixed
     * text, a disabled button and a visible icon. Otherwise the icon is hidden, the rate is shown,
     * the button is enabled and a tap is routed to setChange with this bet and match.
     */
    private void setRateValue(TextView textView, View layoutView, View iconView, BetItemDto betItemDto, FootballLotteryChildInfo childInfo) {
        String betRate = betItemDto.getBetRate();
        if (TextUtils.isEmpty(betRate) || NPStringFog.decode("").equals(betItemDto.getBetFlag()) || NPStringFog.decode("").equals(betItemDto.getBetFlag())) {
            textView.setText(NPStringFog.decode(""));
            layoutView.setEnabled(false);
            iconView.setVisibility(View.VISIBLE);
        } else {
            iconView.setVisibility(View.GONE);
            textView.setText(betRate);
            layoutView.setEnabled(true);
            layoutView.setOnClickListener(v -> {
                setChange(betItemDto, childInfo);
            });
        }
    }

    /**
     * Returns the list the adapter holds, so changes made through it show after the next
     * notifyDataSetChanged.
     */
    public List<MatchListDto> getListMatch() {
        return listMatch;
    }

    /**
     * Clears selections before showing a new list: a null list is ignored and keeps the current
     * data. Every item in all seven bet lists of every match is unchecked and recorded as false in
     * hashMap, so getMorePlayCount is 0 for every match on the next bind. All seven lists must be
     * non-null.
     */
    public void resetListMatch(List<MatchListDto> listMatch) {
        if(listMatch == null) {
            return;
        }
        for(MatchListDto dto : listMatch) {
            for(FootballLotteryChildInfo childInfo : dto.getListChild()) {
                for(BetItemDto betItemDto : childInfo.getListBet()) {
                    betItemDto.setChecked(false);
                    hashMap.put(betItemDto.getBetId(), false);
                }
                for(BetItemDto betItemDto : childInfo.getLetWff()) {
                    betItemDto.setChecked(false);
                    hashMap.put(betItemDto.getBetId(), false);
                }
                for(BetItemDto betItemDto : childInfo.getFalilScore()) {
                    betItemDto.setChecked(false);
                    hashMap.put(betItemDto.getBetId(), false);
                }
                for(BetItemDto betItemDto : childInfo.getWinScore()) {
                    betItemDto.setChecked(false);
                    hashMap.put(betItemDto.getBetId(), false);
                }
                for(BetItemDto betItemDto : childInfo.getFlatScore()) {
                    betItemDto.setChecked(false);
                    hashMap.put(betItemDto.getBetId(), false);
                }
                for(BetItemDto betItemDto : childInfo.getHalfAll()) {
                    betItemDto.setChecked(false);
                    hashMap.put(betItemDto.getBetId(), false);
                }
                for(BetItemDto betItemDto : childInfo.getInBallCount()) {
                    betItemDto.setChecked(false);
                    hashMap.put(betItemDto.getBetId(), false);
                }
            }
        }
        // Installed only after clearing, so the first redraw already shows no selection.
        this.listMatch = listMatch;
        notifyDataSetChanged();
    }

    /**
     * Unlike resetListMatch, keeps each item's checked flag and copies it into hashMap for the
     * plain and handicap lists only, the two kinds drawn from the map. Map entries for bet ids not
     * in the new list stay as they were. A null list is ignored.
     */
    public void setListMatch(List<MatchListDto> listMatch) {
        if(listMatch == null) {
            return;
        }
        this.listMatch = listMatch;
        for(MatchListDto dto : listMatch) {
            for(FootballLotteryChildInfo childInfo : dto.getListChild()) {
                for(BetItemDto betItemDto : childInfo.getListBet()) {
                    hashMap.put(betItemDto.getBetId(), betItemDto.isChecked());
                }
                for(BetItemDto betItemDto : childInfo.getLetWff()) {
                    hashMap.put(betItemDto.getBetId(), betItemDto.isChecked());
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Callbacks to the host for taps on the handicap number, on an odds button after its state
     * flips, and on the more-play button.
     */
    public interface OnClickLotteryListener {

        void onClickLetBall(FootballLotteryChildInfo childInfo);

        void onClickMatch(BetItemDto betItemDto, FootballLotteryChildInfo childInfo);

        void onClickMorePlay(FootballLotteryChildInfo childInfo, int group, int position);
    }


    /**
     * Holds the view lookups for one inflated child row so they run once per row; stored in the
     * row's tag and fetched again when the row is recycled.
     */
    public class ChildHolder {
        private TextView match_number, match_name, match_time, let_number, home_team_rank, away_team_rank, home_name, away_name,
                just_win_rate, just_flat_rate, just_fail_rate, let_win_rate, let_flat_rate, let_fail_rate, more_match_count,
                just_win, just_flat, just_fail, let_win, let_flat, let_fail;
        private View layout_win, layout_flat, layout_fail, layout_let_win, layout_let_flat, layout_let_fail, text_more_play;
        private ImageView iv_win, iv_flat, iv_fail, iv_let_win, iv_let_flat, iv_let_fail, just_win_icon, just_flat_icon,
                just_fail_icon, let_win_icon, let_flat_icon, let_fail_icon, matchInfo;

        public ChildHolder(View view) {
            match_number = view.findViewById(com.alnonia.module_member.R.id.match_number);
            match_name = view.findViewById(com.alnonia.module_member.R.id.match_name);
            match_time = view.findViewById(com.alnonia.module_member.R.id.match_time);
            let_number = view.findViewById(com.alnonia.module_member.R.id.let_number);
            home_team_rank = view.findViewById(com.alnonia.module_member.R.id.home_team_rank);
            away_team_rank = view.findViewById(com.alnonia.module_member.R.id.away_team_rank);
            home_name = view.findViewById(com.alnonia.module_member.R.id.home_name);
            away_name = view.findViewById(com.alnonia.module_member.R.id.away_name);

            layout_win = view.findViewById(com.alnonia.module_member.R.id.layout_win);
            iv_win = view.findViewById(com.alnonia.module_member.R.id.iv_win);
            just_win_rate = view.findViewById(com.alnonia.module_member.R.id.just_win_rate);
            layout_flat = view.findViewById(com.alnonia.module_member.R.id.layout_flat);
            iv_flat = view.findViewById(com.alnonia.module_member.R.id.iv_flat);
            just_flat_rate = view.findViewById(com.alnonia.module_member.R.id.just_flat_rate);
            layout_fail = view.findViewById(com.alnonia.module_member.R.id.layout_fail);
            iv_fail = view.findViewById(com.alnonia.module_member.R.id.iv_fail);
            just_fail_rate = view.findViewById(com.alnonia.module_member.R.id.just_fail_rate);
            layout_let_win = view.findViewById(com.alnonia.module_member.R.id.layout_let_win);
            iv_let_win = view.findViewById(com.alnonia.module_member.R.id.iv_let_win);
            let_win_rate = view.findViewById(com.alnonia.module_member.R.id.let_win_rate);
            layout_let_flat = view.findViewById(com.alnonia.module_member.R.id.layout_let_flat);
            let_flat_rate = view.findViewById(com.alnonia.module_member.R.id.let_flat_rate);
            iv_let_flat = view.findViewById(com.alnonia.module_member.R.id.iv_let_flat);
            layout_let_fail = view.findViewById(com.alnonia.module_member.R.id.layout_let_fail);
            let_fail_rate = view.findViewById(com.alnonia.module_member.R.id.let_fail_rate);
            text_more_play = view.findViewById(com.alnonia.module_member.R.id.text_more_play);
            more_match_count = view.findViewById(com.alnonia.module_member.R.id.more_match_count);

            just_win = view.findViewById(com.alnonia.module_member.R.id.just_win);
            just_flat = view.findViewById(com.alnonia.module_member.R.id.just_flat);
            just_fail = view.findViewById(com.alnonia.module_member.R.id.just_fail);
            let_win = view.findViewById(com.alnonia.module_member.R.id.let_win);
            let_flat = view.findViewById(com.alnonia.module_member.R.id.let_flat);
            let_fail = view.findViewById(com.alnonia.module_member.R.id.let_fail);

            iv_let_fail = view.findViewById(com.alnonia.module_member.R.id.iv_let_fail);
            just_win_icon = view.findViewById(com.alnonia.module_member.R.id.just_win_icon);
            just_flat_icon = view.findViewById(com.alnonia.module_member.R.id.just_flat_icon);
            just_fail_icon = view.findViewById(com.alnonia.module_member.R.id.just_fail_icon);
            let_win_icon = view.findViewById(com.alnonia.module_member.R.id.let_win_icon);
            let_flat_icon = view.findViewById(com.alnonia.module_member.R.id.let_flat_icon);
            let_fail_icon = view.findViewById(com.alnonia.module_member.R.id.let_fail_icon);
            matchInfo = view.findViewById(com.alnonia.module_member.R.id.matchInfo);
        }
    }


    /**
     * Holds the header views for one inflated group row, stored in its tag like ChildHolder.
     */
    public class GroupHolder {

        private TextView text_week, text_date, text_count, tvHint1, tvHint2;

        private View rootView, vBg1, vBg2;

        private ImageView image_unfold;

        public GroupHolder(View view) {
            this.rootView = view;
            text_week = view.findViewById(com.alnonia.module_member.R.id.text_week);
            vBg1 = view.findViewById(com.alnonia.module_member.R.id.v_bg1);
            vBg2 = view.findViewById(com.alnonia.module_member.R.id.v_bg2);
            text_date = view.findViewById(com.alnonia.module_member.R.id.text_date);
            text_count = view.findViewById(com.alnonia.module_member.R.id.text_count);
            image_unfold = view.findViewById(com.alnonia.module_member.R.id.image_unfold);
            tvHint1 = view.findViewById(com.alnonia.module_member.R.id.tvHint1);
            tvHint2 = view.findViewById(com.alnonia.module_member.R.id.tvHint2);
        }
    }

    /**
     * Builds the detail URL as a base URL plus a fixed path prefix plus the event id, and opens a
     * fixed route through ARouter with the URL and a title as two string extras. The two branches
     * differ only in which ApiUrl base getter AppConfig.isDebug selects.
     */
    private void intoMatchDetail(String eventId) {
        String id = eventId;
        String title = NPStringFog.decode("");
        String pathPrefix = NPStringFog.decode("");
        String routePath = NPStringFog.decode("");
        String sportH5Path;
        if (AppConfig.isDebug) {
            sportH5Path = ApiUrl.WE.INSTANCE.getSportH5Release() + pathPrefix + id;
            ARouter.getInstance()
                    .build(routePath)
                    .withString("", sportH5Path)
                    .withString("", title)
                    .navigation();
        } else {
            sportH5Path = ApiUrl.WE.INSTANCE.getSportH5Debug() + pathPrefix + id;
            ARouter.getInstance()
                    .build(routePath)
                    .withString("", sportH5Path)
                    .withString("", title)
                    .navigation();
        }
    }
}
