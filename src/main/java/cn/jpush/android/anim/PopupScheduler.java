/*
 * Works out how long to wait before an in-app popup may show, and builds the layout settings for
 * each orientation. The wait combines a suppress window written by saveNextShowTime and read by
 * getRemainingSuppressTime with the time since ActivityTracker last recorded a change.
 * computeDelay returns the larger of the two. cacheConfigs must run before getConfig, because
 * getConfig only reads the two static maps that cacheConfigs fills.
 */
package cn.jpush.android.anim;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import cn.jpush.android.cache.PreferenceStore;
import cn.jpush.android.data.PushMessage;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.timer.ActivityTracker;
import cn.jpush.android.message.PushConfig;
import cn.jpush.android.popup.BasePopup;
import cn.jpush.android.util.DisplayUtils;

import java.util.HashMap;

import obfuse.NPStringFog;

public class PopupScheduler {
   /**
    * Maps pushType to a one-entry map keyed by orientation value 1. cacheConfigs clears it first,
    * so it holds at most one pushType at a time.
    */
   private static HashMap<Integer, HashMap<Integer, PushConfig>> portraitConfigs = new HashMap();
   /**
    * Same shape as portraitConfigs, but the inner key is orientation value 2, the value getConfig
    * uses in landscape.
    */
   private static HashMap<Integer, HashMap<Integer, PushConfig>> landscapeConfigs = new HashMap();

   /**
    * Returns the milliseconds left in the stored suppress window. It returns 0 when nothing is
    * stored, the window has passed, or the stored text fails to parse.
    */
   private static long getRemainingSuppressTime(Context context) {
      String tag = NPStringFog.decode("");
      long held = 0L;

      try {
         // stored value holds the save time and the suppress duration
         String cache = PreferenceStore.readString(context);
         if (!TextUtils.isEmpty(cache)) {
            String[] parts = cache.split(NPStringFog.decode(""));
            // Both parts are in milliseconds, as saveNextShowTime writes them. A missing part or a
            // non-number throws, and the catch leaves held at 0.
            long savedTime = Long.parseLong(parts[0]);
            long expectedDuration = (long)Integer.parseInt(parts[1]);
            StringBuilder sb = new StringBuilder();
            sb.append(NPStringFog.decode(""));
            sb.append(savedTime);
            sb.append(NPStringFog.decode(""));
            sb.append(expectedDuration);
            Logger.d(tag, sb.toString());
            // The window counts from 3 seconds after the save time, and running time is floored at
            // 0. Example: saved at T with a 10000 ms window and now T+5000, running is 2000, so
            // held is 8000. At T+14000, held stays 0.
            long runningTime = System.currentTimeMillis() - (savedTime + 3000L);
            runningTime = 0L > runningTime ? 0L : runningTime;
            if (runningTime < expectedDuration) {
               held = expectedDuration - runningTime;
            }

            StringBuilder sb2 = new StringBuilder();
            sb2.append(NPStringFog.decode(""));
            sb2.append(held);
            sb2.append(NPStringFog.decode(""));
            sb2.append(runningTime);
            Logger.d(tag, sb2.toString());
         }
      } catch (Throwable ignored) {
      }

      return held;
   }

   /**
    * With isScaled, time already spent since the last ActivityTracker change is subtracted from
    * max; otherwise max is used whole. The result is never below the remaining suppress window.
    * Example: max 5000 and a last change 2000 ms ago, scaled, gives 3000. If 4000 ms of suppress
    * remain, the result is 4000.
    */
   public static long computeDelay(Context context, long max, boolean isScaled) {
      long sessionTime = ActivityTracker.getLastChangeTime();
      // Floored at 0 so a last-change time in the future cannot lengthen the scaled wait.
      long pastTime = Math.max(System.currentTimeMillis() - sessionTime, 0L);
      long constrainedPastTime = Math.max(max, 0L);
      long heldTime = getRemainingSuppressTime(context);
      long desiredTime = 0L;
      if (isScaled) {
         if (constrainedPastTime > pastTime) {
            desiredTime = constrainedPastTime - pastTime;
         }
      } else {
         desiredTime = constrainedPastTime;
      }

      long delay = Math.max(heldTime, desiredTime);
      StringBuilder sb = new StringBuilder();
      sb.append(NPStringFog.decode(""));
      sb.append(pastTime);
      sb.append(NPStringFog.decode(""));
      sb.append(constrainedPastTime);
      sb.append(NPStringFog.decode(""));
      sb.append(heldTime);
      sb.append(NPStringFog.decode(""));
      sb.append(desiredTime);
      sb.append(NPStringFog.decode(""));
      sb.append(delay);
      String log = sb.toString();
      Logger.d(NPStringFog.decode(""), log);
      StringBuilder sb2 = new StringBuilder();
      sb2.append(delay > 0L ? NPStringFog.decode("") : NPStringFog.decode(""));
      sb2.append(delay > 0L ? delay : pastTime);
      sb2.append(NPStringFog.decode(""));
      sb2.append(constrainedPastTime);
      Logger.d(NPStringFog.decode(""), sb2.toString());
      return delay;
   }

   /**
    * Orientation 2 reads landscapeConfigs and 1 reads portraitConfigs. Any other value, or a
    * pushType that cacheConfigs has not stored, returns null.
    */
   public static PushConfig getConfig(Context context, int pushType) {
      int mode = context.getResources().getConfiguration().orientation;
      StringBuilder sb = new StringBuilder();
      sb.append(NPStringFog.decode(""));
      sb.append(mode);
      sb.append(NPStringFog.decode(""));
      sb.append(pushType);
      String logMsg = sb.toString();
      String tag = NPStringFog.decode("");
      Logger.d(tag, logMsg);
      PushConfig config = null;
      if (0 > mode) {
         StringBuilder sb2 = new StringBuilder();
         sb2.append(NPStringFog.decode(""));
         sb2.append(mode);
         Logger.d(tag, sb2.toString());
      } else {
         HashMap protraitConfig;
         if (2 == mode) {
            protraitConfig = (HashMap)landscapeConfigs.get(pushType);
         } else {
            protraitConfig = null;
            if (1 == mode) {
               protraitConfig = (HashMap)portraitConfigs.get(pushType);
            }
         }

         Logger.d(tag, NPStringFog.decode("") + protraitConfig + NPStringFog.decode("") + pushType);
         if (protraitConfig == null || protraitConfig.size() == 0) {
            Logger.d(tag, NPStringFog.decode(""));
            return null;
         }

         // The inner map is keyed by orientation, so mode picks the entry cacheConfigs stored, key
         // 1 or key 2.
         config = (PushConfig)protraitConfig.get(mode);
      }

      return config;
   }

   /**
    * Replaces every cached entry, including those for other push types. Both configs take the
    * display metrics as they are at the moment of this call.
    */
   public static void cacheConfigs(Context context, PushMessage message, int pushType) {
      portraitConfigs.clear();
      landscapeConfigs.clear();
      PushConfig portraitConfig = createPortraitConfig(context, message, pushType);
      HashMap<Integer, PushConfig> portraitMap = new HashMap();
      portraitMap.put(Integer.valueOf(1), portraitConfig);
      portraitConfigs.put(pushType, portraitMap);
      PushConfig landscapeConfig = createLandscapeConfig(context, message, pushType);
      HashMap<Integer, PushConfig> landscapeMap = new HashMap();
      landscapeMap.put(Integer.valueOf(2), landscapeConfig);
      landscapeConfigs.put(pushType, landscapeMap);
   }

   /**
    * Stores the current time and the show duration converted from seconds to milliseconds, which
    * is the pair getRemainingSuppressTime parses. Example: showDuration 5 stores 5000.
    */
   public static void saveNextShowTime(Context context, long showDuration) {
      StringBuilder sb = new StringBuilder();
      sb.append(System.currentTimeMillis());
      sb.append(NPStringFog.decode(""));
      sb.append(showDuration * 1000L);
      PreferenceStore.writeString(context, sb.toString());
   }

   /**
    * Returns what is left of duration since the timestamp in preferences, or 0 once it has passed.
    * It returns the full duration when no positive timestamp is stored or reading throws.
    */
   public static long getAdjustedDelay(Context context, long duration) {
      String tag = NPStringFog.decode("");

      try {
         long cache = PreferenceStore.readLong(context);
         StringBuilder sb2 = new StringBuilder();
         sb2.append(NPStringFog.decode(""));
         sb2.append(cache);
         Logger.d(tag, sb2.toString());
         if (cache <= 0L) {
            return duration;
         } else {
            long currentTime = System.currentTimeMillis();
            // abs makes a future timestamp count as elapsed too. Example: duration 10000 with a
            // timestamp 4000 ms ago gives 6000; 12000 ms ago gives 0.
            long elapsedTime = Math.abs(currentTime - cache);
            StringBuilder sb3 = new StringBuilder();
            sb3.append(NPStringFog.decode(""));
            sb3.append(currentTime);
            Logger.d(tag, sb3.toString());
            StringBuilder sb4 = new StringBuilder();
            sb4.append(NPStringFog.decode(""));
            sb4.append(elapsedTime);
            Logger.d(tag, sb4.toString());
            if (elapsedTime > duration) {
               Logger.d(tag, NPStringFog.decode(""));
               return 0L;
            } else {
               long delay = duration - elapsedTime;
               StringBuilder sb5 = new StringBuilder();
               sb5.append(NPStringFog.decode(""));
               sb5.append(delay);
               Logger.d(tag, sb5.toString());
               return delay;
            }
         }
      } catch (Throwable e) {
         StringBuilder sb6 = new StringBuilder();
         sb6.append(NPStringFog.decode(""));
         sb6.append(duration);
         Logger.d(tag, sb6.toString());
         return duration;
      }
   }

   /**
    * Types other than 40 that are not image types get only width and height -1. The rest get 0.3
    * margins and limits of half the screen height and 90% of its width. Cancel and swipe are on,
    * enter and exit animations last 500 ms, and the show time is inAppTimeout seconds in
    * milliseconds.
    */
   private static PushConfig createPortraitConfig(Context context, PushMessage message, int pushType) {
      boolean isImageType = BasePopup.isImageType(pushType);
      if (40 != pushType && !isImageType) {
         return (new PushConfig()).setWidth(Integer.valueOf(-1)).setHeight(Integer.valueOf(-1));
      } else {
         DisplayMetrics dm = DisplayUtils.getDisplayMetrics(context);
         // Image types use -2; type 40 gets a fixed 94 dp in pixels.
         int h = isImageType ? -2 : DisplayUtils.dpToPx(context, 94);
         // Gravity is 48 when inAppMsgShowPos is 0, otherwise 80. Example: on a 1080 by 2340 pixel
         // display, maxHeight is 1170 and maxWidth is 972.
         return (new PushConfig()).setHorizontalMargin(Float.valueOf(0.3F)).setVerticalMargin(Float.valueOf(0.3F)).setMaxHeight(Integer.valueOf((int)((float)dm.heightPixels * 0.5F))).setMaxWidth(Integer.valueOf((int)((float)dm.widthPixels * 0.9F))).setWidth(Integer.valueOf(-1)).setHeight(Integer.valueOf(h)).setGravity(Integer.valueOf(0 == message.inAppMsgShowPos ? 48 : 80)).setFlags(Integer.valueOf(65824)).setMaxHeight(Integer.valueOf((int)((float)dm.heightPixels * 0.5F))).setMaxWidth(Integer.valueOf((int)((float)dm.widthPixels * 0.9F))).setCancelable(true).setEnterAnimEnabled(Boolean.TRUE).setExitAnimEnabled(Boolean.TRUE).setSwipeable(true).setShowDuration((long)(message.inAppTimeout * 1000)).setEnterAnimDuration(500.0F).setExitAnimDuration(500.0F);
      }
   }

   /**
    * Follows the same rules as createPortraitConfig, except that type 40 and image types get a
    * fixed width instead of -1.
    */
   private static PushConfig createLandscapeConfig(Context context, PushMessage message, int pushType) {
      boolean isImageType = BasePopup.isImageType(pushType);
      if (40 != pushType && !isImageType) {
         return (new PushConfig()).setWidth(Integer.valueOf(-1)).setHeight(Integer.valueOf(-1));
      } else {
         DisplayMetrics dm = DisplayUtils.getDisplayMetrics(context);
         // The width takes the metrics' height, so metrics of 1080 wide by 2340 high give a width
         // of 2340.
         int w = dm.heightPixels;
         int h = isImageType ? -2 : DisplayUtils.dpToPx(context, 94);
         return (new PushConfig()).setHorizontalMargin(Float.valueOf(0.3F)).setVerticalMargin(Float.valueOf(0.3F)).setMaxHeight(Integer.valueOf((int)((float)dm.heightPixels * 0.5F))).setMaxWidth(Integer.valueOf((int)((float)dm.widthPixels * 0.9F))).setGravity(Integer.valueOf(0 == message.inAppMsgShowPos ? 48 : 80)).setFlags(Integer.valueOf(65824)).setWidth(Integer.valueOf(w)).setHeight(Integer.valueOf(h)).setCancelable(true).setEnterAnimEnabled(Boolean.TRUE).setExitAnimEnabled(Boolean.TRUE).setSwipeable(true).setShowDuration((long)(message.inAppTimeout * 1000)).setEnterAnimDuration(500.0F).setExitAnimDuration(500.0F);
      }
   }
}
