/*
 * Persists report bookkeeping only after a send succeeds. Result code 0 records the time for
 * pendingValue and, when tag is non-empty, stores tag via setStoredAlias; any other code changes
 * nothing.
 */
package cn.jiguang.report4;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.action.PrefsCache;
import cn.jiguang.api.ReportCallBack;

import obfuse.NPStringFog;

public class ReportFinishCallback implements ReportCallBack {
    private Context context;
    private String pendingValue;
    private String tag;

    /**
     * Argument order is (context, tag, pendingValue); DeviceReport passes its signature as tag and
     * the flag as pendingValue.
     */
    public ReportFinishCallback(Context context, String tag, String pendingValue) {
        this.context = context;
        this.tag = tag;
        this.pendingValue = pendingValue;
    }

    @Override // cn.jiguang.api.ReportCallBack
    public void onFinish(int resultCode) {
        String TAG = NPStringFog.decode("");
        cn.jiguang.log.Logger2.debug(TAG, NPStringFog.decode("") + resultCode);
        if (resultCode != 0) {
            return;
        }
        PrefsCache.recordTime(this.context, this.pendingValue);
        if (TextUtils.isEmpty(this.tag)) {
            return;
        }
        PrefsCache.setStoredAlias(this.context, this.tag);
    }
}
