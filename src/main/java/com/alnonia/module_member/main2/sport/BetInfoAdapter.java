/*
 * Binds each sport order record to a row with five parts: a team line, the bet content converted
 * by SportTypeConvert, the final score, a win/lose status, and a divider. The team line is built
 * from the competition name, a week label taken from the match time, the match number and both
 * team names. The score comes from parsing the record's JSON bet result with Gson. The public
 * show1And4 flag picks between two placeholder texts wherever no score or settled status exists.
 * getWeek formats the match time with a pattern chosen by DateUtil.isZH_CN, and only in that
 * locale maps the result to a label.
 */
package com.alnonia.module_member.main2.sport;

import rdc.live.common.util.ColorUtil;
import android.graphics.Color;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.cv.impl.ext.StringExtKt;
import com.google.gson.Gson;
import com.alnonia.module_member.bean.net.BetResultBean;
import com.alnonia.module_member.bean.net.SportOrderDetailBean;
import com.alnonia.module_member.utils.DateUtil;
import com.alnonia.module_member.utils.SportTypeConvert;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import obfuse.NPStringFog;

import rdc.l161.R;
import rdc.live.common.util.StringUtils;

public class BetInfoAdapter extends BaseQuickAdapter<SportOrderDetailBean.RecordListBean, BaseViewHolder> {
    /**
     * Selects between two placeholder texts for the score and status fields. They are used when a
     * record has no parsed result, or when its status is neither 5 nor 6. Set it before the rows
     * are bound.
     */
    public boolean show1And4 = true;

    public BetInfoAdapter(int layoutResId, @Nullable List<SportOrderDetailBean.RecordListBean> data) {
        super(layoutResId, data);
    }

    /**
     * Converts matchTime to a long with toLongMy and formats it in Locale.US with one of two
     * patterns. It then splits the text and keeps the first piece. Outside zh-CN that piece is
     * returned as is. In zh-CN it is compared against seven decoded values in turn, with a decoded
     * fallback when none match.
     */
    private String getWeek(String matchTime) {
        SimpleDateFormat simpleDateFormat = DateUtil.isZH_CN() ? new SimpleDateFormat(NPStringFog.decode(""), Locale.US) : new SimpleDateFormat(NPStringFog.decode(""), Locale.US);
        String[] split = TimeUtils.millis2String(StringExtKt.toLongMy(matchTime), simpleDateFormat).split(NPStringFog.decode(""));
        String s;
        if (DateUtil.isZH_CN()) {
            String day = split[0];
            if (day.equals(NPStringFog.decode(""))) {
                s = NPStringFog.decode("");
            } else if (day.equals(NPStringFog.decode(""))) {
                s = NPStringFog.decode("");
            } else if (day.equals(NPStringFog.decode(""))) {
                s = NPStringFog.decode("");
            } else if (day.equals(NPStringFog.decode(""))) {
                s = NPStringFog.decode("");
            } else if (day.equals(NPStringFog.decode(""))) {
                s = NPStringFog.decode("");
            } else if (day.equals(NPStringFog.decode(""))) {
                s = NPStringFog.decode("");
            } else if (day.equals(NPStringFog.decode(""))) {
                s = NPStringFog.decode("");
            } else {
                s = NPStringFog.decode("");
            }
        } else {
            s = split[0];
        }
        return s;
    }

    /**
     * Looks only at the first character of match and maps it to one of the weekday string
     * resources 周一 to 周日. If nothing matches, it returns a decoded default. match must hold at
     * least one character, or substring(0, 1) throws.
     */
    private String getWeekValue(String match) {
        String first = match.substring(0, 1);
        if (first.equals(NPStringFog.decode(""))) {
            return StringUtils.getString2(R.string.周一);
        } else if (first.equals(NPStringFog.decode(""))) {
            return StringUtils.getString2(R.string.周二);
        } else if (first.equals(NPStringFog.decode(""))) {
            return StringUtils.getString2(R.string.周三);
        } else if (first.equals(NPStringFog.decode(""))) {
            return StringUtils.getString2(R.string.周四);
        } else if (first.equals(NPStringFog.decode(""))) {
            return StringUtils.getString2(R.string.周五);
        } else if (first.equals(NPStringFog.decode(""))) {
            return StringUtils.getString2(R.string.周六);
        } else if (first.equals(NPStringFog.decode(""))) {
            return StringUtils.getString2(R.string.周日);
        }
        return NPStringFog.decode("");
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SportOrderDetailBean.RecordListBean item) {
        // substring(1) drops the first character of the match number, so a five-character number
        // contributes its last four characters. An empty match number would throw here.
        helper.setText(com.alnonia.module_member.R.id.team_info, item.getCompetitionName() + NPStringFog.decode("") + getWeek(String.valueOf(item.getMatchTime())) + item.getMatchNumber().substring(1) + NPStringFog.decode("") + item.getHomeTeamName() + NPStringFog.decode("") + item.getAwayTeamName());
        helper.setText(com.alnonia.module_member.R.id.bet_content, SportTypeConvert.getBetInfo(item.getBetContent(), item.getBetContentExt()));
        // betResultBean stays null when the bet result is empty or fails to parse. Parse
        // exceptions are caught and printed, so a malformed result shows the placeholder instead
        // of stopping the bind.
        BetResultBean betResultBean = null;
        String betResult = item.getBetResult();
        if (!TextUtils.isEmpty(betResult)) {
            try {
                betResultBean = new Gson().fromJson(betResult, BetResultBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        helper.setText(com.alnonia.module_member.R.id.match_result, betResultBean != null ? betResultBean.getHomeScore() + NPStringFog.decode("") + betResultBean.getAwayScore() : (show1And4 ? NPStringFog.decode("") : NPStringFog.decode("")));
        // 状态,输赢
        helper.setTextColorRes(com.alnonia.module_member.R.id.betWinLose, R.color.text_gray);
        // The text color was reset to gray just above, so a recycled row that showed a win does
        // not keep the win color. Status 5 shows the lose text, status 6 shows the win text in a
        // decoded color, and any other status shows a placeholder.
        if (item.getStatus() == 5) {
            helper.setText(com.alnonia.module_member.R.id.betWinLose, com.blankj.utilcode.util.StringUtils.getString(R.string.输));
        } else if (item.getStatus() == 6) {
            helper.setText(com.alnonia.module_member.R.id.betWinLose, com.blankj.utilcode.util.StringUtils.getString(R.string.赢));
            helper.setTextColor(com.alnonia.module_member.R.id.betWinLose, ColorUtil.parseColor(NPStringFog.decode("")));
        } else {
            helper.setText(com.alnonia.module_member.R.id.betWinLose, show1And4 ? NPStringFog.decode("") : NPStringFog.decode(""));
        }
        // Hides the divider view only for the row whose item sits at the last position in the
        // data.
        helper.setGone(com.alnonia.module_member.R.id.views, (getItemCount() - 1) == getItemPosition(item));
    }

    @Override
    public int getItemCount() {
        getData();
        return super.getItemCount();
    }
}
