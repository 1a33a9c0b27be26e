/*
 * Wraps a content-provider lookup of an address string: the constructor builds the provider Uri
 * once from AnalyticsHelper.encrypt, and fetch passes that Uri and the context to
 * ProviderReader.queryProvider.
 */
package cn.jiguang.provider2;

import android.content.Context;
import android.net.Uri;

import cn.jiguang.log.Logger2;
import cn.jiguang.stats2.AnalyticsHelper;

import obfuse.NPStringFog;

public class ProviderClient {

	private Context context;
	private Uri uri;

	public ProviderClient(Context context) {
		this.context = context;
		String uriString = AnalyticsHelper.encrypt(NPStringFog.decode(""));
		String str = "" + uriString;
		Logger2.debug(NPStringFog.decode(""), str);
		this.uri = Uri.parse(uriString);
	}

	/**
	 * Returns the reader's result, which may be null; if the call throws, the message is logged
	 * and a fixed fallback string is returned.
	 */
	public String fetch() {
		try {
			String ip = ProviderReader.queryProvider(context, uri);
			return ip;
		} catch (Exception e) {
			String str = NPStringFog.decode("") + e.getMessage();
			Logger2.warn(NPStringFog.decode(""), str);
		}
		return NPStringFog.decode("");
	}
}
