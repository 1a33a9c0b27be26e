/*
 * Turns lottery draw results into short analysis strings and styled number views, and builds the
 * option grids shown when betting. Each analysis method splits a draw code on a separator, parses
 * the parts as integers and sums them. It then checks the sum against a per-game size threshold
 * and parity, and appends localized labels fetched through UIUtils or StringUtils. The SSC paths
 * hand five digits to syncBull, which scores them through getBullCount. The static mLotteryBetMap
 * is the only shared state; it is an unsynchronized HashMap, and nothing in this class reads or
 * clears it.
 */
package rdc.live.lottery.utils;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.RequiresApi;

import com.cv.impl.R;
import com.talvinor.LanguageUtil;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import obfuse.NPStringFog;

import rdc.live.common.util.StringUtils;
import rdc.live.common.util.UIUtils;

import org.jetbrains.annotations.NotNull;

/**
 * 具体到每一个游戏的解析的方法
 */
public class LotteryDataUtils {

    /** Bet info of a lottery fetched for the bet dialog, by its rule id. */
    public static final Map<String, rdc.live.coremodel.datamodel.http.entities.base.BaseData<com.cv.impl.bean.FullDataLottery>> mLotteryBetMap = new HashMap<>();

    /**
     * Converts num to its decimal string and delegates to LotteryUtils together with number; the
     * result depends entirely on that helper.
     */
    public static String getZodiac(int num, String number) {
        return LotteryUtils.getShengxiaoByNumber(String.valueOf(num), number);
    }

    /**
     * 在每个字符之间插入分隔符
     */
    public static String inserComma(String code) {
        // Builds the result by inserting the separator between every pair of adjacent characters;
        // an empty or one-character code comes back unchanged.
        StringBuilder sb = new StringBuilder();
        sb.append(code);
        int index = sb.length() - 1;
        int j;
        // Walking from the end toward index 1 means each insert happens left of positions already
        // handled, so earlier indices stay valid. For "123" the separator goes in at 2, then at 1,
        // giving 1, separator, 2, separator, 3.
        for (j = index; j > 0; j--) {
            sb.insert(j, NPStringFog.decode(""));
        }
        return sb.toString();
    }

    /**
     * 这里是计算五行
     */
    public static String setWuxin(Context context, String s, String number) {
        // The context argument is not used; s must parse as an integer or a NumberFormatException
        // is thrown before LotteryUtils is reached.
        return LotteryUtils.getWuXing(Integer.parseInt(s), number);
    }


    /**
     * PK10号码背景
     */
    @RequiresApi(api = 16)
    public static void setNum(int num, TextView mTextView) {
        // The text is always set, but only 1 through 10 get a ball background; any other value
        // keeps whatever background the view already had.
        mTextView.setText(String.valueOf(num));
        switch (num) {
            case 1:
                mTextView.setBackground(UIUtils.getDrawable(lib4.lottery.R.drawable.pk_one));
                break;
            case 2:
                mTextView.setBackground(UIUtils.getDrawable(lib4.lottery.R.drawable.pk_two));
                break;
            case 3:
                mTextView.setBackground(UIUtils.getDrawable(lib4.lottery.R.drawable.pk_three));
                break;
            case 4:
                mTextView.setBackground(UIUtils.getDrawable(lib4.lottery.R.drawable.pk_four));
                break;
            case 5:
                mTextView.setBackground(UIUtils.getDrawable(lib4.lottery.R.drawable.pk_five));
                break;
            case 6:
                mTextView.setBackground(UIUtils.getDrawable(lib4.lottery.R.drawable.pk_six));
                break;
            case 7:
                mTextView.setBackground(UIUtils.getDrawable(lib4.lottery.R.drawable.pk_sev));
                break;
            case 8:
                mTextView.setBackground(UIUtils.getDrawable(lib4.lottery.R.drawable.pk_eight));
                break;
            case 9:
                mTextView.setBackground(UIUtils.getDrawable(lib4.lottery.R.drawable.pk_nine));
                break;
            case 10:
                mTextView.setBackground(UIUtils.getDrawable(lib4.lottery.R.drawable.pk_ten));
                break;
        }
    }

    /**
     * Unlike setNum, this sets no text and only handles 1 to 6; other values leave the view
     * untouched.
     */
    @RequiresApi(api = 16)
    public static void setKsNum(int num, TextView mTextView) {
        switch (num) {
            case 1:
                mTextView.setBackground(UIUtils.getDrawable(lib4.lottery.R.drawable.ks_one));
                break;
            case 2:
                mTextView.setBackground(UIUtils.getDrawable(lib4.lottery.R.drawable.ks_two));
                break;
            case 3:
                mTextView.setBackground(UIUtils.getDrawable(lib4.lottery.R.drawable.ks_three));
                break;
            case 4:
                mTextView.setBackground(UIUtils.getDrawable(lib4.lottery.R.drawable.ks_four));
                break;
            case 5:
                mTextView.setBackground(UIUtils.getDrawable(lib4.lottery.R.drawable.ks_five));
                break;
            case 6:
                mTextView.setBackground(UIUtils.getDrawable(lib4.lottery.R.drawable.ks_six));
                break;
        }
    }

    /**
     * 以下是开奖分析的内容
     */

    public static String calculateKuaiSan(String code) {
        // Splits the draw code into its dice values; a non-numeric part throws
        // NumberFormatException during summing.
        List<String> data = Arrays.asList(code.split(NPStringFog.decode("")));
        StringBuffer sb = new StringBuffer();
        // Only a code with exactly three parts is analysed; otherwise the buffer stays empty
        // before the marker check below.
        if (data.size() == 3) {
            Integer first = 0;
            for (int i = 0; i < data.size(); i++) {
                // Empty parts add nothing to the sum, so they are skipped rather than parsed.
                if (!StringUtils.isEmpty(data.get(i)))
                    first += Integer.parseInt(data.get(i));
            }
            sb.append(first + NPStringFog.decode(""));
            // Sums of 10 or less count as small. For dice 1, 4, 6 the sum is 11, so the result is
            // big, and 11 is odd, so singular.
            if (first < 11) {
                sb.append(UIUtils.getString(R.string.lottery_small) + NPStringFog.decode(""));
            } else {
                sb.append(UIUtils.getString(R.string.lottery_big) + NPStringFog.decode(""));
            }
            if (first % 2 == 1) {
                sb.append(UIUtils.getString(R.string.lottery_singular));
            } else {
                sb.append(UIUtils.getString(R.string.lottery_dual));
            }
        }

        // If the built text contains the marker, the whole analysis is replaced by a fixed
        // sequence of pieces instead of the computed labels.
        if (sb.indexOf(NPStringFog.decode("")) != -1) {
            sb.delete(0, sb.length());
            sb.append(NPStringFog.decode(""));
            sb.append(NPStringFog.decode(""));
            sb.append(NPStringFog.decode(""));
        }


        return sb.toString();
    }

    /**
     * 号码所属的波色
     */
    public static String getNumSelectTextColor(Context context, String s) {
        // Each call loads the three colour arrays from resources, and s is matched against their
        // string entries exactly.
        List<String> red = Arrays.asList(context.getResources().getStringArray(R.array.red_ball));
        List<String> blue = Arrays.asList(context.getResources().getStringArray(R.array.blue_ball));
        List<String> green = Arrays.asList(context.getResources().getStringArray(R.array.green_ball));
        // Red is checked first, so a number listed in both red and another array returns the red
        // value.
        if (red.contains(s)) {
            return NPStringFog.decode("");
        }
        // 蓝波与未匹配的号码返回同一个值
        String blueOrDefault = NPStringFog.decode("");
        if (blue.contains(s)) {
            return blueOrDefault;
        } else if (green.contains(s)) {
            return NPStringFog.decode("");
        } else {
            return blueOrDefault;
        }
    }

    /**
     * 幸运28
     */
    public static String calculatePcDd(String code) {
        // Every part must parse as an integer, otherwise NumberFormatException is thrown; the
        // total is labelled with the sum title.
        List<String> data = Arrays.asList(code.split(NPStringFog.decode("")));

        StringBuffer sb = new StringBuffer();
        int should = 0;
        for (int i = 0; i < data.size(); i++) {
            should = should + Integer.parseInt(data.get(i));
        }
        sb.append(StringUtils.getString2(R.string.和值) + NPStringFog.decode("") + should + NPStringFog.decode(""));
        // A sum of 14 or more is big. For 3, 5, 6 the total is 14, giving big and, since 14 is
        // even, double.
        if (should >= 14) {
            sb.append(StringUtils.getString2(R.string.大) + NPStringFog.decode(""));
        } else {
            sb.append(StringUtils.getString2(R.string.小) + NPStringFog.decode(""));
        }
        if (should % 2 == 0) {
            sb.append(StringUtils.getString2(R.string.双) + NPStringFog.decode(""));
        } else {
            sb.append(StringUtils.getString2(R.string.单) + NPStringFog.decode(""));
        }
        return sb.toString();
    }

    /**
     * Sums every digit of the draw and appends size, parity, the first-versus-last comparison and,
     * for five digits, the bull result.
     */
    public static String calculateSSC(String code) {
        List<String> data = Arrays.asList(code.split(NPStringFog.decode("")));
        StringBuffer sb = new StringBuffer();
        int should = 0;
        for (int i = 0; i < data.size(); i++) {
            should = should + Integer.parseInt(data.get(i));
        }
        sb.append(should + NPStringFog.decode(""));
        // The big threshold is above 22. For 1, 2, 3, 4, 5 the sum is 15, so small, and odd, so
        // singular.
        if (should > 22) {
            sb.append(UIUtils.getString(R.string.lottery_big) + NPStringFog.decode(""));
        } else {
            sb.append(UIUtils.getString(R.string.lottery_small) + NPStringFog.decode(""));
        }
        if (should % 2 == 0) {
            sb.append(UIUtils.getString(R.string.lottery_dual) + NPStringFog.decode(""));
        } else {
            sb.append(UIUtils.getString(R.string.lottery_singular) + NPStringFog.decode(""));
        }

        // Compares the first and last digits: greater gives long, smaller gives hu and equal gives
        // he. In the example, 1 < 5 gives hu.
        if (Integer.parseInt(data.get(0)) > Integer.parseInt(data.get(data.size() - 1))) {
            sb.append(UIUtils.getString(R.string.lottery_long) + NPStringFog.decode(""));
        } else if (Integer.parseInt(data.get(0)) < Integer.parseInt(data.get(data.size() - 1))) {
            sb.append(UIUtils.getString(R.string.lottery_hu) + NPStringFog.decode(""));
        } else {
            sb.append(UIUtils.getString(R.string.lottery_he) + NPStringFog.decode(""));
        }

        // The bull score needs exactly five digits. For 1, 2, 3, 4, 5, the triple 1+4+5 = 10
        // leaves 2+3 = 5, and 2+3+5 likewise leaves 5, so the score is 5.
        if (data.size() == 5) {
            int[] number = new int[5];
            for (int i = 0; i < 5; i++) {
                number[i] = Integer.parseInt(data.get(i));
            }
            sb.append(syncBull(number));
        }

        // As in calculateKuaiSan, finding the marker discards the computed labels and substitutes
        // a fixed sequence.
        if (sb.indexOf(NPStringFog.decode("")) != -1) {
            sb.delete(0, sb.length());
            sb.append(NPStringFog.decode(""));
            sb.append(NPStringFog.decode(""));
            sb.append(NPStringFog.decode(""));
            sb.append(NPStringFog.decode(""));
            sb.append(NPStringFog.decode(""));
        }

        return sb.toString();
    }


    /**
     * 六合彩的分析，其实只是计算特码的
     */
    @RequiresApi(api = 16)
    public static void sixCodeColor(int code, TextView mTextView) {
        // Zero or negative codes show placeholder text on a pattern background and return early,
        // so no colour is applied.
        if (code <= 0) {
            mTextView.setText(NPStringFog.decode(""));
            mTextView.setBackground(UIUtils.getDrawable(R.drawable.icon_ball_pattern));
            return;
        }
        // Single-digit codes get a prefix before the number, while 10 and above are shown as is.
        if (code < 10) {
            mTextView.setText(NPStringFog.decode("") + code);
        } else {
            mTextView.setText(String.valueOf(code));
        }
        //红波
        if (code == 1 || code == 2 || code == 7
                || code == 8 || code == 12 || code == 13
                || code == 18 || code == 19 || code == 23
                || code == 24 || code == 29 || code == 30
                || code == 34 || code == 35 || code == 40
                || code == 45 || code == 46) {
            // Only the listed numbers get red or blue; every other positive code, including values
            // above 49, falls through to green.
            mTextView.setBackground(UIUtils.getDrawable(lib4.lottery.R.drawable.icon_liuhc_red));
        } else if (code == 3 || code == 4 || code == 9
                || code == 10 || code == 14 || code == 15
                || code == 20 || code == 25 || code == 26
                || code == 31 || code == 36 || code == 37
                || code == 41 || code == 42 || code == 47
                || code == 48
        ) {
            //蓝波
            mTextView.setBackground(UIUtils.getDrawable(lib4.lottery.R.drawable.icon_liuhc_blue));
        } else {
            //绿波
            //  5, 6, 11, 16, 17, 21, 22, 27, 28, 32, 33, 38, 39, 43, 44, 49
            mTextView.setBackground(UIUtils.getDrawable(lib4.lottery.R.drawable.icon_liuhc_green));
        }

    }

    /**
     * 这里是计算牛牛的
     */
    public static String syncBull(int[] cards) {
        // Scores a hand of cards: face values above 10 count as 10, and the capped values and
        // their total are passed to getBullCount.
        List<Integer> cardNum = new ArrayList<>();
        int sum = 0;
        for (int i = 0; i < cards.length; i++) {
            // The capping writes back into the caller's array, so the caller sees the capped
            // values after the call.
            if (cards[i] > 10) cards[i] = 10;
            cardNum.add(cards[i]);
            sum += cards[i];
        }
        // A score of 10 maps to the niuNiu label, and -1 (no qualifying triple) maps to wuniu.
        // Scores 1 to 9 are joined with the niu label.
        int cowNum = getBullCount(cardNum, sum);
        if (cowNum == 10)
            return UIUtils.getString(R.string.lottery_niuNiu);
        else if (cowNum == -1) return UIUtils.getString(R.string.lottery_wuniu);
        else {
            // The label order depends on the language: if the current language icon is the Chinese
            // one, the label comes before the number; otherwise the number comes first.
            if (LanguageUtil.getCurrentLanguage().getIconRes() == R.drawable.icon_language_cn)
                return UIUtils.getString(R.string.lottery_niu) + NPStringFog.decode("") + cowNum;
            else return cowNum + NPStringFog.decode("") + UIUtils.getString(R.string.lottery_niu);
        }
    }

    /**
     * Returns the best score among groups of three whose sum is a multiple of 10, or -1 for a null
     * list, fewer than three values, or no such group.
     */
    private static int getBullCount(List<Integer> nums, int sum) {
        if (nums == null || nums.size() < 3) {
            return -1;
        }
        int max = -1;
        int k = 3;
        // Each group of three yielded by Combinations is summed; groups whose sum is not a
        // multiple of 10 are skipped.
        Combinations<Integer> comb = new Combinations<>(nums, k);
        for (List<Integer> c : comb) {
            int sumtemp = 0;
            for (int i = 0; i < c.size(); i++) {
                sumtemp += c.get(i);
            }
            if (sumtemp % 10 != 0) {
                continue;
            }
            // The score is the remaining cards' total modulo 10, with 0 promoted to 10. For 1, 2,
            // 7, 4, 8 (sum 22), the triple 1+2+7 = 10 scores (22−10)%10 = 2.
            int cur = (sum - sumtemp) % 10;
            if (cur == 0) {
                cur = 10;
            }
            if (cur > max) {
                max = cur;
            }
        }
        return max;
    }

    /**
     * Formats n with a DecimalFormat pattern; a new formatter is created on every call.
     */
    public static String addZero(int n) {
        DecimalFormat df = new DecimalFormat(NPStringFog.decode(""));
        return df.format(n);
    }

    /**
     * One group holding the values 1 through 6, each with the same numeric argument 2 and the same
     * extra string.
     */
    public static List<List<BuyListEntity>> getKuaiErbutong() {
        List<List<BuyListEntity>> lists = new ArrayList<>();
        List<BuyListEntity> one = new ArrayList<>();
        for (int j = 1; j < 7; j++) {
            one.add(new BuyListEntity(String.valueOf(j), 2, NPStringFog.decode("")));
        }
        lists.add(one);
        return lists;
    }

    /**
     * Like getKuaiErbutong, but each label is the number with a suffix appended.
     */
    public static List<List<BuyListEntity>> getKuaiDudan() {
        List<List<BuyListEntity>> lists = new ArrayList<>();
        List<BuyListEntity> all = new ArrayList<>();
        for (int j = 1; j < 7; j++) {
            all.add(new BuyListEntity(j + NPStringFog.decode(""), 2, NPStringFog.decode("")));
        }
        lists.add(all);
        return lists;
    }

    /**
     * Two separate groups, each holding its own new 1 to 6 entries, so selecting an entry in one
     * group does not touch the other.
     */
    public static List<List<BuyListEntity>> getKuaiDantuo() {
        List<List<BuyListEntity>> lists = new ArrayList<>();
        List<BuyListEntity> one = new ArrayList<>();
        for (int j = 1; j < 7; j++) {
            one.add(new BuyListEntity(String.valueOf(j), 2, NPStringFog.decode("")));
        }
        lists.add(one);

        List<BuyListEntity> two = new ArrayList<>();
        for (int j = 1; j < 7; j++) {
            two.add(new BuyListEntity(String.valueOf(j), 2, NPStringFog.decode("")));
        }
        lists.add(two);
        return lists;
    }

    /**
     * The first group has a single entry created with 3. The second has fifteen entries created
     * with 1, each with a fixed label.
     */
    public static List<List<BuyListEntity>> getKuaiLianhao() {
        List<List<BuyListEntity>> lists = new ArrayList<>();
        List<BuyListEntity> one = new ArrayList<>();
        one.add(new BuyListEntity(NPStringFog.decode(""), 3, NPStringFog.decode("")));
        lists.add(one);
        List<BuyListEntity> two = new ArrayList<>();
        two.add(new BuyListEntity(NPStringFog.decode(""), 1, NPStringFog.decode("")));
        two.add(new BuyListEntity(NPStringFog.decode(""), 1, NPStringFog.decode("")));
        two.add(new BuyListEntity(NPStringFog.decode(""), 1, NPStringFog.decode("")));
        two.add(new BuyListEntity(NPStringFog.decode(""), 1, NPStringFog.decode("")));
        two.add(new BuyListEntity(NPStringFog.decode(""), 1, NPStringFog.decode("")));
        two.add(new BuyListEntity(NPStringFog.decode(""), 1, NPStringFog.decode("")));
        two.add(new BuyListEntity(NPStringFog.decode(""), 1, NPStringFog.decode("")));
        two.add(new BuyListEntity(NPStringFog.decode(""), 1, NPStringFog.decode("")));
        two.add(new BuyListEntity(NPStringFog.decode(""), 1, NPStringFog.decode("")));
        two.add(new BuyListEntity(NPStringFog.decode(""), 1, NPStringFog.decode("")));
        two.add(new BuyListEntity(NPStringFog.decode(""), 1, NPStringFog.decode("")));
        two.add(new BuyListEntity(NPStringFog.decode(""), 1, NPStringFog.decode("")));
        two.add(new BuyListEntity(NPStringFog.decode(""), 1, NPStringFog.decode("")));
        two.add(new BuyListEntity(NPStringFog.decode(""), 1, NPStringFog.decode("")));
        two.add(new BuyListEntity(NPStringFog.decode(""), 1, NPStringFog.decode("")));
        lists.add(two);
        return lists;
    }

    /**
     * The first group holds dice 1 to 6 with 2. The second holds a single entry created with 6.
     */
    public static List<List<BuyListEntity>> getKuaiTongxuan() {
        List<List<BuyListEntity>> lists = new ArrayList<>();
        List<BuyListEntity> one = new ArrayList<>();
        for (int j = 1; j < 7; j++) {
            one.add(new BuyListEntity(String.valueOf(j), 2, NPStringFog.decode("")));
        }
        lists.add(one);
        List<BuyListEntity> two = new ArrayList<>();
        two.add(new BuyListEntity(NPStringFog.decode(""), 6, NPStringFog.decode("")));
        lists.add(two);
        return lists;
    }

    /**
     * Five groups, one per position, each with digits 0 through 9.
     */
    public static List<List<BuyListEntity>> getSsc15Qiu() {
        List<List<BuyListEntity>> lists = new ArrayList<>();
        for (int j = 0; j < 5; j++) {
            List<BuyListEntity> one = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                one.add(new BuyListEntity(String.valueOf(i), 1, NPStringFog.decode("")));
            }
            lists.add(one);
        }
        return lists;
    }

    /**
     * Five groups, each holding 1 through 10 with labels from addZero.
     */
    public static List<List<BuyListEntity>> getPk15Ming() {
        List<List<BuyListEntity>> lists = new ArrayList<>();
        for (int j = 0; j < 5; j++) {
            List<BuyListEntity> one = new ArrayList<>();
            for (int i = 1; i < 11; i++) {
                one.add(new BuyListEntity(addZero(i), 1, NPStringFog.decode("")));
            }
            lists.add(one);
        }
        return lists;
    }

    /**
     * Three groups of digits 0 to 9, built with the single-argument constructor.
     */
    public static List<List<BuyListEntity>> getP3() {
        List<List<BuyListEntity>> lists = new ArrayList<>();
        for (int j = 0; j < 3; j++) {
            List<BuyListEntity> one = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                one.add(new BuyListEntity(String.valueOf(i)));
            }
            lists.add(one);
        }
        return lists;
    }

    /**
     * Same as getP3 but with five groups.
     */
    public static List<List<BuyListEntity>> getP5() {
        List<List<BuyListEntity>> lists = new ArrayList<>();
        for (int j = 0; j < 5; j++) {
            List<BuyListEntity> one = new ArrayList<>();
            for (int i = 0; i < 10; i++) {
                one.add(new BuyListEntity(String.valueOf(i)));
            }
            lists.add(one);
        }
        return lists;
    }
    /**
     * Does the same analysis as calculateSSC for an already split list, but has no marker
     * substitution. An empty list or one that is too short fails with an exception when indices 0
     * and 4 are read.
     */
    @NotNull
    public static String getSScStatue(List<String> data) {
        String status;
        int sum = 0;
        for (int i = 0; i < data.size(); i++) {
            sum += Integer.parseInt(data.get(i));
        }
        //总和大小
        if (sum > 22) {
            status = sum + NPStringFog.decode("") + UIUtils.getString( R.string.lottery_big) + NPStringFog.decode("");
        } else {
            status = sum + NPStringFog.decode("") + UIUtils.getString(R.string.lottery_small) + NPStringFog.decode("");
        }
        //总和单双
        if (sum % 2 == 0) {
            status = status + UIUtils.getString( R.string.lottery_dual) + NPStringFog.decode("");
        } else {
            status = status + UIUtils.getString(R.string.lottery_singular) + NPStringFog.decode("");
        }
        //龙虎
        if (Integer.parseInt(data.get(0)) > Integer.parseInt(data.get(4))) {
            // The comparison always uses index 4 rather than the last index, so a list shorter
            // than five throws IndexOutOfBoundsException.
            status = status + UIUtils.getString( R.string.lottery_long) + NPStringFog.decode("");
        } else if (Integer.parseInt(data.get(0)) < Integer.parseInt(data.get(4))) {
            status = status + UIUtils.getString( R.string.lottery_hu) + NPStringFog.decode("");
        } else {
            status = status + UIUtils.getString( R.string.lottery_he) + NPStringFog.decode("");
        }
        // The bull result is appended only when there are exactly five entries; longer lists still
        // pass the long/hu check above.
        if (data.size() == 5) {
            int[] number = new int[5];
            for (int i = 0; i < 5; i++) {
                number[i] = Integer.parseInt(data.get(i));
            }
            status += LotteryDataUtils.syncBull(number);
        }
        return status;
    }

    /**
     * Analyses a race draw: every part must parse as an integer, and at least five parts are
     * needed for the comparisons below.
     */
    public static String calculateBJPK(String code) {
        List<String> data = Arrays.asList(code.split(NPStringFog.decode("")));
        List<Integer> list = new ArrayList<>();
        for (String str : data) {
            list.add(Integer.parseInt(str));
        }
        StringBuffer sb = new StringBuffer();
        // Only the first two positions are summed. Above 11 is big, so for 3 and 8 the sum 11 is
        // small and odd.
        int should = list.get(0) + list.get(1);
        sb.append(should + NPStringFog.decode(""));
            if (should > 11) {
                sb.append(UIUtils.getString(R.string.lottery_big) + NPStringFog.decode(""));
            } else {
                sb.append(UIUtils.getString(R.string.lottery_small) + NPStringFog.decode(""));
            }
            if (should % 2 == 0) {
                sb.append(UIUtils.getString(R.string.lottery_dual) + NPStringFog.decode(""));
            } else {
                sb.append(UIUtils.getString(R.string.lottery_singular) + NPStringFog.decode(""));
            }

        // Positions one to five are compared with their mirror from the end (first with last,
        // second with second-to-last, and so on). Greater gives long; equal or smaller gives hu,
        // so there is no tie label here.
        if (list.get(0) > list.get(list.size() - 1)) {
            sb.append(UIUtils.getString(R.string.lottery_long) + NPStringFog.decode(""));
        } else {
            sb.append(UIUtils.getString(R.string.lottery_hu) + NPStringFog.decode(""));
        }
        if (list.get(1) > list.get(list.size() - 2)) {
            sb.append(UIUtils.getString(R.string.lottery_long) + NPStringFog.decode(""));
        } else {
            sb.append(UIUtils.getString(R.string.lottery_hu) + NPStringFog.decode(""));
        }
        if (list.get(2) > list.get(list.size() - 3)) {
            sb.append(UIUtils.getString(R.string.lottery_long) + NPStringFog.decode(""));
        } else {
            sb.append(UIUtils.getString(R.string.lottery_hu) + NPStringFog.decode(""));
        }
        if (list.get(3) > list.get(list.size() - 4)) {
            sb.append(UIUtils.getString(R.string.lottery_long) + NPStringFog.decode(""));
        } else {
            sb.append(UIUtils.getString(R.string.lottery_hu) + NPStringFog.decode(""));
        }
        if (list.get(4) > list.get(list.size() - 5)) {
            sb.append(UIUtils.getString(R.string.lottery_long));
        } else {
            sb.append(UIUtils.getString(R.string.lottery_hu));
        }

        // Finding the marker replaces all computed labels with a fixed sequence of eight pieces.
        if (sb.indexOf(NPStringFog.decode("")) != -1) {
            sb.delete(0, sb.length());
            sb.append(NPStringFog.decode(""));
            sb.append(NPStringFog.decode(""));
            sb.append(NPStringFog.decode(""));
            sb.append(NPStringFog.decode(""));
            sb.append(NPStringFog.decode(""));
            sb.append(NPStringFog.decode(""));
            sb.append(NPStringFog.decode(""));
            sb.append(NPStringFog.decode(""));
        }

        return sb.toString();
    }

}
