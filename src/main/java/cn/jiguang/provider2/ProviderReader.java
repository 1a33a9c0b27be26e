/*
 * Reads one string from a content provider by calling a provider method and choosing a bundle key
 * by a version integer in the reply; any exception inside is logged and yields null.
 */
package cn.jiguang.provider2;

import android.annotation.TargetApi;
import android.content.ContentProviderClient;
import android.content.Context;
import android.net.Uri;
import android.os.BaseBundle;
import android.text.TextUtils;

import cn.jiguang.log.Logger2;
import cn.jiguang.stats2.AnalyticsHelper;

import obfuse.NPStringFog;

public class ProviderReader {

	@TargetApi(11)
	public static String queryProvider(Context context, Uri uri) {
		String logTag = NPStringFog.decode("");
		String ip = null;
		try {
			String eil = AnalyticsHelper.encrypt(NPStringFog.decode(""));
			// An empty method name returns a fixed string without contacting the provider.
			if(TextUtils.isEmpty(eil)){
				return NPStringFog.decode("");
			}
			// If no provider serves the Uri the client is null, and the resulting exception is
			// caught below, giving null.
			ContentProviderClient cpClient = context.getContentResolver().acquireUnstableContentProviderClient(uri);
			BaseBundle bundle = cpClient.call(eil, null, null);
			cpClient.close();
			// A missing version key reads as -1 and, like any nonzero value, takes the else
			// branch's key; only 0 selects the first key.
			int version = bundle.getInt(NPStringFog.decode(""), -1);
			if (version == 0) {
				String epIp = bundle.getString(NPStringFog.decode(""));
				ip = epIp;
				Logger2.debug(logTag, NPStringFog.decode("") + ip);
			} else {
				ip = bundle.getString(NPStringFog.decode(""));
			}
		} catch (Exception e) {
			Logger2.warn(logTag, NPStringFog.decode("") + e.getMessage());
		}
		return ip;
	}
}
