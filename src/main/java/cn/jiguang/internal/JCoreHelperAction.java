package cn.jiguang.internal;

import android.content.Context;
import android.os.Bundle;

/** The core's helper entry, implemented by the core action handler: events by number, local and common calls. */
public abstract class JCoreHelperAction {
    public abstract Object onEvent(Context context, String action, int method, String data, Bundle extra, Object... params);

    public abstract Bundle directHandle(Context context, String action, String service, Bundle extras);

    public abstract Object onCommonMethod(Context context, String action, Object obj);
}
