/*
 * Holds one member's public profile and recent betting statistics as nullable public fields, with
 * two helpers that turn those statistics into display strings.
 */
package com.alnonia.module_member.personal.dto;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import java.math.BigDecimal;
import java.util.List;

import obfuse.NPStringFog;

public class UserInfoDTO {
    @Nullable
    public String guruId;
    @Nullable
    public String memberName;
    @Nullable
    public String nickname;
    @Nullable
    public String avatar;
    public long followersNum;
    @Nullable
    public String sumHitAmount;
    public long sevenDaysOrder;
    @Nullable
    public String sevenDaysProfit;
    @Nullable
    public List<String> tenTimesProfitLoss;
    public long sevenDaysHit;
    public long continuousHit;
    public boolean hasFollowed;
    public boolean isCp = false;

    /**
     * 七日下单数与命中数
     */
    public String hitCount(){
        // A long plus the decoded separator makes this string concatenation, so the result is the
        // order count, the separator, then the hit count.
        return sevenDaysOrder+NPStringFog.decode("")+sevenDaysHit;
    }

    /**
     * 七日的利率
     * */
    public String sevenInterestRate(){
        if (!TextUtils.isEmpty(sevenDaysProfit)){
            // intValue drops any fraction, and a non-numeric value makes BigDecimal throw
            // NumberFormatException.
            return String.valueOf(new BigDecimal(sevenDaysProfit).multiply(new BigDecimal(NPStringFog.decode(""))).intValue());
        }
        return NPStringFog.decode("");
    }

}
