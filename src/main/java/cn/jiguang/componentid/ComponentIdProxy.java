package cn.jiguang.componentid;

import android.os.IBinder;

import cn.jiguang.explicitservice.ExplicitServiceProxy;

/** Client of a phone maker's identifier service, asked as {@link ExplicitServiceProxy} asks. */
public class ComponentIdProxy extends ExplicitServiceProxy {

    public ComponentIdProxy(IBinder remote) {
        super(remote);
    }

    public String queryIdentifier() {
        return getId(null);
    }
}
