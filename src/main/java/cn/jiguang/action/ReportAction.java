/*
 * Decides whether a named report action may run and hands the work to SdkFacade's executor. Each
 * public entry point gets the action name from the subclass's getActionName, applies its own set
 * of gates and queues a StartTask, BundleTask or JsonTask. Each task calls back through a static
 * run helper into a private handler. That handler updates PrefsCache through cleanUp and
 * clearState, and for StartTask also marks the action reported in ActionPolicy. Subclasses steer
 * all of this by overriding the boolean hooks.
 */
package cn.jiguang.action;

import android.content.Context;
import android.os.Bundle;

import cn.jiguang.control.SdkFacade;
import cn.jiguang.log.Logger2;
import cn.jiguang.policy2.ActionPolicy;
import cn.jiguang.stats2.AnalyticsHelper;
import cn.jiguang.stats2.ServerTime;
import cn.jiguang.thread.ExceptionSafeTask;

import obfuse.NPStringFog;

import org.json.JSONObject;

/**
 * Subclasses must supply getActionName; the default hooks allow every gate, so only hasData and
 * the stored timestamps block a run.
 */
public abstract class ReportAction {

    /**
     * Delegates to PrefsCache.isExpired for this name; execute uses the result to decide whether
     * to mark the action reported and call cleanUp.
     */
    public boolean checkEnabled(Context context, String pageName){
        return PrefsCache.isExpired(context, pageName);
    }

    /**
     * This is PrefsCache's interval check for the name, separate from the instance method
     * isIntervalElapsed, which compares against server time and policy.
     */
    public boolean checkCached(Context context, String pageName){
        return PrefsCache.isIntervalElapsed(context, pageName);
    }

    /**
     * Returns no payload by default; subclasses override it.
     */
    public Object getPayload(Context context){return null;}

    /**
     * Counts as having data only when a positive last sync time is stored, so zero or negative
     * blocks checkConditions.
     */
    public boolean hasData(Context context){
        return AnalyticsHelper.getLastSyncTime(context) > 0;
    }

    public boolean shouldRun(){return true;}

    public boolean shouldLog(){return true;}

    /**
     * Converts server time from seconds to milliseconds and compares it with the last sync time,
     * so both are treated as milliseconds. Example: now 1,000,000 ms, last sync 400,000 and policy
     * wait 700,000 give elapsed 600,000, which is below 700,000, so the result is false.
     */
    public boolean isIntervalElapsed(Context context, String pageName){
        long nowMs = ServerTime.getServerTime(context) * 1000L;
        long policyMs = ActionPolicy.getInstance().getWaitMillis(pageName);
        long lastSyncTime = AnalyticsHelper.getLastSyncTime(context);
        long elapsed;

        String td = NPStringFog.decode("");
        // Taking the absolute value means a last sync time ahead of server time still gives a
        // positive distance rather than a negative one that would always fall below the wait.
        elapsed = Math.abs(nowMs - lastSyncTime);
        if (elapsed < policyMs){
            Logger2.debug(td, NPStringFog.decode(""));
            return false;
        } else {
            Logger2.debug(td, NPStringFog.decode(""));
            return true;
        }
    }

    public boolean isReportable(){return true;}

    /**
     * Logs only when args is non-null, so a null bundle passes through silently.
     */
    public void logBundle(String s, Bundle args){
        if (args!=null){
            String s1 = NPStringFog.decode("");
            String s2 = s + s1 + args.toString();
            Logger2.debug(NPStringFog.decode(""), s2);
        }
    }

    public abstract String getActionName(Context context);

    /**
     * Stamps the name through markTimestamp; execute calls it only when checkEnabled holds, and
     * both event handlers call it together with clearState.
     */
    public void cleanUp(Context context,String pageName){
        PrefsCache.markTimestamp(context, pageName);
    }

    public void clearState(Context context, String pageName){
        PrefsCache.recordTime(context, pageName);
    }

    public void onJsonReceived(String s, JSONObject args){}

    /**
     * All four hooks are evaluated before the test rather than short-circuited, so each value is
     * available for the log line. The result is true only when all four are true.
     */
    private boolean checkConditions(Context context, String pageName){
        boolean reportable = isReportable();
        boolean shouldRun = shouldRun();
        boolean hasData = hasData(context);
        boolean intervalElapsed = isIntervalElapsed(context, pageName);
        boolean result;
        if (reportable && shouldRun && hasData && intervalElapsed){
            result = true;
        } else {
            result = false;
        }
        String msg = pageName + NPStringFog.decode("") + result
                + NPStringFog.decode("") + reportable
                + NPStringFog.decode("") + shouldRun
                + NPStringFog.decode("") + hasData
                + NPStringFog.decode("") + intervalElapsed;
        String td = NPStringFog.decode("");
        Logger2.debug(td, msg);
        return result;
    }

    /**
     * Gates only on checkConditions and skips the checkEnabled and checkCached tests used by
     * scheduleWithDelay and runSafely.
     */
    public void scheduleCheck(Context context){
        String pageName = getActionName(context);
        String msg = NPStringFog.decode("") + pageName;
        String msg2 = NPStringFog.decode("");
        String td = NPStringFog.decode("");
        Logger2.debug(td, msg+msg2);
        boolean check = checkConditions(context, pageName);
        String msg3 = NPStringFog.decode("");
        Logger2.debug(td, pageName + msg3 + check);
        if (check){
            SdkFacade.execute(new StartTask(context, pageName));
        }
    }

    /**
     * Requires checkConditions and at least one of the two PrefsCache checks; a time of zero or
     * less runs the task immediately instead of delayed.
     */
    public void scheduleWithDelay(Context context, int time){
        String pageName = getActionName(context);
        String msg = NPStringFog.decode("") + pageName;
        msg += NPStringFog.decode("");
        msg += time;
        msg += NPStringFog.decode("");
        String td = NPStringFog.decode("");
        Logger2.debug(td, msg);

        boolean check = checkConditions(context, pageName);
        boolean enabled = checkEnabled(context, pageName);
        boolean cached = checkCached(context, pageName);
        Logger2.debug(td, pageName + NPStringFog.decode("") + check
                + NPStringFog.decode("") + enabled
                + NPStringFog.decode("") + cached);
        if (check && (enabled || cached)){
            if (time > 0){
                SdkFacade.executeDelayed(new StartTask(context, pageName), time);
            } else {
                SdkFacade.execute(new StartTask(context, pageName));
            }
        }
    }

    /**
     * Gated on isReportable alone, so interval, data and timestamp checks do not apply to bundle
     * reports.
     */
    public void reportBundle(Context context, Bundle args){
        String pageName = getActionName(context);
        String msg = NPStringFog.decode("") + pageName;
        msg += NPStringFog.decode("");
        String td = NPStringFog.decode("");
        Logger2.debug(td,msg);
        boolean check = isReportable();
        Logger2.debug(td, pageName + NPStringFog.decode("") + check);
        if (check){
            SdkFacade.execute(new BundleTask(context, pageName, args));
        }
    }

    /**
     * Gated on isReportable alone, like reportBundle, then queues a JsonTask.
     */
    public void reportJson(Context context, JSONObject args){
        String pageName = getActionName(context);
        String msg = NPStringFog.decode("") + pageName;
        msg += NPStringFog.decode("");
        String td = NPStringFog.decode("");
        Logger2.debug(td,msg);
        boolean check = isReportable();
        Logger2.debug(td, pageName + NPStringFog.decode("") + check);
        if (check){
            SdkFacade.execute(new JsonTask(context, pageName, args));
        }
    }

    /**
     * Uses the same gates as scheduleWithDelay but always runs immediately. Any Throwable from the
     * name lookup or the hooks is logged instead of reaching the caller.
     */
    public void runSafely(Context context){
        String td = NPStringFog.decode("");
        try{
            String pageName = getActionName(context);
            String msg = NPStringFog.decode("") + pageName;
            msg+=NPStringFog.decode("");
            Logger2.debug(td, msg);

            boolean check = checkConditions(context, pageName);
            boolean enabled = checkEnabled(context, pageName);
            boolean cached = checkCached(context, pageName);
            Logger2.debug(td, pageName+NPStringFog.decode("")+check
                    +NPStringFog.decode("")+enabled
                    +NPStringFog.decode("")+cached);
            if (check && (enabled||cached)){
                SdkFacade.execute(new StartTask(context, pageName));
            }
        } catch (Throwable throwable){
            String msg = NPStringFog.decode("") + throwable;
            Logger2.debug(td, msg);
        }
    }

    /**
     * Same gating and task as reportJson.
     */
    public void sendJson(Context context, JSONObject args){
        String pageName = getActionName(context);
        String msg = NPStringFog.decode("") + pageName;
        msg += NPStringFog.decode("");
        String td = NPStringFog.decode("");
        Logger2.debug(td, msg);
        boolean check = isReportable();
        Logger2.debug(td, pageName + NPStringFog.decode("") + check);
        if (check){
            SdkFacade.execute(new JsonTask(context, pageName, args));
        }
    }

    /**
     * Static bridge that lets the inner StartTask reach the private execute.
     */
    public static void runExecute(ReportAction action, Context context, String pageName){
        action.execute(context, pageName);
    }

    /**
     * Re-evaluates checkEnabled and checkCached when the task runs rather than reusing the values
     * from scheduling time; the two branches are independent, so either, both or neither may fire.
     */
    private void execute(Context context, String pageName){
        boolean enabled = checkEnabled(context, pageName);
        String msg = NPStringFog.decode("");
        String td = NPStringFog.decode("");
        Logger2.debug(td, pageName+msg+enabled);
        if (enabled){
            // Marks the action reported in the policy before cleanUp updates the stored timestamp.
            ActionPolicy.getInstance().markReported(pageName);
            cleanUp(context, pageName);
        }
        boolean cached = checkCached(context, pageName);
        Logger2.debug(td, pageName+NPStringFog.decode("")+cached);
        if (cached){
            clearState(context, pageName);
        }
    }

    public static void runBundleEvent(ReportAction action, Context context, String pageName, Bundle Args){
        action.onBundleEvent(context, pageName, Args);
    }

    /**
     * Logs the bundle first; the state updates happen only when shouldLog holds.
     */
    private void onBundleEvent(Context context, String pageName, Bundle args){
        logBundle(pageName, args);
        boolean shouldLog = shouldLog();
        String msg = pageName + NPStringFog.decode("");
        msg += shouldLog;
        String td = NPStringFog.decode("");
        Logger2.debug(td,msg);

        if (shouldLog){
            cleanUp(context,pageName);
            clearState(context,pageName);
        }
    }

    public static void runJsonEvent(ReportAction action, Context context, String pageName, JSONObject args){
        action.onJsonEvent(context, pageName, args);
    }

    /**
     * onJsonReceived always runs first, even when the early return follows. A null args throws at
     * optInt, and JsonTask's catch logs it.
     */
    private void onJsonEvent(Context context,String pageName, JSONObject args){
        onJsonReceived(pageName,args);
        // a code of 45 skips the follow-up steps
        if (args.optInt(NPStringFog.decode("")) == 45){
            return;
        }
        boolean shouldRun = shouldRun();
        String td = NPStringFog.decode("");
        Logger2.debug(td, pageName + NPStringFog.decode("") + shouldRun);
        if (shouldRun){
            cleanUp(context, pageName);
            clearState(context, pageName);
        }
    }

    /**
     * Queued by reportBundle; carries the name and bundle to runBundleEvent on the executor
     * thread.
     */
    public class BundleTask extends ExceptionSafeTask{

        private Bundle args;
        private Context context;
        private String pageName;

        public BundleTask(Context context, String pageName, Bundle Args){
            this.context = context;
            this.pageName = pageName;
            this.args = Args;
            // The task tag is derived from the action name.
            this.tag = pageName+NPStringFog.decode("");
        }

        @Override
        public void doWork() {
            // Failures in the handler or subclass hooks are logged as warnings so the task ends
            // normally.
            try{
                runBundleEvent(ReportAction.this, context, pageName, args);
            } catch (Throwable throwable){
                String msg = NPStringFog.decode("") + throwable.getMessage();
                String td = NPStringFog.decode("");
                Logger2.warn(td, msg);
            }
        }
    }

    /**
     * Queued by reportJson and sendJson; same structure as BundleTask, routed through
     * runJsonEvent.
     */
    public class JsonTask extends ExceptionSafeTask {

        private Context context;
        private JSONObject args;
        private String pageName;

        public JsonTask(Context context, String pageName, JSONObject args){
            this.context = context;
            this.pageName = pageName;
            this.args = args;
            this.tag = pageName+NPStringFog.decode("");
        }

        @Override
        public void doWork() {
            try{
                runJsonEvent(ReportAction.this, context, pageName, args);
            } catch (Throwable throwable){
                String msg = NPStringFog.decode("") + throwable.getMessage();
                String td = NPStringFog.decode("");
                Logger2.warn(td, msg);
            }
        }
    }

    /**
     * Queued by the scheduling entry points; runs execute, which re-checks the PrefsCache state
     * before updating it.
     */
    public class StartTask extends ExceptionSafeTask{

        private Context context;
        private String pageName;

        public StartTask(Context context, String pageName){
            this.context = context;
            this.pageName = pageName;
            this.tag = pageName+NPStringFog.decode("");
        }

        @Override
        public void doWork() {
            try {
                runExecute(ReportAction.this, context, pageName);
            } catch (Throwable throwable){
                // Unlike the other tasks, this warning also includes the action name.
                String msg = NPStringFog.decode("") + pageName + NPStringFog.decode("") + throwable.getMessage();
                String td = NPStringFog.decode("");
                Logger2.warn(td, msg);
            }
        }
    }
}
