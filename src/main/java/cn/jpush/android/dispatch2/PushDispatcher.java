/*
 * Runs one in-app popup at a time from scheduling through display to dismissal. dispatch builds a
 * BasePopup from the cached config and stores it as pendingTask, then schedules message 1002
 * through ActionManager2. For code 40 it also starts a countdown. handleMessage puts that popup
 * over the current activity. The click, completion, acknowledge and tag callbacks dismiss it.
 * While the popup's view is held by the OverlayWindow, isBusy is true and new dispatches are
 * refused. Failures at any stage go to handleFailure, which reports, dismisses and then runs
 * checkPending.
 */
package cn.jpush.android.dispatch2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import cn.jpush.android.util.AppEnvUtils;
import cn.jpush.android.util.NamedTask;
import cn.jpush.android.util.MessageTracker;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.helper.StatsReporter;
import cn.jpush.android.anim.MessageResourceCache;
import cn.jpush.android.anim.OverlayWindow;
import cn.jpush.android.anim.PopupScheduler;
import cn.jpush.android.timer.ActivityTracker;
import cn.jpush.android.timer.DelayTimer;
import cn.jpush.android.message.PushConfig;
import cn.jpush.android.popup.BasePopup;
import cn.jpush.android.cache.PreferenceStore;
import cn.jpush.android.cache.PushCache;
import cn.jpush.android.dispatch3.ActionManager2;
import cn.jpush.android.data.PushMessage;
import cn.jpush.android.notification.NotificationCancelStore;
import cn.jpush.android.notification.NotificationUtils;

import java.util.ArrayList;
import java.util.List;

import obfuse.NPStringFog;

/**
 * Registered as the pending popup's listener in dispatch, so click callbacks come back here;
 * finishPending unregisters it.
 */
public class PushDispatcher implements BasePopup.ActionListener {
    /**
     * volatile, so a thread that skips the lock in getInstance sees a fully built instance.
     */
    private static volatile PushDispatcher instance = null;
    /**
     * The popup in flight. dispatch sets it before the shouldDelay check, and only finishPending
     * clears it.
     */
    private BasePopup pendingTask;
    /**
     * Only started for code 40 messages. stopTimer cancels it but leaves the reference set.
     */
    private DelayTimer countdown;
    private OverlayWindow controller = new OverlayWindow();
    /**
     * Ids of popups that reached onDisplayed. Only clearAll empties it, so hasPending stays true
     * after a popup is dismissed.
     */
    private List<String> msgIds = new ArrayList();

    /**
     * The second null check under the lock stops two threads that both passed the first check from
     * building two instances.
     */
    public static PushDispatcher getInstance() {
        if (instance == null) {
            synchronized (PushDispatcher.class) {
                if (instance == null) {
                    instance = new PushDispatcher();
                }
            }
        }
        return instance;
    }

    /**
     * Sends the service a null bundle only when AppEnvUtils reports the app in background and no
     * popup view is attached. Any error is logged, not thrown.
     */
    private void checkPending(Context context) {
        String str = NPStringFog.decode("");
        try {
            if (context == null) {
                Logger.w(str, NPStringFog.decode("") + context);
            } else if (AppEnvUtils.isAppInBackground(context) && !isBusy()) {
                ActionManager2.getInstance().sendToService(context, (Bundle) null, NPStringFog.decode(""));
            }
        } catch (Throwable th) {
            Logger.d(str, NPStringFog.decode("") + th);
        }
    }

    /**
     * Stops the timer first, so a code 40 countdown cannot fire handleFailure after dismissal. On
     * the main thread it hides at once. Otherwise it posts message 1003 with the popup's info,
     * which reads pendingTask, so a null popup there ends in the catch.
     */
    private void notifyDismiss(Context context) {
        try {
            stopTimer();
            if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
                finishPending(context);
            } else {
                ActionManager2.getInstance().sendDelayedMessage(context, this.pendingTask.getPopupInfo(), 1003);
            }
        } catch (Throwable th) {
            Logger.w(NPStringFog.decode(""), NPStringFog.decode("") + th.getMessage());
        }
    }

    private void stopTimer() {
        if (this.countdown != null) {
            String decode = NPStringFog.decode("");
            Logger.d(decode, "");
            this.countdown.cancel();
        }
    }

    /**
     * Hides, unregisters and drops the popup, which makes isBusy false so dispatch can accept the
     * next message. With no controller or no popup it only logs.
     */
    private void finishPending(Context context) {
        BasePopup basePopup;
        String str = NPStringFog.decode("");
        if (this.controller == null || (basePopup = this.pendingTask) == null) {
            Logger.d(str, NPStringFog.decode(""));
            return;
        }
        try {
            this.controller.hide(context, basePopup);
            this.pendingTask.setListener(null);
            this.pendingTask = null;
            Logger.d(str, NPStringFog.decode(""));
        } catch (Throwable th) {
            Logger.w(str, NPStringFog.decode("") + th.getMessage());
        }
    }

    /**
     * Public entry to isAvailable, used by DispatchTask.
     */
    public static boolean checkAvailable(Context context, PushMessage pushMessage) {
        return isAvailable(context, pushMessage);
    }

    /**
     * The old timer is stopped first, so only one countdown is live. The new one gets 10000L and
     * 1000L. If no handleResult stops it before onTimeout, the message is sent to handleFailure.
     */
    private void startCountdown(final Context context, final PushMessage pushMessage) {
        String str = NPStringFog.decode("");
        Logger.d(str, "");
        stopTimer();
        DelayTimer delayTimer = new DelayTimer();
        this.countdown = delayTimer;
        delayTimer.start(new DelayTimer.TimerCallback() {
            @Override
            public void onTimeout() {
                Logger.ww(NPStringFog.decode(""), "");
                PushDispatcher.this.handleFailure(context, pushMessage);
            }
        }, 10000L, 1000L);
    }

    /**
     * Only reports stats and shows nothing: a state of 1602 for code 40, an event of 2000
     * otherwise.
     */
    private void showNotify(Context context, PushMessage pushMessage) {
        String str = NPStringFog.decode("");
        try {
            Logger.d(str, NPStringFog.decode("") + pushMessage.msgId);
            if (40 == pushMessage.msgCode) {
                StatsReporter.reportState(pushMessage.msgId, 1602L, context);
            } else {
                StatsReporter.reportEvent(context, pushMessage.msgId, 2000L, 4);
            }
        } catch (Throwable th) {
            Logger.d(str, NPStringFog.decode("") + th);
        }
    }

    /**
     * Runs after the overlay accepted the popup. Code 40 skips the popup's own show(), and code 30
     * also dispatches 1005. Later it records the id, sends a true flag and saves inAppTimeout
     * through PopupScheduler. A throw midway skips the rest; for example, a failure in reportOpen
     * leaves the id unrecorded.
     */
    private void onDisplayed(Context context, PushMessage pushMessage) {
        String str = NPStringFog.decode("");
        try {
            Logger.d(str, NPStringFog.decode("") + pushMessage.msgId);
            NotificationUtils.sendNotificationEvent(context, NPStringFog.decode(""), pushMessage, (Intent) null);
            reportPayload(context, pushMessage);
            if (40 != pushMessage.msgCode) {
                this.pendingTask.show();
                if (30 == pushMessage.msgCode) {
                    ActionManager2.getInstance().dispatch(context, pushMessage, 1005);
                }
            }
            reportOpen(context, pushMessage);
            this.msgIds.add(pushMessage.msgId);
            sendFlag(context, true);
            PopupScheduler.saveNextShowTime(context, (long) pushMessage.inAppTimeout);
        } catch (Throwable th) {
            Logger.d(str, NPStringFog.decode("") + th);
        }
    }

    /**
     * Code 40 reports state 1600 and other codes report event 3000, matching the split in
     * reportClose.
     */
    private void reportOpen(Context context, PushMessage pushMessage) {
        int i = pushMessage.msgCode;
        String str = pushMessage.msgId;
        if (40 == i) {
            StatsReporter.reportState(str, 1600L, context);
        } else {
            StatsReporter.reportEvent(context, str, 3000L, 4);
        }
    }

    /**
     * Close counterpart of reportOpen: state 1604 for code 40, event 3012 otherwise.
     */
    private void reportClose(Context context, PushMessage pushMessage) {
        int i = pushMessage.msgCode;
        String str = pushMessage.msgId;
        if (40 == i) {
            StatsReporter.reportState(str, 1604L, context);
        } else {
            StatsReporter.reportEvent(context, str, 3012L, 4);
        }
    }

    /**
     * Only a closeTimeout of exactly 104 forwards the message's JSON to the service. Any other
     * value does nothing.
     */
    private void reportPayload(Context context, PushMessage pushMessage) {
        String str = NPStringFog.decode("");
        try {
            if (context == null || pushMessage == null) {
                Logger.w(str, NPStringFog.decode("") + context);
            } else if (pushMessage.closeTimeout == 104) {
                Logger.d(str, NPStringFog.decode("") + pushMessage.closeTimeout + NPStringFog.decode("") + AppEnvUtils.getProcessName(context));
                Bundle bundle = new Bundle();
                bundle.putString(NPStringFog.decode(""), pushMessage.toJsonString());
                ActionManager2.getInstance().sendToService(context, bundle, NPStringFog.decode(""));
            }
        } catch (Throwable th) {
            Logger.d(str, NPStringFog.decode("") + th);
        }
    }

    /**
     * Code 40 goes through replaceLocalResources and other codes through cacheMessageResources. A
     * null result from either means the message cannot be shown.
     */
    private static boolean isAvailable(Context context, PushMessage pushMessage) {
        String str = NPStringFog.decode("");
        if (context == null || pushMessage == null) {
            Logger.w(str, NPStringFog.decode(""));
            return false;
        }
        if ((40 == pushMessage.msgCode ? MessageResourceCache.replaceLocalResources(context, pushMessage) : MessageResourceCache.cacheMessageResources(context, pushMessage)) == null) {
            Logger.ww(str, NPStringFog.decode(""));
            return false;
        }
        return true;
    }

    /**
     * Message 1005 is cancelled even when context is null and no hide can run.
     */
    public void clearPending(Context context) {
        if (context != null) {
            finishPending(context);
        }
        ActionManager2.getInstance().cancelMessage(1005);
    }

    @Override
    public void onViewClick(Context context, View view) {
    }

    /**
     * Cancels any queued 1005 and stamps the current time in PreferenceStore. It then dismisses,
     * and only after that runs checkPending, so isBusy can already be false there when the hide
     * ran on this thread.
     */
    @Override
    public void onViewClickWithData(Context context, View view, Object obj) {
        Logger.dd(NPStringFog.decode(""), "");
        ActionManager2.getInstance().cancelMessage(1005);
        PreferenceStore.writeLong(context, System.currentTimeMillis());
        notifyDismiss(context);
        checkPending(context);
    }

    /**
     * Configs are cached before the busy check, so a message that arrives while a popup is up
     * still updates the cache.
     */
    public void dispatch(Context context, PushMessage pushMessage) {
        Logger.dd("", NPStringFog.decode(""));
        if (context == null || pushMessage == null) {
            Logger.w("", NPStringFog.decode("") + context);
            return;
        }
        try {
            PopupScheduler.cacheConfigs(context, pushMessage, pushMessage.msgCode);
            if (isBusy()) {
                Logger.d("", NPStringFog.decode(""));
                return;
            }
            PushConfig config = PopupScheduler.getConfig(context, pushMessage.msgCode);
            if (config == null) {
                handleFailure(context, pushMessage);
                Logger.w("", NPStringFog.decode(""));
                return;
            }
            BasePopup create = BasePopup.create(context, config, pushMessage, pushMessage.msgCode);
            // Stored before shouldDelay is checked, so the handleFailure below dismisses this new
            // popup through notifyDismiss.
            this.pendingTask = create;
            if (!create.shouldDelay()) {
                handleFailure(context, pushMessage);
                Logger.ww("", NPStringFog.decode(""));
                return;
            }
            this.pendingTask.setListener(this);
            // Non-40 codes go straight to message 1002. Code 40 waits on the countdown until
            // handleResult posts 1002 or the timeout fails it.
            if (40 != pushMessage.msgCode) {
                Logger.dd("", NPStringFog.decode(""));
                ActionManager2.getInstance().sendDelayedMessage(context, pushMessage, 1002);
            } else {
                Logger.dd("", NPStringFog.decode(""));
                startCountdown(context, pushMessage);
            }
            Logger.dd("", NPStringFog.decode(""));
        } catch (Throwable th) {
            handleFailure(context, pushMessage);
            Logger.w("", NPStringFog.decode("") + th.getMessage());
        }
    }

    /**
     * Always stops the countdown. A false flag, null context or null message fails the message;
     * otherwise message 1002 is posted as in dispatch.
     */
    public void handleResult(Context context, PushMessage pushMessage, boolean z) {
        stopTimer();
        String str = NPStringFog.decode("");
        if (context == null || pushMessage == null || !z) {
            handleFailure(context, pushMessage);
            Logger.w(str, NPStringFog.decode(""));
            Logger.d(str, NPStringFog.decode("") + context + NPStringFog.decode("") + pushMessage + NPStringFog.decode("") + z);
            return;
        }
        Logger.dd(str, NPStringFog.decode(""));
        ActionManager2.getInstance().sendDelayedMessage(context, pushMessage, 1002);
    }

    /**
     * Dismisses only if the overlay matches the given activity string and is showing the pending
     * popup; other tags are ignored.
     */
    public void handleTag(Context context, String str) {
        if (context == null) {
            return;
        }
        OverlayWindow overlayWindow = this.controller;
        if (overlayWindow != null && this.pendingTask != null && overlayWindow.matchesActivity(str) && this.controller.isShowing(this.pendingTask)) {
            String decode = NPStringFog.decode("");
            Logger.d(decode, NPStringFog.decode("") + str);
            notifyDismiss(context);
        }
    }

    /**
     * Sends the service a single boolean: true from onDisplayed, false from handleFailure.
     */
    public void sendFlag(Context context, boolean z) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(NPStringFog.decode(""), z);
        ActionManager2.getInstance().sendToService(context, bundle, NPStringFog.decode(""));
    }

    /**
     * Full reset: forgets shown ids, writes -1 to PreferenceStore and drops the pending popup. It
     * then notifies the service, adding str to the bundle only when non-empty. When z is true, a
     * second request with a null bundle follows.
     */
    public void clearAll(Context context, boolean z, String str) {
        String decode = NPStringFog.decode("");
        Logger.d(decode, NPStringFog.decode("") + z + NPStringFog.decode("") + str);
        this.msgIds.clear();
        PreferenceStore.writeLong(context, -1L);
        clearPending(context);
        Bundle bundle = new Bundle();
        if (!TextUtils.isEmpty(str)) {
            bundle.putString(NPStringFog.decode(""), str);
        }
        ActionManager2.getInstance().sendToService(context, bundle, NPStringFog.decode(""));
        if (z) {
            Logger.d(decode, NPStringFog.decode(""));
            ActionManager2.getInstance().sendToService(context, (Bundle) null, NPStringFog.decode(""));
        }
    }

    /**
     * Shows the popup that dispatch prepared; it reads pendingTask, not the message, for the view.
     */
    public void handleMessage(Context context, PushMessage pushMessage) {
        String str = NPStringFog.decode("");
        try {
            if (context == null || pushMessage == null) {
                Logger.w(str, NPStringFog.decode("") + context);
                handleFailure(context, pushMessage);
            } else if (!AppEnvUtils.isAppInBackground(context)) {
                Logger.ww(str, NPStringFog.decode(""));
            } else if (NotificationCancelStore.consumeCancel(context, pushMessage.msgId, NPStringFog.decode(""))) {
                Logger.dd(str, NPStringFog.decode(""));
                showNotify(context, pushMessage);
            } else {
                Activity currentActivity = ActivityTracker.getCurrentActivity(context);
                // No tracked activity, or a refusal from the overlay, fails the message.
                if (currentActivity == null || !this.controller.show(currentActivity, this.pendingTask)) {
                    Logger.ww(str, NPStringFog.decode(""));
                    handleFailure(context, pushMessage);
                    return;
                }
                Logger.dd(str, NPStringFog.decode(""));
                onDisplayed(context, pushMessage);
            }
        } catch (Throwable th) {
            handleFailure(context, pushMessage);
            Logger.ww(str, NPStringFog.decode("") + th.getMessage());
        }
    }

    /**
     * Splits the input and, for each non-empty id, reads the cached message before removing it, so
     * its code is still known after removal.
     */
    public void handleBatch(Context context, String str) {
        if (context == null || TextUtils.isEmpty(str)) {
            Logger.w(NPStringFog.decode(""), NPStringFog.decode("") + str);
            return;
        }
        String[] split = str.split(NPStringFog.decode(""));
        for (String str2 : split) {
            if (!TextUtils.isEmpty(str2)) {
                PushMessage findById = PushCache.getInstance().findById(str2);
                if (PushCache.getInstance().remove(str2)) {
                    // With exactly two parts, every successful removal reports split[1]. For "a"
                    // then "b", removing "a" reports id "b".
                    if (split.length == 2) {
                        str2 = split[1];
                    }
                    // Non-40 or uncached messages are told apart here: event 4005 for a cached
                    // non-40 message, state 1602 otherwise.
                    if (findById != null && 40 != findById.msgCode) {
                        StatsReporter.reportEvent(context, str2, 4005L, 4);
                    } else {
                        StatsReporter.reportState(str2, 1602L, context);
                    }
                } else {
                    // An id not in the cache is still sent as a notification event, on a bare
                    // PushMessage that carries only the id.
                    PushMessage pushMessage = new PushMessage();
                    pushMessage.msgId = str2;
                    NotificationUtils.sendNotificationEvent(context, NPStringFog.decode(""), pushMessage, (Intent) null);
                }
            }
        }
    }

    /**
     * True once any popup has been displayed since the last clearAll, whether or not one is
     * showing now.
     */
    public boolean hasPending() {
        boolean z = this.msgIds.size() > 0;
        String decode = NPStringFog.decode("");
        Logger.d(decode, NPStringFog.decode("") + z);
        return this.msgIds.size() > 0;
    }

    /**
     * Acts only while a popup is attached and its info carries the same id. It then posts
     * dismissal 1003, runs checkPending and stamps the time. Note that checkPending runs before
     * that dismissal happens.
     */
    public void acknowledge(Context context, PushMessage pushMessage) {
        if (context == null || pushMessage == null) {
            return;
        }
        String str = pushMessage.msgId;
        if (!isBusy() || this.pendingTask == null) {
            return;
        }
        PushMessage popupInfo = this.pendingTask.getPopupInfo();
        if (popupInfo == null) {
            return;
        }
        String decode = NPStringFog.decode("");
        Logger.d(decode, NPStringFog.decode("") + str + NPStringFog.decode("") + popupInfo.msgId);
        if (TextUtils.equals(str, popupInfo.msgId)) {
            ActionManager2.getInstance().sendDelayedMessage(context, popupInfo, 1003);
            checkPending(context);
            PreferenceStore.writeLong(context, System.currentTimeMillis());
        }
    }

    /**
     * True only while the overlay holds the pending popup's view; a popup built but not yet shown
     * does not count.
     */
    public boolean isBusy() {
        OverlayWindow overlayWindow = this.controller;
        return overlayWindow != null && overlayWindow.hasView(this.pendingTask);
    }

    /**
     * Records the message with MessageTracker when present. Then, like a click, it stamps the
     * time, dismisses and runs checkPending.
     */
    public void handleCompleted(Context context, PushMessage pushMessage) {
        Logger.dd(NPStringFog.decode(""), "");
        if (pushMessage != null) {
            MessageTracker.getInstance().track(context, pushMessage);
        }
        PreferenceStore.writeLong(context, System.currentTimeMillis());
        notifyDismiss(context);
        checkPending(context);
    }

    /**
     * Unlike handleFailure, sends no flag and dismisses nothing: it only forwards the payload,
     * reports the close and runs checkPending.
     */
    public void reportFailure(Context context, PushMessage pushMessage) {
        String str = NPStringFog.decode("");
        try {
            Logger.d(str, NPStringFog.decode("") + pushMessage.msgId);
            reportPayload(context, pushMessage);
            reportClose(context, pushMessage);
            checkPending(context);
        } catch (Throwable th) {
            Logger.d(str, NPStringFog.decode("") + th);
        }
    }

    /**
     * Order: false flag, payload, dismissal, close stats, then checkPending. The first line reads
     * msgId, so a null message throws there and the catch skips every step.
     */
    public void handleFailure(Context context, PushMessage pushMessage) {
        String str = NPStringFog.decode("");
        try {
            Logger.d(str, NPStringFog.decode("") + pushMessage.msgId);
            sendFlag(context, false);
            reportPayload(context, pushMessage);
            notifyDismiss(context);
            reportClose(context, pushMessage);
            checkPending(context);
        } catch (Throwable th) {
            Logger.d(str, NPStringFog.decode("") + th);
        }
    }

    /**
     * With a popup present, it refreshes it and dispatches 1005 for the given message. Without one
     * it does nothing.
     */
    public void cancelTask(Context context, PushMessage pushMessage) {
        try {
            BasePopup basePopup = this.pendingTask;
            if (basePopup != null) {
                basePopup.refresh();
                ActionManager2.getInstance().dispatch(context, pushMessage, 1005);
            }
        } catch (Throwable th) {
            Logger.d(NPStringFog.decode(""), NPStringFog.decode("") + th);
        }
    }

    /**
     * Background task that checks resources for the message and launches one of two ActionManager2
     * actions depending on the result.
     */
    public static class DispatchTask extends NamedTask {
        Context context;
        PushMessage message;

        public DispatchTask(Context context, PushMessage pushMessage) {
            this.context = context;
            this.message = pushMessage;
        }

        @Override
        public void execute() {
            try {
                if (PushDispatcher.checkAvailable(this.context, this.message)) {
                    ActionManager2.getInstance().launchAction(this.context, this.message, NPStringFog.decode(""));
                    return;
                }
                // When resources are not available, the pending state in ActionManager2 is
                // finished with false before the other action is launched.
                ActionManager2.getInstance().finishPending(this.context, false);
                ActionManager2.getInstance().launchAction(this.context, this.message, NPStringFog.decode(""));
            } catch (Throwable th) {
                Logger.ww(NPStringFog.decode(""), NPStringFog.decode("") + th.getMessage());
            }
        }
    }
}
