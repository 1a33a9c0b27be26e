// Stand-in for the Baidu Mobstat SDK's internal (obfuscated) device-identity store com.baidu.mobstat.av: identities
// (a) by key and name, a new one being a random id; the current one is kept in the preferences (ap).
// c()/d() take and release the store (a one-permit semaphore: a store task may release it on another thread).
package com.baidu.mobstat;

import android.content.Context;

import java.util.UUID;
import java.util.concurrent.Semaphore;

public class av {
    /** One identity: a() name, k() key, g() token, e() id, d() valid, f() loaded. */
    public static class a {
        String name, key, token, id;
        boolean loaded;

        public String a() {
            return name;
        }

        public String k() {
            return key;
        }

        public String g() {
            return token;
        }

        public String e() {
            return id;
        }

        public boolean d() {
            return id != null && !id.isEmpty() && !id.equals(b());
        }

        public boolean f() {
            return loaded;
        }

        public void a(boolean loaded) {
            this.loaded = loaded;
        }

        public void a(String key) {
            this.key = key;
        }

        /** Gives the identity a new id. */
        public void h() {
            id = UUID.randomUUID().toString().replace("-", "");
        }

        public aq i() {
            aq r = new aq();
            r.a = name;
            r.b = key;
            r.c = token;
            r.d = id;
            return r;
        }
    }

    private final ap prefs;
    private final ak policy;
    private final Context context;
    private final Semaphore lock = new Semaphore(1);
    private a current;

    public av(Context context, ap prefs, ak policy) {
        this.context = context;
        this.prefs = prefs;
        this.policy = policy;
    }

    /** The id no valid identity has. */
    public static String b() {
        return "0";
    }

    /** The current identity (cached, else stored), or null. */
    public a a() {
        if (current == null) current = a(aq.b(prefs.prefs.getString("current", null)));
        return current;
    }

    /** The stored identity with key and name, or null. */
    public a a(String key, String name) {
        a stored = a(aq.b(prefs.prefs.getString("name:" + name, null)));
        return stored != null && (key == null || key.equals(stored.key)) ? stored : null;
    }

    /** A new identity for key. */
    public a b(String key) {
        a account = new a();
        account.key = key != null ? key : UUID.randomUUID().toString();
        account.h();
        return account;
    }

    /** The stored identity named name, or null. */
    public a c(String name) {
        return name == null ? null : a(aq.b(prefs.prefs.getString("name:" + name, null)));
    }

    public a a(aq record) {
        if (record == null) return null;
        a account = new a();
        account.name = record.a;
        account.key = record.b;
        account.token = record.c;
        account.id = record.d;
        return account;
    }

    /** Takes the store (held until d(), which may come from another thread). */
    public void c() {
        lock.acquireUninterruptibly();
    }

    public synchronized void d() {
        if (lock.availablePermits() == 0) lock.release();
    }

    /** Stores account (as the current identity when asCurrent), marking it loaded when loaded. */
    public void a(a account, boolean asCurrent, boolean loaded) {
        if (account == null || !policy.a(context)) return;
        if (loaded) account.loaded = true;
        String record = account.i().toString();
        android.content.SharedPreferences.Editor edit = prefs.prefs.edit();
        if (account.name != null) edit.putString("name:" + account.name, record);
        if (asCurrent) edit.putString("current", record);
        edit.apply();
    }

    /** Makes account the cached current identity. */
    public void a(a account) {
        current = account;
    }
}
