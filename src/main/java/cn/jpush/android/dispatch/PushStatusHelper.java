/*
 * Coordinates a push status sync and turns status results into broadcasts and cache updates.
 * syncPushStatus runs at most every 30 days and, only while CacheConfig reports pending, sets
 * syncPending and asks for a status change. handleResult later matches the reply to a pending
 * request and passes it to reportStatus. The static syncPending flag links the two: when set, a
 * success result records the sync time instead of broadcasting.
 */
package cn.jpush.android.dispatch;

import android.content.Context;

import cn.jiguang.api.JCoreManager;
import cn.jpush.android.cache.CacheConfig;
import cn.jpush.android.cache.Key;
import cn.jpush.android.cache.Sp;
import cn.jpush.android.helper.JCoreHelper;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.local.ActionHelper;
import cn.jpush.android.notification.NotificationUtils;

import obfuse.NPStringFog;

public class PushStatusHelper {
	
	public static String logTag = "";
	/**
	 * Held only in memory, so after a process restart a reply is handled as an ordinary result.
	 */
	private static boolean syncPending = false;
	
	public static void syncPushStatus(Context context){
		try {
			// sync at most once in 30 days
			boolean isDue = Math.abs(System.currentTimeMillis() - Sp.get(context, Key.PushStatusSyncTime()).longValue()) > 2592000000L;
					
			if(!isDue)
				return;
			
			boolean isPending = CacheConfig.isPending(context);
			String specialPackage = NPStringFog.decode("");
			Logger.d(logTag, NPStringFog.decode("") + (isPending ? NPStringFog.decode("") : specialPackage));
			
			if(isPending){
				syncPending = true;
				
				String ACTION_REPORT = NPStringFog.decode("");
				JCoreHelper.runActionWithService(context, ACTION_REPORT, specialPackage, null);
			    ActionHelper.getInstance().setPushStatusWithCallBack(context, 4, 0);
			}
		} catch (Throwable e) {
			Logger.d(logTag, NPStringFog.decode("") + e);
		}
	}
	
	public static void reportStatus(Context context, int statusType, int result){
		String pkg;
        if (statusType == 0) {
            pkg = NPStringFog.decode("");
            switch (result) {
            case 0:
                if(syncPending ){
                	syncPending = false;
                	Sp.set(context, Key.PushStatusSyncTime().set(System.currentTimeMillis()));
                }else{
                	NotificationUtils.sendMessageBroadcast(context, 2007, statusType, pkg);
                }
                // Both paths of a success on statusType 0 store push status 1 and run the
                // follow-up event and action.
                CacheConfig.setPushStatus(context, 1);
				JCoreManager.onEvent(context, NPStringFog.decode(""), 0, null, null);
				ActionHelper.getInstance().doSingleAction(context, NPStringFog.decode(""), null);
                break;
            case 1:
            	NotificationUtils.sendMessageBroadcast(context, 2006, statusType, pkg);
            	break;
            default:
                break;
            }
        } else {
            pkg = NPStringFog.decode("");
            switch (result) {
                case 0:
                	NotificationUtils.sendMessageBroadcast(context, 2007, statusType, pkg);
                    break;
                case 1:
    				NotificationUtils.sendMessageBroadcast(context, 2006, statusType, pkg);
                    break;
                default:
                    break;
            }
        }
    }
	
	
	public static void handleResult(Context context, long callbackReuqestId, int resultCode){
		Logger.d(logTag, NPStringFog.decode("") + resultCode);
		PendingRequestManager.PendingRequest req = PendingRequestManager.getInstance().takeRequest(context, callbackReuqestId, resultCode);
		
		// resultCode goes in as statusType and the request kind as result; for example resultCode
		// 0 with kind 0 takes the success path, while with no request the -1 result matches no
		// case, so nothing happens.
		reportStatus(context, resultCode, null != req ? req.kind : -1);
	}
}
