/*
 * Resolves one account record per process, caches it in a static field and persists it on one
 * background thread. getTmpInfoFromPref runs resolveAccount once, under a lock on the aq class.
 * resolveAccount reads a cached or file-backed record, falls back to lookups by name and key, then
 * queues storeAccount on the executor. resolveAccount calls mAccountStore.c(), and each queued
 * store task calls mAccountStore.d() in a finally block, so the two calls are paired across
 * threads. An optional Loader set through initWithLoader receives the record's key and token, and
 * is cleared once its callback commits the record.
 */
package app.identity;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;

import com.baidu.mobstat.ak;
import com.baidu.mobstat.ap;
import com.baidu.mobstat.aq;
import com.baidu.mobstat.at;
import com.baidu.mobstat.au;
import com.baidu.mobstat.av;

import java.io.File;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import obfuse.NPStringFog;

public final class IdentityManager {
   public static final String EMPTY = "";
   public static final boolean DEBUG = false;
   /**
    * Static and shared by every caller. notifyLoader and commitLoadedAccount set it to null, which
    * stops any further loader calls.
    */
   public static Loader loader;
   public static volatile IdentityManager sInstance;
   public static boolean sIsEnabled = true;
   /**
    * Cached result of resolveAccount, returned to all callers. It is written only under the aq
    * class lock and is never reset in this class.
    */
   public static av.a sTmpAccountInfo;
   public final Context appContext;
   public ak idStore;
   public av mAccountStore;
   /**
    * At most one worker thread, fed by an unbounded queue. Store, loader and commit tasks
    * therefore run one at a time, in the order they were submitted. With a core size of zero and
    * no keep-alive, the thread ends when the queue is idle.
    */
   public Executor mExecutor = new ThreadPoolExecutor(0, 1, 0L, TimeUnit.SECONDS, new LinkedBlockingQueue());
   public au mSyncer;

   public IdentityManager(Context context) {
      this.appContext = context.getApplicationContext();
      this.idStore = new ak();
      ap prefs = new ap(this.appContext);
      this.mAccountStore = new av(this.appContext, prefs, this.idStore);
      this.mSyncer = new au(this.appContext, this.idStore);
   }

   public static String getAccountKey(Context context) {
      return getTmpInfoFromPref(context).k();
   }

   public static String getAccountName(Context context) {
      return getTmpInfoFromPref(context).a();
   }

   public static String getAccountToken(Context context) {
      return getTmpInfoFromPref(context).g();
   }

   /**
    * Locks the aq class, the same monitor used by getTmpInfoFromPref and commitLoadedAccount. Only
    * the first caller's context is used; its application context serves all later calls.
    */
   public static IdentityManager getInstance(Context context) {
      synchronized(aq.class) {
         if(sInstance == null) {
            sInstance = new IdentityManager(context);
         }

         return sInstance;
      }
   }

   /**
    * Double-checked lazy initialisation: the first caller resolves the account under the lock, and
    * later callers skip the lock. notifyLoader runs on every call, even when the value was already
    * cached.
    */
   public static av.a getTmpInfoFromPref(Context context) {
      if(sTmpAccountInfo == null) {
         synchronized(aq.class) {
            if(sTmpAccountInfo == null) {
               SystemClock.uptimeMillis();
               sTmpAccountInfo = getInstance(context).resolveAccount();
               SystemClock.uptimeMillis();
            }
         }
      }

      getInstance(context).notifyLoader();
      return sTmpAccountInfo;
   }

   /**
    * The loader is set before resolution so that the notifyLoader call inside getTmpInfoFromPref
    * sees it.
    */
   public static void initWithLoader(Context context, Loader newLoader) {
      loader = newLoader;
      getTmpInfoFromPref(context);
   }

   public static boolean isIdentityAllowed(Context context) {
      return getInstance(context).idStore.a(context.getApplicationContext());
   }

   @Deprecated
   public static void setEnabled(Context context, boolean enabled) {
      // no longer has any effect
   }

   public final av.a getAccountByKey(String key) {
      return this.mAccountStore.b(key);
   }

   /**
    * Prefers the record from mAccountStore.c(name). The syncer is consulted with key only when
    * that record is null.
    */
   public final av.a getAccountFor(String key, String name) {
      av.a account = this.mAccountStore.c(name);
      if(account == null) {
         account = this.resolveFromSyncer(key, name);
      }

      return account;
   }

   public av getAccountStore() {
      return this.mAccountStore;
   }

   public final boolean isValidAccount(av.a account) {
      if(account == null) {
         return false;
      }

      return account.d() && !TextUtils.isEmpty(account.e()) && !TextUtils.equals(account.e(), av.b());
   }

   /**
    * Returns null in two cases: the syncer has nothing for key, or the synced record's a field
    * equals name. A non-matching synced record is converted through the account store.
    */
   public final av.a resolveFromSyncer(String key, String name) {
      aq synced = this.mSyncer.a(key);
      if(synced != null) {
         if(TextUtils.equals(name, synced.a)) {
            return null;
         }

         return this.mAccountStore.a(synced);
      }

      return null;
   }

   // Marks the account as loaded and persists it, unless the loader was already cleared.
   public final void commitLoadedAccount(final av.a account) {
      this.mExecutor.execute(new Runnable() {
         @Override
         public void run() {
            // Takes the same aq class lock as resolution. If the loader is already null, the
            // record was committed or dropped earlier, so nothing is saved again.
            synchronized(aq.class) {
               if(loader == null) {
                  return;
               }

               mAccountStore.c();
               try {
                  account.a(true);
                  mAccountStore.a(account, true, true);
                  loader = null;
               } finally {
                  mAccountStore.d();
               }
            }
         }
      });
   }

   /**
    * Tries the cached record first, then the file copy. Returns null when neither exists.
    */
   private av.a readAccount() {
      av.a account = this.readCachedAccount();
      if(account == null) {
         account = this.readFileAccount();
      }

      return account;
   }

   private av.a readCachedAccount() {
      return this.mAccountStore.a();
   }

   private av.a readFileAccount() {
      // The file lives in the app's private files directory. A missing file, or a parse that
      // yields null, gives null.
      File file = new File(this.appContext.getFilesDir(), NPStringFog.decode(""));
      if(file.exists()) {
         aq stored = aq.b(at.a(file));
         if(stored != null) {
            return this.mAccountStore.a(stored);
         }
      }

      return null;
   }

   /**
    * The c() call here is balanced by d(), either in the store task queued below or directly in
    * the catch when something throws. Every return path therefore goes through scheduleStore.
    */
   public final av.a resolveAccount() {
      this.mAccountStore.c();

      try {
         av.a account = this.readAccount();
         // For a valid record, a replacement is looked up by its name, then by a null key. The
         // replacement is flagged false, takes the old record's k() value, and is the record
         // stored and returned.
         if(this.isValidAccount(account)) {
            av.a synced = this.getAccountFor(null, account.a());
            if(synced == null) {
               synced = this.getAccountByKey(null);
            }

            synced.a(false);
            synced.a(account.k());
            this.scheduleStore(synced);
            return synced;
         }

         // An invalid but non-null record is stored and returned unchanged. Only a missing record
         // triggers the fallback lookups.
         if(account == null) {
            account = this.getAccountFor(null, null);
         }

         if(account == null) {
            account = this.getAccountByKey(null);
         }

         this.scheduleStore(account);
         return account;
      } catch (Throwable t) {
         this.mAccountStore.d();
         throw t;
      }
   }

   /**
    * The finally block runs d() even when storeAccount throws, for example on a null account.
    */
   public final Runnable createStoreTask(final av.a account) {
      return new Runnable() {
         @Override
         public void run() {
            try {
               storeAccount(account);
            } finally {
               mAccountStore.d();
            }

         }
      };
   }

   public final void notifyLoader() {
      // The static cache is read once, so the queued task works on a stable reference. The loader
      // is invoked only when f() is false and the g() token is non-empty; otherwise it is dropped
      // without being called.
      final av.a current = sTmpAccountInfo;
      if(loader == null) {
         return;
      }

      if(current != null && !current.f() && !TextUtils.isEmpty(current.g())) {
         this.mExecutor.execute(new Runnable() {
            @Override
            public void run() {
               // Rechecks the loader on the worker thread, because a task that ran earlier may
               // have cleared it after this one was queued.
               Loader activeLoader = loader;
               if(activeLoader == null) {
                  return;
               }

               activeLoader.load(current.k(), current.g(), new Callback2() {
                  @Override
                  public void onComplete() {
                     commitLoadedAccount(current);
                  }
               });
            }
         });
         return;
      }

      loader = null;
   }

   /**
    * The method is synchronized on this instance, which only orders submissions. The store itself
    * runs later, on the executor thread.
    */
   public final synchronized void scheduleStore(av.a account) {
      this.mExecutor.execute(this.createStoreTask(account));
   }

   /**
    * i() is read before the possible h() call, so the syncer receives the value i() returned
    * before h() ran. The record is then saved, and passed to the account store once more.
    */
   public final void storeAccount(av.a account) {
      if(account == null) {
         throw new NullPointerException(NPStringFog.decode(""));
      }

      aq stored = account.i();
      if(!account.d() || TextUtils.isEmpty(account.e())) {
         account.h();
      }

      this.mAccountStore.a(account, true, false);
      this.mSyncer.a(stored);
      this.mAccountStore.a(account);
   }

   public interface Callback2 {
      void onComplete();
   }

   /**
    * Implementations must call onComplete for the record to be committed. Until they do, the
    * loader stays set and each getTmpInfoFromPref call queues another load.
    */
   public interface Loader {
      void load(String first, String second, IdentityManager.Callback2 callback);
   }
}
