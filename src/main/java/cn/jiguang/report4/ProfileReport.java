/*
 * Reports the device identifier block as an encrypted field, and only when its digest differs from
 * a stored one. cleanUp loads the identifiers, checks them for change, encrypts their JSON text
 * and stages it in deviceInfo. clearState sends the staged object, stores a digest of the
 * decrypted field, and clears the stage. Both methods skip entirely when policy 1900 says to. The
 * change check and the hash store read this.context, which only getActionName sets, so
 * getActionName must run first.
 */
package cn.jiguang.report4;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.action.PrefsCache;
import cn.jiguang.action.ReportAction;
import cn.jiguang.stats2.AnalyticsHelper;
import cn.jiguang.device2.StringUtil2;
import cn.jiguang.identifier.DeviceIdentifier;
import cn.jiguang.policy2.ActionPolicy;
import cn.jiguang.control.SdkFacade;

import obfuse.NPStringFog;

import org.json.JSONException;
import org.json.JSONObject;

public class ProfileReport extends ReportAction {
    private Context context;
    private JSONObject deviceInfo;

    private ProfileReport() {
    }

    public static ProfileReport getInstance() {
        return InstanceHolder.getInstance();
    }

    public static final class InstanceHolder {
        private static final ProfileReport instance = new ProfileReport();

        public static ProfileReport getInstance() {
            return instance;
        }
    }

    @Override // cn.jiguang.action.ReportAction
    public String getActionName(Context context) {
        this.context = context;
        return NPStringFog.decode("");
    }

    /**
     * Treats the payload as changed unless a stored digest exists and equals the hex digest of the
     * payload's JSON text. A missing stored digest or a failure while digesting both count as
     * changed, so the check errs toward sending.
     */
    private boolean hasChanged(JSONObject payload) {
        String stringSetting = PrefsCache.getStringSetting(this.context);
        if (!TextUtils.isEmpty(stringSetting)) {
            try {
                return !stringSetting.equals(StringUtil2.digestToHex(payload.toString()));
            } catch (Exception e) {
                cn.jiguang.log.Logger2.warn(NPStringFog.decode(""), NPStringFog.decode("") + e.getMessage());
                return true;
            }
        } else {
            cn.jiguang.log.Logger2.debug(NPStringFog.decode(""), NPStringFog.decode(""));
            return true;
        }
    }

    /**
     * Reads back the encrypted field, decrypts it and stores its hex digest. A missing key makes
     * JSONObject.get throw; that is caught and logged, and nothing is stored.
     */
    private void storeHash() {
        try {
            Object obj = this.deviceInfo.get(NPStringFog.decode(""));
            if (obj != null) {
                String digestToHex = StringUtil2.digestToHex(AnalyticsHelper.decrypt(obj.toString()));
                PrefsCache.setStoredHost(this.context, digestToHex);
                cn.jiguang.log.Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + digestToHex);
            }
        } catch (Exception e) {
            cn.jiguang.log.Logger2.warn(NPStringFog.decode(""), NPStringFog.decode("") + e.getMessage());
        }
    }

    @Override // cn.jiguang.action.ReportAction
    public void cleanUp(Context context, String str) {
        try {
            if (ActionPolicy.getInstance().shouldSkip(1900)) {
                return;
            }
            JSONObject queryInfo = DeviceIdentifier.loadDeviceInfo(context);
            if (queryInfo == null) {
                cn.jiguang.log.Logger2.warn(NPStringFog.decode(""), NPStringFog.decode(""));
            } else if (!hasChanged(queryInfo)) {
                cn.jiguang.log.Logger2.debug(NPStringFog.decode(""), NPStringFog.decode(""));
            } else {
                // If encryption fails, the fallback value is used. When that fallback is empty,
                // the report is dropped without calling the base cleanUp.
                String encoded = queryInfo.toString();
                try {
                    encoded = AnalyticsHelper.encrypt(encoded);
                } catch (Exception e) {
                    cn.jiguang.log.Logger2.warn(NPStringFog.decode(""), NPStringFog.decode("") + e.getMessage());
                    encoded = NPStringFog.decode("");
                }
                if (!TextUtils.isEmpty(encoded)) {
                    // Created lazily and reused until clearState nulls it; each put replaces any
                    // earlier value under the same key.
                    if (this.deviceInfo == null) {
                        this.deviceInfo = new JSONObject();
                    }
                    this.deviceInfo.put(NPStringFog.decode(""), encoded);
                    cn.jiguang.log.Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + this.deviceInfo + NPStringFog.decode("") + queryInfo.toString());
                    super.cleanUp(context, str);
                }
            }
        } catch (JSONException e2) {
            cn.jiguang.log.Logger2.warn(NPStringFog.decode(""), NPStringFog.decode("") + e2.getMessage());
        }
    }

    @Override // cn.jiguang.action.ReportAction
    public void clearState(Context context, String str) {
        if (ActionPolicy.getInstance().shouldSkip(1900)) {
            return;
        }
        if (this.deviceInfo == null) {
            cn.jiguang.log.Logger2.warn(NPStringFog.decode(""), NPStringFog.decode(""));
            return;
        }
        SdkFacade.sendJson(context, this.deviceInfo, NPStringFog.decode(""));
        super.clearState(context, str);
        // Runs as soon as sendJson returns; no delivery result is checked before the digest is
        // recorded.
        storeHash();
        cn.jiguang.log.Logger2.debug(NPStringFog.decode(""), str + NPStringFog.decode("") + this.deviceInfo);
        // Cleared so the next send needs a fresh cleanUp to stage data.
        this.deviceInfo = null;
    }
}
