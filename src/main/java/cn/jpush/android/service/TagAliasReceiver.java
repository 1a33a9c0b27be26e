package cn.jpush.android.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.jpush.android.dispatch.CallbackManager;

/** Receives the result broadcasts of tag/alias requests and hands them to the waiting callbacks. */
public class TagAliasReceiver extends BroadcastReceiver {
    public static final String EXTRA_SEQUENCE = "tagalias_seqid";
    public static final String EXTRA_ERROR_CODE = "tagalias_errorcode";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        long sequence = intent.getLongExtra(EXTRA_SEQUENCE, -1L);
        int code = intent.getIntExtra(EXTRA_ERROR_CODE, 0);
        if (sequence != -1L) CallbackManager.getInstance().onResponse(context, sequence, code, intent);
    }
}
