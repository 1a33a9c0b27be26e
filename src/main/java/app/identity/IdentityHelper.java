/*
 * Static helpers that read identifiers from the IdentityManager singleton's account store,
 * returning null when the store returns no record. getAccountStore always resolves the temporary
 * account before it returns the store, so every read here comes after that resolution.
 */
package app.identity;

import android.content.Context;

import com.baidu.mobstat.av;

import obfuse.NPStringFog;

public class IdentityHelper {
   public static av getAccountStore(Context context) {
      // Called only for its side effect. It resolves and caches the temporary account, and may
      // queue a loader call, before the store is returned.
      IdentityManager.getAccountKey(context);
      return IdentityManager.getInstance(context).getAccountStore();
   }

   public static String getCurrentId(Context context) {
      av.a current = getAccountStore(context).a();
      if(current != null) {
         return current.k();
      }

      return null;
   }

   /**
    * Both lookups use the same key. A field of the pair stays null when its lookup returns null.
    */
   public static IdPair getIdPair(Context context, String key) {
      av store = getAccountStore(context);
      IdPair pair = new IdPair();
      av.a account = store.a(key, "");
      if(account != null) {
         pair.primaryId = account.k();
      }

      account = store.a(key, NPStringFog.decode(""));
      if(account != null) {
         pair.secondaryId = account.k();
      }

      return pair;
   }

   public static class IdPair {
      public String primaryId;
      public String secondaryId;
   }
}
