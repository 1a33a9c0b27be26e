/*
 * Converts dp values to pixels and reports screen height, caching density and height in static
 * fields the first time either is needed. The metrics are read by reflection from a static field,
 * with the context's resources used as the fallback.
 */
package com.tencent.smtt.sdk.ui.dialog;

import android.content.Context;
import android.util.DisplayMetrics;

import java.lang.reflect.Field;

import obfuse.NPStringFog;

public class DisplayUtil {
  private static int cachedSize = -1;
  /**
   * -1 is the unset marker that triggers initMetrics.
   */
  private static float density = -1.0F;
  private static int screenHeight = -1;

  public static int getScreenHeight(Context context) {
    if (screenHeight == -1) {
      initMetrics(context);
    }
    return screenHeight;
  }

  /**
   * The dp value is halved before scaling, e.g. dp 20 gives 10 dips, which at density 3.0 becomes
   * 30 px.
   */
  public static int dpToPixels(Context context, float dp) {
    return toPixels(context, (dp * 160.0F) / 320.0F);
  }

  private static int toPixels(Context context, float dips) {
    if (density == -1.0F) {
      initMetrics(context);
    }
    // Adding 0.5 before the int cast rounds to the nearest pixel for positive values, e.g. 10.4
    // becomes 10 and 10.6 becomes 11.
    return (int) ((dips * density) + 0.5F);
  }

  private static void initMetrics(Context context) {
    if (density < 0.0F) {
      try {
        Field metricsField = Class.forName(NPStringFog.decode(""))
            .getDeclaredField(NPStringFog.decode(""));
        metricsField.setAccessible(true);
        Object objMetrics = metricsField.get((Object) null);
        // The fields are only set when the reflected value is a DisplayMetrics.
        if (objMetrics instanceof DisplayMetrics) {
          DisplayMetrics metrics = (DisplayMetrics) objMetrics;
          density = metrics.density;
          screenHeight = metrics.heightPixels;
        }
      } catch (Exception localReflectiveOperationException) {
        // Runs only when the reflective lookup throws.
        DisplayMetrics metrics2 = context.getResources().getDisplayMetrics();
        density = metrics2.density;
        screenHeight = metrics2.heightPixels;
      }
    }
  }
}
