package rdc.live.lottery.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** Exact arithmetic for the highest possible winnings of a bet. */
public class LotteryMaxOddsUtils {

    public static BigDecimal multiply(BigDecimal a, BigDecimal b) {
        if (a == null || b == null) {
            return BigDecimal.ZERO;
        }
        return a.multiply(b);
    }

    public static BigDecimal add(BigDecimal a, BigDecimal b, int scale) {
        BigDecimal sum = (a == null ? BigDecimal.ZERO : a).add(b == null ? BigDecimal.ZERO : b);
        return sum.setScale(scale, RoundingMode.HALF_UP);
    }
}
