/*
 * Schedules push message actions on the main thread and tracks the one message waiting to be
 * shown. sendDelayedMessage wraps a message as JSON in an android.os.Message whose what is the
 * action code. It sets the delay from PopupScheduler, and ActionHandler parses the message back
 * and routes each code to PushDispatcher. setActionId sets pendingId, runPendingAction takes the
 * matching message out of PushCache into pendingMessage, and finishPending removes it.
 */
package cn.jpush.android.dispatch3;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import cn.jpush.android.anim.PopupScheduler;
import cn.jpush.android.cache.PushCache;
import cn.jpush.android.data.MessageCleaner;
import cn.jpush.android.data.PushMessage;
import cn.jpush.android.dispatch2.PushDispatcher;
import cn.jpush.android.helper.JCoreHelper;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.helper.StatsReporter;
import cn.jpush.android.local.JPushConstants;
import cn.jpush.android.notification.NotificationUtils;
import cn.jpush.android.util.AppEnvUtils;
import cn.jpush.android.util.FileUtils;

import obfuse.NPStringFog;

public class ActionManager2 {
   /**
    * Volatile so the double-checked lock in getInstance publishes a fully built instance.
    */
   private static volatile ActionManager2 instance;
   private String pendingId;
   private PushMessage pendingMessage;
   private ActionHandler handler;

   public static ActionManager2 getInstance() {
      if (instance == null) {
         synchronized(ActionManager2.class) {
            if (instance == null) {
               instance = new ActionManager2();
            }
         }
      }

      return instance;
   }

   /**
    * Creates the main-looper handler lazily and retries once if creation throws. If both attempts
    * fail, it returns null.
    */
   private synchronized Handler getHandler() {
      if (this.handler == null) {
         try {
            this.handler = new ActionHandler(Looper.getMainLooper());
         } catch (Throwable e) {
            Logger.w(NPStringFog.decode(""), NPStringFog.decode("") + e.getMessage());

            // retry once
            try {
               this.handler = new ActionHandler(Looper.getMainLooper());
            } catch (Throwable ignored) {
            }
         }
      }

      return this.handler;
   }

   /**
    * Removes every queued message whose what equals action, so that scheduled action never runs.
    */
   public void cancelMessage(int action) {
      Handler handler = this.getHandler();
      if (handler.hasMessages(action)) {
         String title = NPStringFog.decode("") + action;
         Logger.d(NPStringFog.decode(""), title);
         this.getHandler().removeMessages(action);
      }

   }

   /**
    * Does nothing when PushCache is empty. Otherwise pendingMessage becomes the cached message
    * matching pendingId, possibly null, and only a non-null one is dispatched on the major
    * executor.
    */
   public void runPendingAction(Context context) {
      int poolCount = PushCache.getInstance().size();
      String tag = NPStringFog.decode("");
      if (0 >= poolCount) {
         Logger.d(tag, NPStringFog.decode(""));
      } else {
         Logger.d(tag, NPStringFog.decode("") + this.pendingId);
         this.pendingMessage = PushCache.getInstance().takeMatching(this.pendingId);
         if (this.pendingMessage != null) {
            Logger.d(tag, NPStringFog.decode(""));
            JCoreHelper.majorExecutor(context, tag, new PushDispatcher.DispatchTask(context, this.pendingMessage));
         } else {
            Logger.d(tag, NPStringFog.decode(""));
         }
      }

   }

   /**
    * A null context does nothing, and a null bundle is replaced with an empty one.
    */
   public void sendToService(Context context, Bundle bundle, String action) {
      if (context != null) {
         if (bundle == null) {
            bundle = new Bundle();
         }

         JCoreHelper.runActionWithService(context, NPStringFog.decode(""), action, bundle);
      }

   }

   public void dismiss(Context context, String msgId) {
      PushDispatcher.getInstance().handleBatch(context, msgId);
   }

   /**
    * Expects pendingMessage to have been set by runPendingAction. With shouldDelete, its directory
    * is cleared and its type blocked; the cache entry is removed either way.
    */
   public void finishPending(Context context, boolean shouldDelete) {
      if (shouldDelete) {
         FileUtils.clearDirectory(context, this.pendingMessage.msgId);
         PushCache.getInstance().blockType(this.pendingMessage);
      }

      PushCache.getInstance().remove(this.pendingMessage.msgId);
   }

   public void clearMessage(Context context, PushMessage message) {
      if (context != null && message != null) {
         Logger.d(NPStringFog.decode(""), "");
         MessageCleaner.clear(context, message);
      }

   }

   /**
    * A null message only reports event 2004 for msgId. Otherwise, event 2005 is reported unless
    * msgType is 40, and the message is cached before the notification event is sent.
    */
   public void handleNotification(Context context, PushMessage message, String msgId) {
      String tag = NPStringFog.decode("");
      String prefix = NPStringFog.decode("");
      Logger.d(tag, prefix + this.pendingId);
      if (message == null) {
         Logger.d(tag, NPStringFog.decode(""));
         StatsReporter.reportEvent(context, msgId, 2004L, 4);
      } else {
         if (40 != message.msgType) {
            StatsReporter.reportEvent(context, message.msgId, 2005L, 4);
         }

         PushCache.getInstance().add(message);
         getInstance().launchAction(context, message, NPStringFog.decode(""));
      }
   }

   /**
    * The int is passed on as the action code, not as a time; sendDelayedMessage works out the wait
    * itself.
    */
   public void dispatch(Context context, PushMessage message, int delay) {
      this.sendDelayedMessage(context, message, delay);
   }

   public void launchAction(Context context, PushMessage message, String type) {
      NotificationUtils.sendNotificationEvent(context, type, message, (Intent)null);
   }

   public void sendDelayedMessage(Context context, PushMessage message, int action) {
      String tag = NPStringFog.decode("");

      try {
         // A new 1002 replaces any queued one, and 1003 removes it.
         if (action == 1003 || action == 1002) {
            this.cancelMessage(1002);
         }

         long delay = 0L;
         long timeout = 0L;
         // the delay is only applied to 1002 messages; 1005 is always sent after one second
         if (1 == message.sourceChannel) {
            delay = message.inAppDuration;
            if (action == 1002) {
               timeout = PopupScheduler.computeDelay(context, delay, true);
            }
         } else if (4 == message.sourceChannel) {
            if (PushDispatcher.getInstance().hasPending()) {
               delay = PopupScheduler.getAdjustedDelay(context, message.fetchTime);
            }

            if (action == 1002) {
               timeout = PopupScheduler.computeDelay(context, delay, false);
            }
         } else {
            // Other channels fall back to retryInterval when nothing is pending.
            if (PushDispatcher.getInstance().hasPending()) {
               delay = PopupScheduler.getAdjustedDelay(context, message.fetchTime);
            } else {
               delay = message.retryInterval;
            }

            if (action == 1002) {
               timeout = PopupScheduler.computeDelay(context, delay, false);
            }
         }

         if (action == 1005) {
            timeout = 1000L;
         }

         // Actions other than 1002 and 1005 keep timeout 0 and run as soon as the main looper
         // reaches them.
         Bundle b = new Bundle();
         b.putString(NPStringFog.decode(""), message.toJsonString());
         Message msg = new Message();
         msg.what = action;
         // The cast to int only affects arg1; sendMessageDelayed gets the full long.
         msg.arg1 = (int)timeout;
         msg.setData(b);
         this.getHandler().sendMessageDelayed(msg, timeout);
         StringBuilder sb = new StringBuilder();
         sb.append(NPStringFog.decode(""));
         sb.append(timeout);
         sb.append(NPStringFog.decode(""));
         sb.append(action);
         Logger.dd(tag, sb.toString());
      } catch (Throwable e) {
         Logger.w(tag, NPStringFog.decode("") + e.getMessage());
      }

   }

   /**
    * Replaces the id that runPendingAction matches against and clears the blocked types in
    * PushCache.
    */
   public void setActionId(Context context, String actionId) {
      StringBuilder sb = new StringBuilder();
      sb.append(NPStringFog.decode(""));
      sb.append(this.pendingId);
      sb.append(NPStringFog.decode(""));
      sb.append(actionId);
      Logger.d(NPStringFog.decode(""), sb.toString());
      this.pendingId = actionId;
      PushCache.getInstance().clearBlocked();
   }

   public static class ActionHandler extends Handler {
      public ActionHandler(Looper looper) {
         super(looper);
      }

      /**
       * Rebuilds the PushMessage from the bundle JSON, or null when it is absent or empty, and
       * calls the PushDispatcher method for the code with the application context from
       * JPushConstants. Unknown codes do nothing, and any throwable is only logged.
       */
      @Override
      public void handleMessage(Message msg) {
         String tag = NPStringFog.decode("");
         super.handleMessage(msg);

         try {
            StringBuilder sb = new StringBuilder();
            sb.append(NPStringFog.decode(""));
            sb.append(msg.what);
            Logger.d(tag, sb.toString());
            Bundle b = msg.getData();
            PushMessage message = null;
            if (b != null) {
               String rawData = b.getString(NPStringFog.decode(""));
               if (!TextUtils.isEmpty(rawData)) {
                  message = PushMessage.parseFullMessage(rawData);
               }
            }

            Context context = JPushConstants.mApplicationContext;
            boolean canSend = true;
            switch(msg.what) {
            case 1001:
               PushDispatcher.getInstance().dispatch(context, message);
               break;
            case 1002:
               PushDispatcher.getInstance().handleMessage(context, message);
               break;
            case 1003:
               PushDispatcher.getInstance().clearPending(context);
               break;
            case 1004:
               PushDispatcher.getInstance().acknowledge(context, message);
               break;
            case 1005:
               PushDispatcher.getInstance().cancelTask(context, message);
               break;
            case 1006:
               // 1006 sends an action to the service only while the app is in the background and
               // PushDispatcher is not busy. In the foreground, it only logs.
               if (AppEnvUtils.isAppInBackground(context)) {
                  if (PushDispatcher.getInstance().isBusy()) {
                     canSend = false;
                  }

                  if (canSend) {
                     Logger.d(tag, NPStringFog.decode(""));
                     ActionManager2.getInstance().sendToService(context, (Bundle)null, NPStringFog.decode(""));
                     return;
                  }

                  Logger.d(tag, NPStringFog.decode(""));
                  return;
               }

               Logger.d(tag, NPStringFog.decode(""));
               break;
            case 1007:
               PushDispatcher.getInstance().reportFailure(context, message);
            }
         } catch (Throwable e) {
            StringBuilder sb = new StringBuilder();
            sb.append(NPStringFog.decode(""));
            sb.append(e.getMessage());
            Logger.w(tag, sb.toString());
         }

      }
   }
}
