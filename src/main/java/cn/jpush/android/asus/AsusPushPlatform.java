package cn.jpush.android.asus;

import android.content.Context;
import android.os.Bundle;

import cn.jpush.android.api.JThirdPlatFormInterface;
import cn.jpush.android.manager.PushManager;

/** The ASUS phones' push channel (rom type 6): there when the phone's push service is installed. */
public class AsusPushPlatform extends JThirdPlatFormInterface {
    private String token;

    @Override
    public void init(Context context) {
    }

    @Override
    public boolean isSupport(Context context) {
        return PushManager.hasPushService(context);
    }

    @Override
    public void register(Context context, Bundle bundle) {
        if (bundle != null) token = bundle.getString("token", token);
    }

    @Override
    public String getToken(Context context) {
        return token;
    }

    @Override
    public byte getRomType(Context context) {
        return 6;
    }
}
