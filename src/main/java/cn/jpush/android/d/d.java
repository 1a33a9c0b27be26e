/*
 * Models one push message, notification or in-app, as a large set of public fields and converts it
 * between JSON and Java forms. Server payloads enter through the four-argument a, which keeps the
 * raw text in i; a(Context) and the in-app builders a(d) and a(Context, d) later parse i again to
 * fill display fields. c() writes the fields to JSON and b(String) reads that form back, so the
 * two must change together, while b() copies a subset into the public NotificationMessage. Static
 * maps shared by every instance cache per-message strings keyed by message id: bV through
 * a(String, String) and c(String), and bW through b(String, String).
 */
package cn.jpush.android.d;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.util.m;
import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.helper.Logger;
import cn.jpush.android.local.JPushConstants;

import java.io.LineNumberReader;
import java.io.Serializable;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import obfuse.NPStringFog;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Besides Java serialization, instances are stored as JSON through c() and rebuilt through
 * b(String). The factories and methods below write the public fields directly, and a(String) is
 * the only setter.
 */
public class d implements Serializable {

    /**
     * A fixed serialization id. Changing it makes streams written with the old value fail to
     * deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = 8407025843324043625L;

    /**
     * Static, so the process has one cache: it maps a message id to the string that a(String,
     * JSONObject) read for it. a(String, String) fills it and c(String) reads it, and nothing here
     * ever removes an entry.
     */
    private static HashMap<String, String> bV = new HashMap<>();

    /**
     * Static map from a message id to the value the four-argument a stores in ay, filled through
     * b(String, String). Empty keys and empty values are never stored.
     */
    private static Map<String, String> bW = new HashMap<>();

    private static HashMap<String, String> bX = new HashMap<>();

    public String A;
    public String B;
    public int C;
    public String D;
    public String E;
    public String H;
    public String I;
    public String J;
    public String K;
    public String L;
    public String M;
    public int N;
    public String O;
    public String P;
    public int R;
    public String S;
    public String T;
    public int U;
    public String X;
    public String Y;
    public String Z;
    public int aa;
    public int ac;
    /**
     * Boxed so that null can mean the key was absent. a(Context) and b(String) leave it null in
     * that case instead of 0.
     */
    public Integer ah;
    public String ai;
    public long aj;
    public String ak;
    public boolean al;
    public boolean am;
    public long an;
    public String aq;
    public String ar;
    public String as;
    public String at;
    public String au;
    public String av;
    public int aw;
    public int ax;
    public String b_3;
    public int bB;
    public int bC;
    public int bD;
    public String bH;
    public int bK;
    public int bL;
    /**
     * Set to the wall-clock time in milliseconds when a(d) or a(Context, d) builds the message,
     * and carried through c() and b(String).
     */
    public long bM;
    public long bN;
    public long bO;
    public long bP;
    /**
     * a(d) takes this from the first element of a JSON array and ignores the rest.
     */
    public String bQ;
    /**
     * a(d) requires this to be non-empty wherever it reads it. Later blocks in that method
     * overwrite earlier ones.
     */
    public String bR;
    public String bS;
    public JSONObject bT;
    public JSONObject bU;
    public String bf;
    public int br;
    public int bs;
    public boolean bt;
    public boolean bu;
    public String bv;
    public String bw;
    public String by;
    public String c_3;
    /**
     * The message id. The factories fill it from one of several keys, and bV and bW cache values
     * under it.
     */
    public String d;
    public int e;
    public int f;
    /**
     * The per-message string returned by a(String, JSONObject), which is also cached in bV under
     * d.
     */
    public String g;
    public String h;
    /**
     * Raw payload text, set by the four-argument a. a(Context), a(d) and a(Context, d) parse it
     * again, so it must hold a valid JSON object or those methods take their failure paths.
     */
    public String i;
    /**
     * Type code. a(Context, String, String) sets 3 when it finds a rich object and 4 when it does
     * not, the four-argument a defaults it to 3, and a non-negative override in the JSON replaces
     * either value.
     */
    public int j;
    public boolean k;
    public int l;
    public String n;
    public String o;
    public String p;
    public String q;
    /**
     * a(Context) stops right after reading this value if it is non-zero. In that case every later
     * notification field stays as it was.
     */
    public int r;
    public boolean s;
    public int t;
    public String u;
    public JSONArray v;
    public String w;
    public String x;
    public int y;
    public String z;
    /**
     * The default is -1 both here and in the optInt call in b(String), so a missing key reloads as
     * -1.
     */
    public int a_4 = -1;
    public int m_2 = 0;
    /**
     * The default is -1. a(Context) uses -1 as its fallback too, so an absent key keeps this
     * value.
     */
    public int F = -1;
    public String G;
    public int Q;
    public boolean V;
    public boolean W;
    public int ab;
    /**
     * Resource list. c() stores it as one string joined with a separator, and b(String) splits
     * that string back into a list.
     */
    public ArrayList<String> ad;
    public String ae;
    public String af;
    /**
     * Platform code held in a byte. Every factory narrows the JSON int with a cast, so 300, for
     * example, becomes 44.
     */
    public byte ag;
    public double ao;
    public double ap;
    public String ay;
    public String az;
    public String aA;
    public String aB;
    public String aC;
    public int aD;
    public int aE;
    public int aF;
    public int aG;
    public int aH;
    public int aI;
    public int aJ;
    public int aK;
    public String aL;
    public int aM;
    /**
     * Written by c() as a long but read back by b(String) with optInt.
     */
    public long aN;
    public int aO;
    public int aP;
    /**
     * Milliseconds when set by a(Context, d), which multiplies a seconds value by 1000; the
     * default of 10 becomes 10000.
     */
    public int aQ;
    public int aR;
    public int aS;
    public String aT;
    public String aU;
    public String aV;
    public int aW;
    public int aX;
    public int aY;
    /**
     * Seconds in a(d), which divides a millisecond value by 1000. The constructor default is 5.
     */
    public int aZ;
    public float ba;
    public float bb;
    public String bc;
    public int bd;
    public int be;
    public String bg;
    public String bh;
    public float bi;
    public String bj;
    public String bk;
    /**
     * String list to which a(Context, d) appends the large icon. It is stored joined like ad.
     */
    public ArrayList<String> bl;
    public int bm;
    public int bn;
    public int bo;
    public int bp;
    public String bq;
    public String bx;
    public String bz;
    /**
     * Float list. c() writes it as a JSON array and b(String) reads it back element by element.
     */
    public ArrayList<Float> bA;
    public int bE;
    public int bF;
    public float bG;
    public int bI;
    public int bJ;

    /**
     * These defaults survive only where a factory does not overwrite the field. b(String) reads
     * nearly every field with optInt, optString or optDouble and no default, so a key missing from
     * its JSON gives 0, an empty string or NaN instead; aW, for example, becomes 0 rather than 14.
     */
    public d() {
        // One value is reused for every string field that defaults to it.
        String defaultValue = NPStringFog.decode("");
        G = defaultValue;
        Q = 0;
        V = false;
        W = false;
        ab = 0;
        ad = new ArrayList<>();
        ae = defaultValue;
        af = defaultValue;
        ag = 0;
        // Both coordinates start at 200.0, a value that only survives for messages not rebuilt by
        // b(String).
        ao = 200.0;
        ap = 200.0;
        ay = defaultValue;
        az = defaultValue;
        aA = defaultValue;
        aB = defaultValue;
        aC = defaultValue;
        aD = 1;
        aE = 2;
        aF = 0;
        aG = 0;
        aH = 0;
        aI = 0;
        aJ = 1;
        aK = 0;
        aL = defaultValue;
        aM = 0;
        aN = 0L;
        aO = 0;
        aP = 0;
        aQ = 0;
        aR = 1;
        aS = 1;
        aT = NPStringFog.decode("");
        // The chained assignment gives aU and aV the same starting value.
        aV = aU = NPStringFog.decode("");
        aW = 14;
        aX = 14;
        aY = 9;
        aZ = 5;
        ba = 1.0F;
        bb = 1.0F;
        bc = defaultValue;
        bd = 2;
        be = 2;
        bg = defaultValue;
        bh = defaultValue;
        bi = 0.6F;
        bj = defaultValue;
        bk = defaultValue;
        bl = new ArrayList<>();
        bm = 0;
        bn = 180;
        bo = 0;
        bp = 0;
        bq = defaultValue;
        bx = defaultValue;
        bz = defaultValue;
        bA = new ArrayList<>();
        bE = 0;
        bF = 0;
        bG = -1.0F;
        bI = 1;
        bJ = 1;
    }

    /**
     * Expands an in-app message whose raw payload is in message.i. It writes into the same
     * instance and returns it, or returns null when the nested config object is missing or
     * anything throws.
     */
    public static d a(Context context, d message) {
        String defaultValue = NPStringFog.decode("");
        try {
            // Parses i again. A null or malformed i throws here and ends in the catch, which
            // returns null.
            JSONObject config = new JSONObject(message.i).optJSONObject(NPStringFog.decode(""));
            if (config == null) {
                return null;
            }
            // This must run before the next two lines because a(Context) fills u and x, which are
            // then copied into aB and aC. a(Context) catches its own errors, so a failure there
            // leaves those fields unchanged and this method carries on.
            message.a(context);
            message.aB = message.u;
            message.aC = message.x;
            // seconds to milliseconds
            message.aP = config.optInt(NPStringFog.decode(""), 10) * 1000;
            message.bh = config.optString(NPStringFog.decode(""), defaultValue);
            // bs and br are fixed at 1 and 40 here, unlike a(d), which derives both from the
            // payload type.
            message.bs = 1;
            message.bt = config.optInt(NPStringFog.decode(""), 0) == 1;
            message.aF = config.optInt(NPStringFog.decode(""), 0);
            message.aZ = config.optInt(NPStringFog.decode(""), 5);
            // a(Context) set K just above. An empty value is not added to bl, so bl then has no
            // icon entry.
            String largeIcon = message.K;
            if (!TextUtils.isEmpty(largeIcon)) {
                message.bl.add(largeIcon);
            }
            // Records the build time in wall-clock milliseconds. bN, read next, comes from the
            // payload instead.
            message.bM = System.currentTimeMillis();
            message.bN = cn.jpush.android.util.TimeFormat.parseTime(config.optString(NPStringFog.decode(""), defaultValue));
            message.aw = config.optInt(NPStringFog.decode(""), 10);
            message.aO = config.optInt(NPStringFog.decode(""), 1);
            message.br = 40;
            // bj holds a small JSON of aB, aC and the icon. In org.json, put with a null value
            // removes the key, so a null entry just leaves that key out.
            JSONObject extra = new JSONObject();
            extra.put(NPStringFog.decode(""), message.aB);
            extra.put(NPStringFog.decode(""), message.aC);
            extra.put(NPStringFog.decode(""), largeIcon);
            message.bj = extra.toString();
            return message;
        } catch (Throwable e) {
            return null;
        }
    }

    /**
     * Builds a new message from a notification JSON. It reads fields from a nested object when one
     * is present and from the top level otherwise, and returns null after logging and reporting
     * when parsing throws.
     */
    public static d a(Context context, String json, String source) {
        d message = new d();
        try {
            JSONObject object = new JSONObject(json);
            // optString returns an empty string, never null, for a missing key. isEmpty is
            // therefore safe, and the second key is tried only when the first is absent or empty.
            if ((message.d = object.optString(NPStringFog.decode(""))).isEmpty()) {
                message.d = object.optString(NPStringFog.decode(""));
            }
            // Through a(String, JSONObject) this also caches g in bV under the id just read.
            message.g = a(message.d, object);
            message.ag = (byte) object.optInt(NPStringFog.decode(""));
            // -1 means no override. Any other value replaces j after both branches below have run.
            int typeOverride = object.optInt(NPStringFog.decode(""), -1);
            JSONObject inner = object.optJSONObject(NPStringFog.decode(""));
            if (inner != null) {
                message.x = inner.optString("");
                message.u = inner.optString(NPStringFog.decode(""));
                message.E = inner.optString(NPStringFog.decode(""));
                message.G = inner.optString("");
                message.H = inner.optString(NPStringFog.decode(""));
                message.F = inner.optInt(NPStringFog.decode(""));
                message.C = inner.optInt("");
                message.H = inner.optString(NPStringFog.decode(""));
                message.as = inner.optString(NPStringFog.decode(""));
                message.t = inner.optInt(NPStringFog.decode(""), 1);
                message.v = inner.optJSONArray("");
                JSONObject richContent = inner.optJSONObject(NPStringFog.decode(""));
                // A rich object marks the message as rich push, fills the rich fields through
                // a(JSONObject) and sets type 3.
                if (richContent != null) {
                    message.W = true;
                    message.a(richContent);
                    message.j = 3;
                } else {
                    // Without a rich object, ab becomes -1 instead of the constructor's 0 and the
                    // type is 4.
                    message.j = 4;
                    message.ab = -1;
                }
            } else {
                // This top-level branch never sets j, so j stays 0 unless the override applies. It
                // also reads h, which the nested branch does not.
                message.x = object.optString("");
                message.u = object.optString(NPStringFog.decode(""));
                message.v = object.optJSONArray("");
                message.E = object.optString(NPStringFog.decode(""));
                message.G = object.optString("");
                message.H = object.optString(NPStringFog.decode(""));
                message.F = object.optInt(NPStringFog.decode(""));
                message.C = object.optInt("");
                message.H = object.optString(NPStringFog.decode(""));
                message.ag = (byte) object.optInt(NPStringFog.decode(""));
                message.h = object.optString(NPStringFog.decode(""));
                message.as = object.optString(NPStringFog.decode(""));
            }

            // Applied last, so the override wins over the 3 or 4 chosen above.
            if (typeOverride != -1) {
                message.j = typeOverride;
            }
            message.r = 0;
            message.s = true;
            // Here b_3 is the app's own package name, whereas the four-argument a takes it from
            // its caller.
            message.b_3 = context.getPackageName();
            return message;
        } catch (Throwable e) {
            String error = NPStringFog.decode("") + e;
            Logger.e(NPStringFog.decode(""), error);
            String msgId;
            byte platform = 0;
            // d is assigned at the very start of the try. If parsing failed later, the report
            // carries that id and platform; if d is still empty, a fixed id and platform 0 are
            // reported.
            if (!TextUtils.isEmpty(message.d)) {
                msgId = message.d;
                platform = message.ag;
            } else {
                msgId = NPStringFog.decode("");
            }
            // reports the message that could not be parsed
            cn.jpush.android.helper.StatsReporter.reportMessage(msgId, source, platform, 996L, context);
        }
        // Reached only after the catch, because the try returns on success.
        return null;
    }

    /**
     * Checks and completes an in-app message from message.i and returns the same instance or null.
     * getInt, getString and getJSONObject throw on missing keys, so any required key that is
     * absent sends control to the catch, and the result is null.
     */
    public static d a(d message) {
        try {
            JSONObject object = new JSONObject(message.i);
            // The type is required: a missing key throws, and a value outside the six codes
            // accepted by a(int) is logged and rejected.
            int type = object.getInt(NPStringFog.decode(""));
            if (!a(type)) {
                Logger.ke("", NPStringFog.decode("") + type);
                return null;
            }
            if (object.has(NPStringFog.decode(""))) {
                // has() only proves the key exists. If its value is not an array, optJSONArray
                // returns null, length() throws, and the method returns null.
                JSONArray array = object.optJSONArray(NPStringFog.decode(""));
                if (array.length() > 0) {
                    message.bQ = array.optString(0);
                }
            }
            message.bM = System.currentTimeMillis();
            message.bO = object.getInt(NPStringFog.decode(""));
            // This timestamp is stored as a string and parsed as a long, so "12345" becomes
            // 12345L. Non-numeric text throws NumberFormatException, which the catch turns into
            // null.
            message.bN = Long.parseLong(object.getString(NPStringFog.decode("")));
            message.bP = object.getInt(NPStringFog.decode(""));
            // The channel comes from b(int), which gives -1 for a type whose decimal form matches
            // none of its prefixes.
            message.bs = b(type);
            message.br = type;
            message.q = object.optString(NPStringFog.decode(""));
            message.v = object.optJSONArray(NPStringFog.decode(""));

            if (object.has("")) {
                JSONObject jsonObject = object.getJSONObject("");
                // Type 10 needs both nested objects. getJSONObject throws if either is missing,
                // and aB and aC take their text from them.
                if (10 == type) {
                    message.bT = jsonObject.getJSONObject("");
                    message.bU = jsonObject.getJSONObject(NPStringFog.decode(""));
                    message.aB = message.bT.optString(NPStringFog.decode(""));
                    message.aC = message.bU.optString(NPStringFog.decode(""));
                }
                if (11 == type) {
                    // For type 11 the string is read from the top-level object, not from
                    // jsonObject, and an empty value rejects the whole message.
                    String string = object.getString("");
                    if (TextUtils.isEmpty(string)) {
                        Logger.ke("", NPStringFog.decode(""));
                        return null;
                    }
                    message.bR = string;
                }
                if (jsonObject != null && jsonObject.has("")) {
                    // Integer division truncates, so 3500 becomes 3 and 999 becomes 0 seconds.
                    message.aZ = jsonObject.getInt("") / 1000;
                }
                if (jsonObject != null && jsonObject.has(NPStringFog.decode(""))) {
                    message.aF = jsonObject.getInt(NPStringFog.decode(""));
                }
            }

            // This block runs after the previous one and can overwrite the bR and aZ that it set.
            if (object.has(NPStringFog.decode(""))) {
                String string = object.getString("");
                if (TextUtils.isEmpty(string)) {
                    Logger.ke("", NPStringFog.decode(""));
                    return null;
                }
                message.bR = string;
                // getJSONObject throws when this object is absent, so a payload with the string
                // but without the object yields null.
                JSONObject jsonObject = object.getJSONObject(NPStringFog.decode(""));
                if (jsonObject != null && jsonObject.has("")) {
                    message.aZ = jsonObject.getInt("") / 1000;
                }
            }

            if (object.has("")) {
                // For type 21 a non-empty string is required, and it again replaces any earlier
                // bR.
                if (21 == type) {
                    String string = object.getString("");
                    if (TextUtils.isEmpty(string)) {
                        Logger.ke("", NPStringFog.decode(""));
                        return null;
                    }
                    message.bR = string;
                }

                // The object must exist. optJSONObject returns null otherwise, the next call then
                // throws, and the catch returns null.
                JSONObject content = object.optJSONObject("");
                JSONObject title = content.optJSONObject("");
                // The nested title and body objects are optional. When one is missing, the aB or
                // aC set by the type-10 block stays.
                if (title != null) {
                    message.aB = title.optString(NPStringFog.decode(""));
                }
                JSONObject body = content.optJSONObject(NPStringFog.decode(""));
                if (body != null) {
                    message.aC = body.optString(NPStringFog.decode(""));
                }
            }

            return message;
        } catch (Throwable e) {
            Logger.ke("", NPStringFog.decode("") + e);
        }
        return null;
    }

    /**
     * Parses a server payload into a new message for the given app id and key, keeping the raw
     * text in i for later expansion. The catch returns whatever was built, so a caller can get a
     * partly filled instance; the result is null only when the text is not a JSON object.
     */
    public static d a(String json, String appId, String appKey, long fallbackId) {
        String tag = NPStringFog.decode("");
        d message = null;
        try {
            JSONObject object = new JSONObject(json);
            message = new d();
            // Three keys are tried in order and the first non-empty value wins. If all are empty,
            // fallbackId is used as a decimal string, so 12345 becomes "12345".
            String msgId = object.optString(NPStringFog.decode(""), "");
            if (TextUtils.isEmpty(msgId)) {
                msgId = object.optString(NPStringFog.decode(""), "");
            }
            if (TextUtils.isEmpty(msgId)) {
                msgId = object.optString(NPStringFog.decode(""), "");
            }
            if (TextUtils.isEmpty(msgId)) {
                msgId = "" + fallbackId;
            }
            Logger.d(tag, NPStringFog.decode("") + msgId);
            message.d = msgId;
            message.b_3 = appId;
            message.c_3 = appKey;
            message.g = a(msgId, object);
            // One expression stores the value in ay and caches it in bW under the id; an empty
            // value is kept in ay but not cached.
            b(msgId, message.ay = object.optString(NPStringFog.decode(""), ""));
            boolean customBuilder = object.optInt(NPStringFog.decode(""), 0) == 1;
            // The builder id is read only when the flag is exactly 1. Otherwise k is false and l
            // is 0.
            int builderId = customBuilder ? object.optInt(NPStringFog.decode(""), 0) : 0;
            message.k = customBuilder;
            message.l = builderId;
            // Keeping the whole payload lets a(Context) and the in-app builders parse it again
            // later.
            message.i = json;
            // Type 3 is used when the payload has no type key.
            message.j = object.optInt(NPStringFog.decode(""), 3);
            message.ag = (byte) object.optInt(NPStringFog.decode(""));
            message.m_2 = object.optInt(NPStringFog.decode(""), 0);
            message.h = object.optString(NPStringFog.decode(""), "");
            message.n = object.optString(NPStringFog.decode(""), "");
            message.o = object.optString(NPStringFog.decode(""), "");
            message.p = object.optString(NPStringFog.decode(""), "");
            message.q = object.optString(NPStringFog.decode(""), "");
        } catch (Throwable e) {
            Logger.w(tag, NPStringFog.decode("") + e.getMessage());
        }
        return message;
    }

    /**
     * Returns the value of one key and caches it in bV under msgId. It returns null for an empty
     * id, a null object or a failure. An absent key gives an empty string, which is returned but
     * not cached because a(String, String) skips empty values.
     */
    public static String a(String msgId, JSONObject object) {
        if (TextUtils.isEmpty(msgId) || object == null) {
            return null;
        }
        try {
            String value = object.optString(NPStringFog.decode(""), "");
            Logger.d(NPStringFog.decode(""), NPStringFog.decode("") + value);
            a(msgId, value);
            return value;
        } catch (Throwable e) {
        }
        return null;
    }

    /**
     * Stores a non-empty value under a non-empty key. A later call for the same id replaces the
     * earlier value, so the last parse wins.
     */
    public static void a(String key, String value) {
        if (bV == null || TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        bV.put(key, value);
    }

    /**
     * Fills the rich-push fields from a nested object. a(Context, String, String) and a(Context)
     * both call it, and it always sets W.
     */
    private void a(JSONObject object) {
        W = true;
        X = object.optString(NPStringFog.decode(""), "").trim();
        Y = object.optString(NPStringFog.decode(""), "").trim();
        // When X is non-empty and the helper does not accept it, a fixed prefix is put in front
        // and the new value is logged.
        if (!TextUtils.isEmpty(X) && !cn.jpush.android.util.AppEnvUtils.matchesPattern(X)) {
            X = NPStringFog.decode("") + X;
            String log = NPStringFog.decode("") + X;
            Logger.i(NPStringFog.decode(""), log);
        }
        this.ab = object.optInt(NPStringFog.decode(""), 0);
        aa = object.optInt(NPStringFog.decode(""), 0);
        ac = object.optInt(NPStringFog.decode(""), 0);
        int richType = this.ab;
        // The resource list is replaced only for rich types 1, 2 and 3. For any other type, ad
        // keeps its previous list, which by default is empty.
        if (3 == richType || 2 == richType || 1 == richType) {
            ad = m.a(object.optJSONArray(NPStringFog.decode("")));
        }
        ae = object.optString(NPStringFog.decode(""), "");
        af = object.optString(NPStringFog.decode(""), "");
    }

    /**
     * Accepts exactly six type codes. For anything else, a(d) logs the type and returns null.
     */
    private static boolean a(int type) {
        return 10 == type || 11 == type || 20 == type || 21 == type || 31 == type || 30 == type;
    }

    // Derives the channel from the leading digit of the type.
    private static int b(int type) {
        // The prefixes are checked in order and the first match gives 2, 3 or 4. When none
        // matches, the result is -1, which a(d) stores in bs.
        String value = String.valueOf(type);
        if (value.startsWith(NPStringFog.decode(""))) {
            return 2;
        }
        if (value.startsWith(NPStringFog.decode(""))) {
            return 3;
        }
        return value.startsWith(NPStringFog.decode("")) ? 4 : -1;
    }

    /**
     * Rebuilds a message from the JSON that c() writes. It returns null when the text is not a
     * JSON object or when a read outside the two inner try blocks throws.
     */
    public static d b(String json) {
        // The separator must match the one c() uses to join ad and bl, or the lists reload as
        // single elements.
        String separator = NPStringFog.decode("");
        String tag = NPStringFog.decode("");
        try {
            JSONObject object = new JSONObject(json);
            d message = new d();
            message.a_4 = object.optInt(NPStringFog.decode(""), -1);
            message.b_3 = object.optString(NPStringFog.decode(""));
            message.c_3 = object.optString(NPStringFog.decode(""));
            // d is assigned inside the argument, so it is set before a(String, JSONObject) uses it
            // to cache g.
            message.g = a(message.d = object.optString(NPStringFog.decode("")), object);
            message.e = object.optInt(NPStringFog.decode(""));
            message.f = object.optInt(NPStringFog.decode(""));
            message.h = object.optString(NPStringFog.decode(""));
            message.i = object.optString(NPStringFog.decode(""));
            message.j = object.optInt(NPStringFog.decode(""));
            message.k = object.optBoolean(NPStringFog.decode(""));
            message.l = object.optInt(NPStringFog.decode(""));
            message.m_2 = object.optInt(NPStringFog.decode(""));
            message.n = object.optString(NPStringFog.decode(""));
            message.o = object.optString(NPStringFog.decode(""));
            message.p = object.optString(NPStringFog.decode(""));
            message.q = object.optString("");
            message.r = object.optInt(NPStringFog.decode(""));
            message.s = object.optBoolean(NPStringFog.decode(""));
            message.t = object.optInt(NPStringFog.decode(""));
            message.u = object.optString(NPStringFog.decode(""));
            message.v = object.optJSONArray(NPStringFog.decode(""));
            message.w = object.optString(NPStringFog.decode(""));
            message.x = object.optString(NPStringFog.decode(""));
            message.y = object.optInt(NPStringFog.decode(""));
            message.z = object.optString(NPStringFog.decode(""));
            message.A = object.optString(NPStringFog.decode(""));
            message.B = object.optString(NPStringFog.decode(""));
            message.C = object.optInt(NPStringFog.decode(""));
            message.D = object.optString(NPStringFog.decode(""));
            message.E = object.optString(NPStringFog.decode(""));
            message.F = object.optInt(NPStringFog.decode(""));
            message.G = object.optString(NPStringFog.decode(""));
            message.H = object.optString(NPStringFog.decode(""));
            message.I = object.optString(NPStringFog.decode(""));
            message.J = object.optString(NPStringFog.decode(""));
            message.K = object.optString(NPStringFog.decode(""));
            message.L = object.optString(NPStringFog.decode(""));
            message.M = object.optString(NPStringFog.decode(""));
            message.N = object.optInt(NPStringFog.decode(""));
            message.O = object.optString(NPStringFog.decode(""));
            message.P = object.optString(NPStringFog.decode(""));
            message.R = object.optInt(NPStringFog.decode(""));
            message.W = object.optBoolean(NPStringFog.decode(""));
            message.X = object.optString(NPStringFog.decode(""));
            message.Y = object.optString(NPStringFog.decode(""));
            message.Z = object.optString(NPStringFog.decode(""));
            message.aa = object.optInt(NPStringFog.decode(""));
            message.ab = object.optInt(NPStringFog.decode(""));
            message.ac = object.optInt(NPStringFog.decode(""));
            // The inner try means a failure while splitting is only logged, and ad keeps the
            // constructor's empty list.
            try {
                String joined = object.optString(NPStringFog.decode(""));
                if (!TextUtils.isEmpty(joined)) {
                    // String.split treats the separator as a regular expression and drops trailing
                    // empty strings, so an empty last element is lost on reload.
                    String[] parts = joined.split(separator);
                    message.ad = new ArrayList<>(Arrays.asList(parts));
                }
            } catch (Throwable e) {
                Logger.e(tag, NPStringFog.decode("") + e);
            }

            message.ae = object.optString(NPStringFog.decode(""));
            message.af = object.optString(NPStringFog.decode(""));
            message.ag = (byte) object.optInt(NPStringFog.decode(""));
            // ah is set only when the key is present, so an absent key keeps it null rather than
            // 0.
            if (object.has("")) {
                message.ah = object.optInt("");
            }
            message.ai = object.optString(NPStringFog.decode(""));
            message.aj = object.optLong(NPStringFog.decode(""));
            message.ak = object.optString(NPStringFog.decode(""));
            message.al = object.optBoolean(NPStringFog.decode(""));
            message.am = object.optBoolean(NPStringFog.decode(""));
            message.an = object.optLong(NPStringFog.decode(""));
            // optDouble returns NaN for a missing key, so ao and ap become NaN instead of 200.0.
            // c() then cannot write them, because JSONObject.put throws on NaN.
            message.ao = object.optDouble(NPStringFog.decode(""));
            message.ap = object.optDouble(NPStringFog.decode(""));
            message.aq = object.optString(NPStringFog.decode(""));
            message.ar = object.optString(NPStringFog.decode(""));
            message.as = object.optString(NPStringFog.decode(""));
            message.at = object.optString(NPStringFog.decode(""));
            message.au = object.optString(NPStringFog.decode(""));
            message.V = object.optBoolean(NPStringFog.decode(""));
            message.S = object.optString("");
            message.T = object.optString(NPStringFog.decode(""));
            message.U = object.optInt(NPStringFog.decode(""));
            message.aA = object.optString(NPStringFog.decode(""));
            message.az = object.optString(NPStringFog.decode(""));
            message.aB = object.optString(NPStringFog.decode(""));
            message.aC = object.optString(NPStringFog.decode(""));
            message.bQ = object.optString(NPStringFog.decode(""));
            message.bS = object.optString(NPStringFog.decode(""));
            // q is read a second time here, and this later read is the one that stays.
            message.q = object.optString("");
            message.aD = object.optInt(NPStringFog.decode(""));
            message.aE = object.optInt(NPStringFog.decode(""));
            message.aF = object.optInt(NPStringFog.decode(""));
            message.aG = object.optInt(NPStringFog.decode(""));
            message.bo = object.optInt(NPStringFog.decode(""));
            message.bp = object.optInt(NPStringFog.decode(""));
            message.bq = object.optString(NPStringFog.decode(""));
            message.aH = object.optInt(NPStringFog.decode(""));
            message.aI = object.optInt(NPStringFog.decode(""));
            message.aJ = object.optInt(NPStringFog.decode(""));
            message.aK = object.optInt(NPStringFog.decode(""));
            message.aL = object.optString(NPStringFog.decode(""));
            message.aM = object.optInt(NPStringFog.decode(""));
            message.aN = object.optInt(NPStringFog.decode(""));
            message.aO = object.optInt(NPStringFog.decode(""));
            message.aP = object.optInt(NPStringFog.decode(""));
            message.aQ = object.optInt(NPStringFog.decode(""));
            message.aR = object.optInt(NPStringFog.decode(""));
            message.aS = object.optInt(NPStringFog.decode(""));
            message.aT = object.optString(NPStringFog.decode(""));
            message.aU = object.optString(NPStringFog.decode(""));
            message.aV = object.optString(NPStringFog.decode(""));
            message.aW = object.optInt(NPStringFog.decode(""));
            message.aX = object.optInt(NPStringFog.decode(""));
            message.aY = object.optInt(NPStringFog.decode(""));
            message.aZ = object.optInt(NPStringFog.decode(""));
            // As with ao, a missing key gives NaN, which the cast keeps as a float NaN.
            message.ba = (float) object.optDouble(NPStringFog.decode(""));
            message.bb = (float) object.optDouble(NPStringFog.decode(""));
            message.bc = object.optString(NPStringFog.decode(""));
            message.bd = object.optInt(NPStringFog.decode(""));
            message.bn = object.optInt(NPStringFog.decode(""));
            message.be = object.optInt(NPStringFog.decode(""));
            message.bf = object.optString(NPStringFog.decode(""));
            message.bg = object.optString(NPStringFog.decode(""));
            message.bh = object.optString(NPStringFog.decode(""));
            message.bi = (float) object.optDouble(NPStringFog.decode(""));
            message.bj = object.optString(NPStringFog.decode(""));
            message.bk = object.optString(NPStringFog.decode(""));
            message.br = object.optInt(NPStringFog.decode(""));
            message.bN = object.optLong(NPStringFog.decode(""));
            message.aw = object.optInt(NPStringFog.decode(""));
            message.ax = object.optInt(NPStringFog.decode(""));
            message.bs = object.optInt(NPStringFog.decode(""));
            message.bt = object.optBoolean(NPStringFog.decode(""));
            message.bv = object.optString(NPStringFog.decode(""));
            message.bw = object.optString(NPStringFog.decode(""));
            message.bx = object.optString(NPStringFog.decode(""));
            message.by = object.optString(NPStringFog.decode(""));
            message.bz = object.optString(NPStringFog.decode(""));
            message.bB = object.optInt(NPStringFog.decode(""));
            message.bC = object.optInt(NPStringFog.decode(""));
            message.bD = object.optInt(NPStringFog.decode(""));

            JSONArray array = object.optJSONArray(NPStringFog.decode(""));
            message.bA = new ArrayList<>();
            // A missing array leaves bA empty. A non-numeric element makes getDouble throw, which
            // ends in the outer catch and a null result.
            if (array != null) {
                for (int i = 0; i < array.length(); i++) {
                    float value = (float) array.getDouble(i);
                    message.bA.add(Float.valueOf(value));
                }
            }

            message.bE = object.optInt(NPStringFog.decode(""));
            message.bF = object.optInt(NPStringFog.decode(""));
            message.bG = (float) object.optDouble(NPStringFog.decode(""));
            message.ay = object.optString(NPStringFog.decode(""));
            message.bu = object.optBoolean(NPStringFog.decode(""));
            // bl is rebuilt from its joined string the same way as ad, with its own guard.
            try {
                String joined = object.optString(NPStringFog.decode(""));
                if (!TextUtils.isEmpty(joined)) {
                    String[] parts = joined.split(separator);
                    message.bl = new ArrayList<>(Arrays.asList(parts));
                }
            } catch (Throwable e) {
                Logger.e(tag, NPStringFog.decode("") + e);
            }
            message.bH = object.optString("");
            message.bI = object.optInt(NPStringFog.decode(""));
            message.bJ = object.optInt(NPStringFog.decode(""));
            message.bK = object.optInt(NPStringFog.decode(""));
            message.bL = object.optInt(NPStringFog.decode(""));
            // bQ is read again here, and this read replaces the one above.
            message.bQ = object.optString(NPStringFog.decode(""));
            message.bM = object.optLong(NPStringFog.decode(""));
            message.bO = object.optInt(NPStringFog.decode(""));
            message.bP = object.optInt(NPStringFog.decode(""));

            return message;
        } catch (Throwable e) {
            Logger.w(tag, NPStringFog.decode("") + e);
        }
        return null;
    }

    /**
     * Caches a non-empty value in bW under a non-empty key. A repeated key replaces the earlier
     * value.
     */
    public static void b(String key, String value) {
        if (TextUtils.isEmpty(key) || TextUtils.isEmpty(value)) {
            return;
        }
        bW.put(key, value);
    }

    /**
     * Returns the value cached in bV for the id, or null when none was cached; the fallback string
     * is returned only when bV is null.
     */
    public static String c(String key) {
        final HashMap<String, String> cache = bV;
        if (null != cache) {
            return cache.get(key);
        }
        return NPStringFog.decode("");
    }

    // The body JSON follows the first two lines of the payload.
    public static String d(String payload) {
        String tag = NPStringFog.decode("");
        // Returns null for an empty payload, for one with fewer than two lines, for a body shorter
        // than two characters, or when parsing fails. Otherwise it returns one key of the body
        // object, or an empty string when that key is missing.
        if (!TextUtils.isEmpty(payload)) {
            try {
                final LineNumberReader reader = new LineNumberReader(new StringReader(payload));
                final String firstLine = reader.readLine();
                final String secondLine = reader.readLine();
                if (firstLine == null) {
                    Logger.e(tag, NPStringFog.decode(""));
                    return null;
                }
                if (secondLine == null) {
                    Logger.e(tag, NPStringFog.decode(""));
                    return null;
                }
                // Each line break is counted as one character. For "ab\ncd\n{...}" the offset is 2
                // + 2 + 2 = 6, which lands on the opening brace.
                int headerLength = firstLine.length() + secondLine.length() + 2;
                // At least two characters must follow the header before the body is parsed.
                if (payload.length() > headerLength + 1) {
                    String body = payload.substring(headerLength);
                    // The body must be a JSON object. Any other text throws, and the catch turns
                    // that into null.
                    String content = new JSONObject(body).optString(NPStringFog.decode(""), "");
                    Logger.d(tag, NPStringFog.decode("") + content);
                    return content;
                }
                Logger.d(tag, NPStringFog.decode(""));
                return null;
            } catch (Throwable e) {
                Logger.d(tag, NPStringFog.decode("") + e.getMessage());
            }
        }
        return null;
    }

    public a a() {
        return new a(this);
    }

    /**
     * Expands the nested notification object inside i into the display fields. It catches every
     * error, so fields assigned before a failure keep their new values and later ones keep their
     * old ones.
     */
    public void a(Context context) {
        String fallback = NPStringFog.decode("");
        try {
            // A null i, or a payload without the nested object, throws on this line or the next,
            // and the catch just logs it.
            JSONObject object = new JSONObject(i).optJSONObject(NPStringFog.decode(""));

            r = object.optInt(NPStringFog.decode(""), 0);
            if (r != 0) {
                return;
            }

            // Any value of 1 or more counts as true, so 2 gives true and 0 gives false.
            this.s = object.optInt(NPStringFog.decode(""), 0) >= 1;
            t = object.optInt(NPStringFog.decode(""), 1);
            u = object.optString(NPStringFog.decode(""), fallback);
            w = object.optString(NPStringFog.decode(""), fallback);
            x = object.optString(NPStringFog.decode(""), fallback);
            y = object.optInt(NPStringFog.decode(""), 0);
            z = object.optString(NPStringFog.decode(""), fallback);
            A = object.optString(NPStringFog.decode(""), fallback);
            B = object.optString(NPStringFog.decode(""), fallback);
            E = object.optString(NPStringFog.decode(""), fallback);
            C = object.optInt(NPStringFog.decode(""), 0);
            D = object.optString(NPStringFog.decode(""), fallback);
            F = object.optInt(NPStringFog.decode(""), -1);
            G = object.optString(NPStringFog.decode(""));
            H = object.optString(NPStringFog.decode(""));
            J = object.optString(NPStringFog.decode(""), fallback);
            K = object.optString(NPStringFog.decode(""), fallback);
            I = object.optString(NPStringFog.decode(""), fallback);
            L = object.optString(NPStringFog.decode(""), fallback);

            az = object.optString(NPStringFog.decode(""));
            JSONObject deepLinkObject = object.optJSONObject(NPStringFog.decode(""));
            // The deep-link fields change only when the nested object is present; otherwise they
            // keep whatever they held before.
            if (deepLinkObject != null) {
                M = deepLinkObject.optString(NPStringFog.decode(""), fallback);
                N = deepLinkObject.optInt(NPStringFog.decode(""), 0);
                O = deepLinkObject.optString(NPStringFog.decode(""), fallback);
                P = deepLinkObject.optString(NPStringFog.decode(""), fallback);
                R = deepLinkObject.optInt(NPStringFog.decode(""), 0);
                S = deepLinkObject.optString("", fallback);
                T = deepLinkObject.optString(NPStringFog.decode(""), fallback);
                U = deepLinkObject.optInt(NPStringFog.decode(""), 0);
            }

            // An empty title is replaced with the app's label, so u is not left empty after this
            // point.
            if (TextUtils.isEmpty(u)) {
                Logger.dd("", NPStringFog.decode(""));
                u = cn.jpush.android.util.AppEnvUtils.getAppLabel(context);
            }

            JSONObject richContent = object.optJSONObject("");
            // isNull is true both for a missing key and for a JSON null, so a(JSONObject) runs
            // only for a real object.
            if (!object.isNull("") && richContent != null) {
                a(richContent);
            }

            // An absent key resets ah to null, even if an earlier parse had set it.
            if (object.has(NPStringFog.decode(""))) {
                ah = object.optInt(NPStringFog.decode(""));
            } else {
                ah = null;
            }
            as = object.optString(NPStringFog.decode(""));
            at = object.optString(NPStringFog.decode(""));
            au = object.optString(NPStringFog.decode(""));
            v = object.optJSONArray(NPStringFog.decode(""));

        } catch (Throwable e) {
            Logger.ww("", NPStringFog.decode("") + e.getMessage());
        }
    }

    /**
     * The only setter. It stores the click action that b() and c() later copy out.
     */
    public void a(String clickAction) {
        this.bS = clickAction;
    }

    /**
     * Copies the fields the public API exposes into a new NotificationMessage. Values are
     * assigned, not cloned, so list and array fields are shared with this instance.
     */
    public NotificationMessage b() {
        NotificationMessage notificationMessage = new NotificationMessage();
        notificationMessage.appkey = c_3;
        notificationMessage.msgId = d;
        notificationMessage.notificationAlertType = F;
        notificationMessage.notificationBigPicPath = A;
        notificationMessage.notificationBigText = z;
        notificationMessage.notificationBuilderId = l;
        notificationMessage.notificationCategory = D;
        notificationMessage.notificationContent = x;
        notificationMessage.notificationExtras = E;
        notificationMessage.notificationId = this.e;
        notificationMessage.notificationInbox = B;
        notificationMessage.notificationLargeIcon = K;
        notificationMessage.notificationPriority = C;
        notificationMessage.notificationSmallIcon = J;
        notificationMessage.notificationStyle = y;
        notificationMessage.notificationTitle = u;
        notificationMessage.notificationTargetEvent = v;
        notificationMessage.appId = b_3;
        notificationMessage.notificationType = m_2;
        notificationMessage.developerArg0 = ar;
        notificationMessage.notificationChannelId = G;
        notificationMessage.isRichPush = W;
        notificationMessage.richType = ab;
        notificationMessage._webPagePath = Z;
        notificationMessage.showResourceList = ad;
        notificationMessage.platform = ag;
        // If anything in this second block throws, the error is only logged and the object is
        // returned with all fields above it already filled.
        try {
            notificationMessage.deeplink = M;
            notificationMessage.failedAction = N;
            notificationMessage.failedLink = O;
            notificationMessage.targetPkgName = P;
            notificationMessage.displayForeground = H;
            notificationMessage.sspWxAppId = S;
            notificationMessage.sspWmOriginId = T;
            notificationMessage.sspWmType = U;
            notificationMessage.isWmDeepLink = V;

            notificationMessage.inAppMsgTitle = aB;
            notificationMessage.inAppMsgContentBody = aC;
            notificationMessage.inAppMsgType = aD;
            notificationMessage.inAppMsgShowType = aE;
            notificationMessage.inAppMsgShowPos = aF;

            notificationMessage.inAppShowTarget = bQ;
            notificationMessage.inAppExtras = q;
            notificationMessage.inAppClickAction = bS;

            // This field is copied only when the SDK version constant is at least 408.
            if (JPushConstants.SDK_VERSION_CODE >= 408) {
                notificationMessage.notificationNormalSmallIcon = L;
            }
        } catch (Throwable e) {
            String msg = NPStringFog.decode("") + e.getMessage();
            Logger.w(NPStringFog.decode(""), msg);
        }

        return notificationMessage;
    }

    /**
     * Writes the fields that b(String) reads back into a JSON string. A null value makes put drop
     * its key, and a NaN or infinite double in ao, ap, ba, bb, bi, bG or bA makes put throw, so
     * the method then returns the fallback string.
     */
    public String c() {
        String separator = NPStringFog.decode("");
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(NPStringFog.decode(""), a_4);
            jsonObject.put(NPStringFog.decode(""), b_3);
            jsonObject.put(NPStringFog.decode(""), c_3);
            jsonObject.put(NPStringFog.decode(""), d);
            jsonObject.put(NPStringFog.decode(""), g);
            jsonObject.put(NPStringFog.decode(""), this.e);
            jsonObject.put(NPStringFog.decode(""), this.f);
            jsonObject.put(NPStringFog.decode(""), h);
            jsonObject.put(NPStringFog.decode(""), j);
            jsonObject.put(NPStringFog.decode(""), k);
            jsonObject.put(NPStringFog.decode(""), l);
            jsonObject.put(NPStringFog.decode(""), m_2);
            jsonObject.put(NPStringFog.decode(""), n);
            jsonObject.put(NPStringFog.decode(""), i);
            jsonObject.put(NPStringFog.decode(""), o);
            jsonObject.put(NPStringFog.decode(""), p);
            jsonObject.put("", q);
            jsonObject.put(NPStringFog.decode(""), r);
            jsonObject.put(NPStringFog.decode(""), this.s);
            jsonObject.put(NPStringFog.decode(""), t);
            jsonObject.put(NPStringFog.decode(""), u);
            jsonObject.put(NPStringFog.decode(""), v);
            jsonObject.put(NPStringFog.decode(""), w);
            jsonObject.put(NPStringFog.decode(""), x);
            jsonObject.put(NPStringFog.decode(""), y);
            jsonObject.put(NPStringFog.decode(""), z);
            jsonObject.put(NPStringFog.decode(""), A);
            jsonObject.put(NPStringFog.decode(""), B);
            jsonObject.put(NPStringFog.decode(""), C);
            jsonObject.put(NPStringFog.decode(""), D);
            jsonObject.put(NPStringFog.decode(""), E);
            jsonObject.put(NPStringFog.decode(""), F);
            jsonObject.put(NPStringFog.decode(""), G);
            jsonObject.put(NPStringFog.decode(""), H);
            jsonObject.put(NPStringFog.decode(""), I);
            jsonObject.put(NPStringFog.decode(""), J);
            jsonObject.put(NPStringFog.decode(""), K);
            jsonObject.put(NPStringFog.decode(""), L);
            jsonObject.put(NPStringFog.decode(""), M);
            jsonObject.put(NPStringFog.decode(""), N);
            jsonObject.put(NPStringFog.decode(""), O);
            jsonObject.put(NPStringFog.decode(""), P);
            jsonObject.put(NPStringFog.decode(""), R);
            jsonObject.put(NPStringFog.decode(""), W);
            jsonObject.put(NPStringFog.decode(""), X);
            jsonObject.put(NPStringFog.decode(""), Y);
            jsonObject.put(NPStringFog.decode(""), Z);
            jsonObject.put(NPStringFog.decode(""), aa);
            jsonObject.put(NPStringFog.decode(""), ab);
            jsonObject.put(NPStringFog.decode(""), ac);
            // The list is stored as one joined string, and b(String) splits it back with the same
            // separator.
            jsonObject.put(NPStringFog.decode(""), m.a(ad, separator));
            jsonObject.put(NPStringFog.decode(""), ae);
            jsonObject.put(NPStringFog.decode(""), af);
            jsonObject.put(NPStringFog.decode(""), ag);
            jsonObject.put(NPStringFog.decode(""), ah);
            jsonObject.put(NPStringFog.decode(""), ai);
            jsonObject.put(NPStringFog.decode(""), aj);
            jsonObject.put(NPStringFog.decode(""), ak);
            jsonObject.put(NPStringFog.decode(""), al);
            jsonObject.put(NPStringFog.decode(""), am);
            jsonObject.put(NPStringFog.decode(""), an);
            jsonObject.put(NPStringFog.decode(""), ao);
            jsonObject.put(NPStringFog.decode(""), ap);
            jsonObject.put(NPStringFog.decode(""), aq);
            jsonObject.put(NPStringFog.decode(""), ar);
            jsonObject.put(NPStringFog.decode(""), as);
            jsonObject.put(NPStringFog.decode(""), at);
            jsonObject.put(NPStringFog.decode(""), au);
            jsonObject.put(NPStringFog.decode(""), V);
            jsonObject.put("", S);
            jsonObject.put(NPStringFog.decode(""), T);
            jsonObject.put(NPStringFog.decode(""), U);
            jsonObject.put(NPStringFog.decode(""), aA);
            jsonObject.put(NPStringFog.decode(""), az);
            jsonObject.put(NPStringFog.decode(""), aB);
            jsonObject.put(NPStringFog.decode(""), aC);
            jsonObject.put("", bQ);
            jsonObject.put(NPStringFog.decode(""), bS);
            jsonObject.put("", q);
            jsonObject.put(NPStringFog.decode(""), aD);
            jsonObject.put(NPStringFog.decode(""), aE);
            jsonObject.put(NPStringFog.decode(""), aF);
            jsonObject.put(NPStringFog.decode(""), aG);
            jsonObject.put(NPStringFog.decode(""), bo);
            jsonObject.put(NPStringFog.decode(""), bp);
            jsonObject.put(NPStringFog.decode(""), bq);
            jsonObject.put(NPStringFog.decode(""), aH);
            jsonObject.put(NPStringFog.decode(""), aI);
            jsonObject.put(NPStringFog.decode(""), aJ);
            jsonObject.put(NPStringFog.decode(""), aK);
            jsonObject.put(NPStringFog.decode(""), aL);
            jsonObject.put(NPStringFog.decode(""), aM);
            jsonObject.put(NPStringFog.decode(""), aN);
            jsonObject.put(NPStringFog.decode(""), aO);
            jsonObject.put(NPStringFog.decode(""), aP);
            jsonObject.put(NPStringFog.decode(""), aQ);
            jsonObject.put(NPStringFog.decode(""), aR);
            jsonObject.put(NPStringFog.decode(""), aS);
            jsonObject.put(NPStringFog.decode(""), aT);
            jsonObject.put(NPStringFog.decode(""), aU);
            jsonObject.put(NPStringFog.decode(""), aV);
            jsonObject.put(NPStringFog.decode(""), aW);
            jsonObject.put(NPStringFog.decode(""), aX);
            jsonObject.put(NPStringFog.decode(""), aY);
            jsonObject.put(NPStringFog.decode(""), aZ);
            jsonObject.put(NPStringFog.decode(""), ba);
            jsonObject.put(NPStringFog.decode(""), bb);
            jsonObject.put(NPStringFog.decode(""), bc);
            jsonObject.put(NPStringFog.decode(""), bd);
            jsonObject.put(NPStringFog.decode(""), bn);
            jsonObject.put(NPStringFog.decode(""), be);
            jsonObject.put(NPStringFog.decode(""), bf);
            jsonObject.put(NPStringFog.decode(""), bg);
            jsonObject.put(NPStringFog.decode(""), bh);
            jsonObject.put(NPStringFog.decode(""), bi);
            jsonObject.put(NPStringFog.decode(""), bj);
            jsonObject.put(NPStringFog.decode(""), bk);
            jsonObject.put(NPStringFog.decode(""), m.a(bl, separator));
            jsonObject.put(NPStringFog.decode(""), br);
            jsonObject.put(NPStringFog.decode(""), bN);
            jsonObject.put(NPStringFog.decode(""), aw);
            jsonObject.put(NPStringFog.decode(""), ax);
            jsonObject.put(NPStringFog.decode(""), bs);
            jsonObject.put(NPStringFog.decode(""), bt);
            jsonObject.put(NPStringFog.decode(""), bu);
            jsonObject.put(NPStringFog.decode(""), bv);
            jsonObject.put(NPStringFog.decode(""), bw);
            jsonObject.put(NPStringFog.decode(""), bx);
            jsonObject.put(NPStringFog.decode(""), by);
            jsonObject.put(NPStringFog.decode(""), bz);
            jsonObject.put(NPStringFog.decode(""), bB);
            jsonObject.put(NPStringFog.decode(""), bC);
            jsonObject.put(NPStringFog.decode(""), bD);
            // The floats are written one by one as a JSON array, which b(String) reads back into a
            // new list.
            JSONArray jsonArray = new JSONArray();
            for (Float weight : bA) {
                jsonArray.put(weight.floatValue());
            }
            jsonObject.put(NPStringFog.decode(""), jsonArray);
            jsonObject.put(NPStringFog.decode(""), bE);
            jsonObject.put(NPStringFog.decode(""), bF);
            jsonObject.put(NPStringFog.decode(""), bG);
            jsonObject.put(NPStringFog.decode(""), ay);
            jsonObject.put("", bH);
            jsonObject.put(NPStringFog.decode(""), bI);
            jsonObject.put(NPStringFog.decode(""), bJ);
            jsonObject.put(NPStringFog.decode(""), bK);
            jsonObject.put(NPStringFog.decode(""), bL);
            jsonObject.put("", bQ);
            jsonObject.put(NPStringFog.decode(""), bM);
            jsonObject.put(NPStringFog.decode(""), bO);
            jsonObject.put(NPStringFog.decode(""), bP);
            jsonObject.put(NPStringFog.decode(""), bs);
            return jsonObject.toString();
        } catch (Throwable e) {
        }

        // Reached only when a put throws. Callers then get this fallback instead of JSON.
        return NPStringFog.decode("");
    }

    /**
     * A readable dump for logging. b(String) cannot parse it, since it reads the JSON from c(),
     * and it prints av, which c() never writes.
     */
    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder().append(NPStringFog.decode(""))
                .append(b_3).append('\'').append(NPStringFog.decode("")).append(c_3)
                .append('\'').append(NPStringFog.decode("")).append(d).append('\'')
                .append(NPStringFog.decode("")).append(g).append('\'')
                .append(NPStringFog.decode("")).append(e)
                .append(NPStringFog.decode("")).append(f)
                .append(NPStringFog.decode("")).append(h).append('\'')
                .append(NPStringFog.decode("")).append(i).append('\'')
                .append(NPStringFog.decode("")).append(j)
                .append(NPStringFog.decode("")).append(k)
                .append(NPStringFog.decode("")).append(l)
                .append(NPStringFog.decode("")).append(m_2)
                .append(NPStringFog.decode("")).append(n).append('\'')
                .append(NPStringFog.decode("")).append(o).append('\'')
                .append(NPStringFog.decode("")).append(p).append('\'')
                .append(NPStringFog.decode("")).append(q).append('\'')
                .append(NPStringFog.decode("")).append(r)
                .append(NPStringFog.decode("")).append(this.s)
                .append(NPStringFog.decode("")).append(t)
                .append(NPStringFog.decode("")).append(u).append('\'')
                .append(NPStringFog.decode("")).append(w).append('\'')
                .append(NPStringFog.decode("")).append(x).append('\'')
                .append(NPStringFog.decode("")).append(y)
                .append(NPStringFog.decode("")).append(z).append('\'')
                .append(NPStringFog.decode("")).append(A)
                .append('\'').append(NPStringFog.decode("")).append(B)
                .append('\'').append(NPStringFog.decode("")).append(C)
                .append(NPStringFog.decode("")).append(D).append('\'')
                .append(NPStringFog.decode("")).append(E).append('\'')
                .append(NPStringFog.decode("")).append(F)
                .append(NPStringFog.decode("")).append(G).append('\'')
                .append(NPStringFog.decode("")).append(H).append('\'')
                .append(NPStringFog.decode("")).append(I).append('\'')
                .append(NPStringFog.decode("")).append(J).append('\'')
                .append(NPStringFog.decode("")).append(K).append('\'')
                .append(NPStringFog.decode("")).append(L).append('\'')
                .append(NPStringFog.decode("")).append(M).append('\'')
                .append(NPStringFog.decode("")).append(N)
                .append(NPStringFog.decode("")).append(O).append('\'')
                .append(NPStringFog.decode("")).append(P).append('\'')
                .append(NPStringFog.decode("")).append(R)
                .append(NPStringFog.decode("")).append(W)
                .append(NPStringFog.decode("")).append(X).append('\'')
                .append(NPStringFog.decode("")).append(Y).append('\'')
                .append(NPStringFog.decode("")).append(Z).append('\'')
                .append(NPStringFog.decode("")).append(aa)
                .append(NPStringFog.decode("")).append(ab)
                .append(NPStringFog.decode("")).append(ac)
                .append(NPStringFog.decode("")).append(ad)
                .append(NPStringFog.decode("")).append(ae).append('\'')
                .append(NPStringFog.decode("")).append(af).append('\'')
                .append(NPStringFog.decode("")).append(ag)
                .append(NPStringFog.decode("")).append(ah)
                .append(NPStringFog.decode("")).append(ai).append('\'')
                .append(NPStringFog.decode("")).append(aj)
                .append(NPStringFog.decode("")).append(ak).append('\'')
                .append(NPStringFog.decode("")).append(al)
                .append(NPStringFog.decode("")).append(am)
                .append(NPStringFog.decode("")).append(an)
                .append(NPStringFog.decode("")).append(ao)
                .append(NPStringFog.decode("")).append(ap)
                .append(NPStringFog.decode("")).append(aq).append('\'')
                .append(NPStringFog.decode("")).append(ar).append('\'')
                .append(NPStringFog.decode("")).append(as).append('\'')
                .append(NPStringFog.decode("")).append(at).append('\'')
                .append(NPStringFog.decode("")).append(au).append('\'')
                .append(NPStringFog.decode("")).append(aA).append('\'')
                .append(NPStringFog.decode("")).append(az)
                .append(NPStringFog.decode("")).append(bc).append('\'')
                .append(NPStringFog.decode("")).append(bd).append('\'')
                .append(NPStringFog.decode("")).append(bn).append('\'')
                .append(NPStringFog.decode("")).append(be).append('\'')
                .append(NPStringFog.decode("")).append(bf).append('\'')
                .append(NPStringFog.decode("")).append(bg).append('\'')
                .append(NPStringFog.decode("")).append(bh).append('\'')
                .append(NPStringFog.decode("")).append(bi).append('\'')
                .append(NPStringFog.decode("")).append(bj).append('\'')
                .append(NPStringFog.decode("")).append(bk).append('\'')
                .append(NPStringFog.decode("")).append(br).append('\'');
        // The same label string appears before both av and aw.
        String label = NPStringFog.decode("");
        return builder.append(label).append(av).append('\'').append(label).append(aw).append('\'')
                .append(NPStringFog.decode("")).append(ax).append('\'')
                .append(NPStringFog.decode("")).append(bs).append('\'')
                .append(NPStringFog.decode("")).append(bM).append('\'')
                .append(NPStringFog.decode("")).append(bt)
                .append('\'').append(NPStringFog.decode("")).append(bu).append('\'')
                .append(NPStringFog.decode("")).append(bv).append('\'')
                .append(NPStringFog.decode("")).append(bw).append('\'')
                .append(NPStringFog.decode("")).append(bx).append('\'')
                .append(NPStringFog.decode("")).append(bz).append('\'')
                .append(NPStringFog.decode("")).append(by).append('\'')
                .append(NPStringFog.decode("")).append(bA).append('\'')
                .append(NPStringFog.decode("")).append(bB).append('\'')
                .append(NPStringFog.decode("")).append(bC).append('\'')
                .append(NPStringFog.decode("")).append(bD).append('\'')
                .append(NPStringFog.decode("")).append(ay).append('\'')
                .append(NPStringFog.decode("")).append(bI).append('\'').append('}')
                .toString();
    }
}
