/*
 * Parses a JSON configuration string into five ordered sets of endpoints, a report flag, an extra
 * JSON object and an interval. The constructor fills these through parseAddresses, and any parse
 * failure leaves the remaining fields at their Java defaults (null sets, false, 0). isEmpty is the
 * acceptance test used by the prober: a config counts as empty unless the primary or backup
 * server-IP set has at least one entry.
 */
package cn.jiguang.probe;

import android.text.TextUtils;

import cn.jiguang.log.Logger2;

import java.util.LinkedHashSet;

import obfuse.NPStringFog;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProbeConfig {
    LinkedHashSet<Endpoint> serverIps;
    LinkedHashSet<Endpoint> backupServerIps;
    LinkedHashSet<Endpoint> serverDomains;
    LinkedHashSet<Endpoint> backupDomains;
    LinkedHashSet<Endpoint> fallbackIps;
    JSONObject extraConfig;
    boolean reportEnabled;
    int interval;
    /**
     * Never filled by parsing and skipped by Java serialization; the prober sets it afterwards to
     * the endpoint that sent this config.
     */
    transient Endpoint remoteAddress;

    public ProbeConfig(String str) {
        // A null or empty string skips parsing entirely, so every set stays null, which isEmpty
        // reports as empty. A throw partway through keeps the fields assigned before it.
        try {
            if (!TextUtils.isEmpty(str)) {
                JSONObject jSONObject = new JSONObject(str);
                this.serverIps = parseAddresses(jSONObject, NPStringFog.decode(""));
                this.backupServerIps = parseAddresses(jSONObject, NPStringFog.decode(""));
                this.serverDomains = parseAddresses(jSONObject, NPStringFog.decode(""));
                this.backupDomains = parseAddresses(jSONObject, NPStringFog.decode(""));
                this.fallbackIps = parseAddresses(jSONObject, NPStringFog.decode(""));
                this.reportEnabled = jSONObject.optBoolean(NPStringFog.decode(""));
                this.extraConfig = jSONObject.optJSONObject(NPStringFog.decode(""));
                // Falls back to 0 when the key is missing or not numeric.
                this.interval = jSONObject.optInt(NPStringFog.decode(""), 0);
                Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + jSONObject.toString(2));
            }
        } catch (Throwable unused) {
        }
    }

    /**
     * Always returns a set, never null, even on a missing key or a failure. LinkedHashSet keeps
     * the array order and drops entries equal to one already added. Entries that parse to null or
     * are not usable are skipped, and a throw mid-array keeps the entries added so far.
     */
    private LinkedHashSet<Endpoint> parseAddresses(JSONObject jSONObject, String str) {
        LinkedHashSet<Endpoint> linkedHashSet = new LinkedHashSet<>();
        try {
            JSONArray optJSONArray = jSONObject.optJSONArray(str);
            if (optJSONArray != null) {
                for (int i = 0; i < optJSONArray.length(); i++) {
                    Endpoint parse = Endpoint.parse(optJSONArray.optString(i, null));
                    if (parse != null && parse.isUsable()) {
                        linkedHashSet.add(parse);
                    }
                }
            }
        } catch (Throwable unused) {
        }
        return linkedHashSet;
    }

    /**
     * Example: serverIps empty and backupServerIps holding one endpoint gives false. If both are
     * null or empty, the result is true even when domains or fallback IPs were parsed.
     */
    public boolean isEmpty() {
        LinkedHashSet<Endpoint> linkedHashSet = this.serverIps;
        if (linkedHashSet == null || linkedHashSet.isEmpty()) {
            LinkedHashSet<Endpoint> linkedHashSet2 = this.backupServerIps;
            if (linkedHashSet2 == null || linkedHashSet2.isEmpty()) {
                return true;
            }
        }
        return false;
    }
}
