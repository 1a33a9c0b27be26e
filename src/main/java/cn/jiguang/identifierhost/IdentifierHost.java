package cn.jiguang.identifierhost;

import android.content.Context;
import android.os.IBinder;

import cn.jiguang.explicitservice.ExplicitServiceProxy;

/** Client of a phone maker's identifier service, asked as {@link ExplicitServiceProxy} asks; the id is its serial. */
public class IdentifierHost extends ExplicitServiceProxy {

    public IdentifierHost(IBinder remote) {
        super(remote);
    }

    public String getSerial(Context context) {
        return getId(context);
    }
}
