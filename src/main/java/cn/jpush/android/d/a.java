package cn.jpush.android.d;

import cn.jpush.android.api.NotificationMessage;

/** A handle of a push message entity as the display queue keeps it: the entity, its id and what the app sees. */
public class a {
    public final d a;
    public final String b;

    public a(d message) {
        this.a = message;
        this.b = message.d;
    }

    public NotificationMessage c() {
        return a.b();
    }
}
