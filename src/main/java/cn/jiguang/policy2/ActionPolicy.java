/*
 * Decides whether numbered actions may run by combining per-code ConfigEntry objects held in
 * entries, the HardCodePolicy answers, SdkStatus, PrefsCache and a minimum wait since the last
 * recorded action time. updateEntry fills entries, adding a group default for codes below 2000,
 * and evaluate reads them to decide. The getters turn an entry's second or minute fields into
 * milliseconds and fall back to fixed defaults when no entry matches. codeByName maps action names
 * to codes so the String-keyed getters and markReported reach the same entries. A single instance
 * comes from InstanceHolder, and its constructor schedules a load of the cached remote config on a
 * background task.
 */
package cn.jiguang.policy2;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.BaseBundle;
import android.os.Bundle;
import android.util.ArrayMap;

import cn.jiguang.cache5.ConfigEntry;
import cn.jiguang.cache5.RemoteConfigManager;
import cn.jiguang.device2.ContextHolder;
import cn.jiguang.core.SdkStatus;
import cn.jiguang.log.Logger2;
import cn.jiguang.action.PrefsCache;
import cn.jiguang.state.ActionTimeStore;
import cn.jiguang.stats2.ServerTime;
import cn.jiguang.control.SdkFacade;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import obfuse.NPStringFog;

@TargetApi(19)
public class ActionPolicy {
  /**
   * Hundred-group codes for which updateEntry never builds a default group entry.
   */
  private static ArrayList<Integer> baseCodes = new ArrayList<Integer>();
  /**
   * Action name to code lookup used by markReported and the String-keyed getters; a name without a
   * mapping makes those getters return their defaults.
   */
  public static Map<String, Integer> codeByName;
  /**
   * Codes that evaluate reports as allowed when no entries are loaded and the hard-coded check has
   * not already decided.
   */
  private static ArrayList<Integer> blockedCodes;
  /**
   * Pairs of start and end time-of-day strings, index 0 the start and index 1 the end, parsed with
   * the format built in evaluate.
   */
  public ArrayList<String[]> timeWindows;
  /**
   * Codes recorded by markReported; getRetryInterval returns 0 for each of them.
   */
  private static Map<Integer, Boolean> reportedCodes;
  /**
   * For a key code, alternate codes that evaluate tries in order; the first allowed one decides.
   */
  private static Map<Integer, Integer[]> fallbackCodes;
  /**
   * Codes that evaluate allows outright once any entry is loaded.
   */
  private static ArrayList<Integer> alwaysAllowed;
  /**
   * Codes for which getPriority returns -1 instead of 0 when they have no entry.
   */
  private static ArrayList<Integer> negativeCodes;
  /**
   * Per-code config; updateEntry keeps the first entry added for a code and ignores later ones.
   */
  private Map<Integer, ConfigEntry> entries;
  /**
   * Lets initConfig skip posting the cached-config load again on later calls.
   */
  private boolean initialized = false;
  private Context context = ContextHolder.getContext();
  
  static {
    codeByName = new ArrayMap();
    codeByName.put(NPStringFog.decode(""), Integer.valueOf(1000));
    codeByName.put(NPStringFog.decode(""), Integer.valueOf(2900));
    baseCodes.add(Integer.valueOf(1100));
    baseCodes.add(Integer.valueOf(1900));
    
    codeByName.put(NPStringFog.decode(""), Integer.valueOf(1500));
    codeByName.put(NPStringFog.decode(""), Integer.valueOf(1100));
    codeByName.put(NPStringFog.decode(""), Integer.valueOf(1101));
    codeByName.put(NPStringFog.decode(""), Integer.valueOf(1300));
    codeByName.put(NPStringFog.decode(""), Integer.valueOf(1102));
    codeByName.put(NPStringFog.decode(""), Integer.valueOf(1103));
    codeByName.put(NPStringFog.decode(""), Integer.valueOf(1200));
    codeByName.put(NPStringFog.decode(""), Integer.valueOf(1500));
    codeByName.put(NPStringFog.decode(""), Integer.valueOf(1900));
    // 2300 lies just past the 2000 to 2299 range that isActionCode accepts, so this code fails
    // that check.
    codeByName.put("uid", Integer.valueOf(2300));
    codeByName.put(NPStringFog.decode(""), Integer.valueOf(1104));
    codeByName.put(NPStringFog.decode(""), Integer.valueOf(1112));
    codeByName.put(NPStringFog.decode(""), Integer.valueOf(2600));
    codeByName.put(NPStringFog.decode(""), Integer.valueOf(1106));
    codeByName.put(NPStringFog.decode(""), Integer.valueOf(2700));
    codeByName.put(NPStringFog.decode(""), Integer.valueOf(2800));
    codeByName.put(NPStringFog.decode(""), Integer.valueOf(1600));
    
    reportedCodes = new ArrayMap();
    alwaysAllowed = new ArrayList<Integer>();
    alwaysAllowed.add(Integer.valueOf(1800));
    
    fallbackCodes = new ArrayMap();
    // Code 1022 borrows from 1023, then 1024, then 1025; none of these three is itself a key, so
    // the fallback recursion in evaluate goes one level deep.
    fallbackCodes.put(Integer.valueOf(1022), new Integer[] { Integer.valueOf(1023), Integer.valueOf(1024), Integer.valueOf(1025) });

    
    // Double-brace initialization: an anonymous ArrayList subclass whose instance initializer adds
    // the codes.
    negativeCodes = new ArrayList<Integer>() {
{
        add(Integer.valueOf(2000));
        add(Integer.valueOf(2002));
        add(Integer.valueOf(2008));
        add(Integer.valueOf(2009));
        add(Integer.valueOf(2010));
        add(Integer.valueOf(2011));
        add(Integer.valueOf(2012));
        
        add(Integer.valueOf(1014));
        add(Integer.valueOf(1009));
        add(Integer.valueOf(1015));
      }
    };

    
    // 1009, 1014 and 1015 also appear in negativeCodes, so without entries they get priority -1
    // yet are allowed by evaluate.
    blockedCodes = new ArrayList<Integer>();
    blockedCodes.add(Integer.valueOf(1015));
    blockedCodes.add(Integer.valueOf(1014));
    blockedCodes.add(Integer.valueOf(1009));
  }

  
  /**
   * Private so the only instance comes from InstanceHolder; it starts with empty windows and
   * entries before asking for the cached config.
   */
  private ActionPolicy() {
    this.timeWindows = new ArrayList<String[]>();
    this.entries = (Map<Integer, ConfigEntry>)new ArrayMap();
    initConfig();
  }
  
  public static ActionPolicy getInstance() {
    return InstanceHolder.getInstance();
  }
  
  // Moves the time of day of the given date onto today, truncated to whole seconds.
  private long toTimeOfDayMillis(Date date) {
    if (date == null)
      return 0L; 
    // A fresh Date carries today's date, so only the hour, minute and second come from the
    // argument, all in the local time zone.
    Date normalized = new Date();
    normalized.setHours(date.getHours());
    normalized.setMinutes(date.getMinutes());
    normalized.setSeconds(date.getSeconds());
    // Dividing then multiplying by 1000 drops the milliseconds, e.g. 1700000000123 becomes
    // 1700000000000.
    return normalized.getTime() / 1000L * 1000L;
  }
  
  private static synchronized void applyEntry(String entryKey, long value) {}

  /**
   * Passes each key of the nested bundle with its long value to applyEntry; a missing nested
   * bundle leaves everything as is.
   */
  public static void restoreState(Bundle bundle) {
    BaseBundle statesBundle = bundle.getBundle(NPStringFog.decode(""));
    if (statesBundle != null)
      for (String entryKey : statesBundle.keySet())
        applyEntry(entryKey, statesBundle.getLong(entryKey));  
  }
  
  /**
   * E.g. 2003 passes, while 2005, 1999 and 2300 fail.
   */
  private boolean isActionCode(int code) {
    return (code >= 2000 && code < 2300 && code != 2004 && 
      code != 2005 && code != 2007);
  }
  
  /**
   * A null entry is ignored, and any Throwable is logged and swallowed, leaving entries filled as
   * far as the work got.
   */
  public void updateEntry(ConfigEntry entry) {
    if (entry == null)
      return; 
    try {
      if (this.entries == null)
        this.entries = (Map<Integer, ConfigEntry>)new ArrayMap(); 
      int code = entry.getCode();
      if (!this.entries.containsKey(Integer.valueOf(code)))
        this.entries.put(Integer.valueOf(code), entry); 
      if (code < 2000) {
        // Codes below 2000 also provide a default entry for their hundred group.
        int typeCode = code / 100 * 100;
        // Groups 1100 and 1900 get no default, so a lookup of 1100 finds only an entry added with
        // exactly that code.
        if (baseCodes.contains(Integer.valueOf(typeCode)))
          return; 
        // The group entry copies the fields of the first sub-code seen; later sub-codes of the
        // same group leave it unchanged.
        if (!this.entries.containsKey(Integer.valueOf(typeCode))) {
          ConfigEntry typedEntry = new ConfigEntry();
          typedEntry.setCode(typeCode);
          // The group default is enabled whatever the source entry's flag is.
          typedEntry.setEnabled(true);
          typedEntry.setRetrySeconds(entry.getRetrySeconds());
          typedEntry.setExpireSeconds(entry.getExpireSeconds());
          typedEntry.setExtra(entry.getExtra());
          typedEntry.setValidSeconds(entry.getValidSeconds());
          typedEntry.setPriority(entry.getPriority());
          typedEntry.setWindowMinutes(entry.getWindowMinutes());
          typedEntry.setWaitSeconds(entry.getWaitSeconds());
          this.entries.put(Integer.valueOf(typeCode), typedEntry);
        } 
      } 
    } catch (Throwable e) {
      Logger2.warn(NPStringFog.decode(""), NPStringFog.decode("") + e);
    } 
  }
  
  /**
   * Unknown names and codes already recorded are skipped; synchronized, like getRetryInterval,
   * which reads the same static map.
   */
  public synchronized void markReported(String action) {
    try {
      Integer code1;
      if (codeByName == null || (code1 = codeByName.get(action)) == null || reportedCodes == null || 
        reportedCodes.containsKey(Integer.valueOf(code1)))
        return; 
      Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + action + NPStringFog.decode("") + code1);
      reportedCodes.put(Integer.valueOf(code1), Boolean.valueOf(true));
    } catch (Throwable e) {
      Logger2.warn(NPStringFog.decode(""), NPStringFog.decode("") + e);
    } 
  }
  
  public boolean isAllowed(int action) {
    return evaluate(action, true);
  }
  
  /**
   * With entries loaded, a true result needs an enabled entry for the code plus a passing time
   * check; with none loaded, the hard-coded policy (when deepCheck), then blockedCodes, then
   * isActionCode decide. Any Throwable yields false.
   */
  public boolean evaluate(int actionType, boolean deepCheck) {
    String DEFAULT_CODE = NPStringFog.decode("");
    try {
      boolean hardCodeIsAllowed = HardCodePolicy.getInstance().isAllowed(actionType);
      boolean hardCodeIsDisallowed = HardCodePolicy.getInstance().isDisallowed(actionType);
      if (this.entries != null && this.entries.size() != 0) {
        if (alwaysAllowed.contains(Integer.valueOf(actionType)))
          return true; 
        // An allowed fallback code lends its entry to this code.
        Integer[] fallback = fallbackCodes.get(Integer.valueOf(actionType));
        if (fallback != null && fallback.length > 0)
          for (Integer fallbackCode : fallback) {
            // This recursive call always includes the hard-coded policy, whatever deepCheck the
            // caller passed.
            if (isAllowed(fallbackCode.intValue())) {
              ConfigEntry fallbackEntry = this.entries.get(fallbackCode);
              if (fallbackEntry != null) {
                // The same entry object is relabelled with this code and stored under it only if
                // the code has no entry yet; true is returned even when the fallback code has no
                // entry to lend.
                fallbackEntry.setCode(actionType);
                if (!this.entries.containsKey(Integer.valueOf(actionType)))
                  this.entries.put(Integer.valueOf(actionType), fallbackEntry); 
              } 
              return true;
            } 
          }  
        ConfigEntry configEntity = this.entries.get(Integer.valueOf(actionType));
        boolean configEntityIsAllowed = false;
        if (configEntity != null)
          configEntityIsAllowed = configEntity.isEnabled(); 
        long system = System.currentTimeMillis();
        DateFormat tf = new SimpleDateFormat(NPStringFog.decode(""));
        boolean configIsAllowed = false;
        // Each time window holds a start and an end time of day.
        for (int index = 0; index < this.timeWindows.size(); index++) {
          String[] timeWindow = this.timeWindows.get(index);
          // A window matches only when now lies strictly between today's start and end, e.g. 09:00
          // to 18:00 at 12:00; a window across midnight such as 22:00 to 06:00 never matches
          // because its end is before its start.
          if (toTimeOfDayMillis(tf.parse(timeWindow[1])) > system && system > 
            toTimeOfDayMillis(tf.parse(timeWindow[0])))
          
          { configIsAllowed = true; break; }
        
        }
        String suffix = NPStringFog.decode("");
        if (configEntity != null)
          try {
            // E.g. a wait of 30 seconds gives 30000 ms.
            int timeFrame = configEntity.getWaitSeconds() * 1000;
            long now = ServerTime.getServerTime(this.context);
            long lastTime = ActionTimeStore.getLastActionTime(this.context);
            boolean timeAllowed = true;
            // With no recorded last action time, only codes that pass isActionCode get through.
            if (0L == lastTime) {
              if (!isActionCode(actionType))
                timeAllowed = false; 
            } else if (Math.abs(now - lastTime) < timeFrame) {
              timeAllowed = false;
            } 
            // Whenever an entry exists, the wait check replaces the time-window result.
            configIsAllowed = timeAllowed;
            Logger2.logOnce(actionType, DEFAULT_CODE, "" + actionType + NPStringFog.decode("") + timeFrame + 
                NPStringFog.decode("") + lastTime + NPStringFog.decode("") + now + suffix + timeAllowed);
          } catch (Throwable e) {
            Logger2.warn(DEFAULT_CODE, NPStringFog.decode("") + e);
          }  
        String label = NPStringFog.decode("");
        if (!deepCheck) {
          Logger2.logOnce(actionType, DEFAULT_CODE, "" + actionType + label + configEntityIsAllowed + suffix + configIsAllowed);
          // Without deepCheck, the entry's enabled flag and the time check alone decide.
          return configEntityIsAllowed ? configIsAllowed : false;
        } 
        Logger2.logOnce(actionType, DEFAULT_CODE, "" + actionType + label + configEntityIsAllowed + NPStringFog.decode("") + hardCodeIsAllowed + NPStringFog.decode("") + hardCodeIsDisallowed + suffix + configIsAllowed);
        // A hard-coded allow lets an enabled entry pass even when the code is also hard-coded as
        // disallowed; otherwise a hard-coded disallow vetoes the entry.
        if (configEntityIsAllowed && hardCodeIsAllowed)
          return configIsAllowed; 
        return (configEntityIsAllowed && !hardCodeIsDisallowed) ? configIsAllowed : false;
      } 
      // With no entries, a hard-coded allow wins over a disallow here too.
      if (deepCheck) {
        if (hardCodeIsAllowed)
          return true; 
        if (hardCodeIsDisallowed)
          return false; 
      } 
      String suffix = NPStringFog.decode("");
      if (blockedCodes.contains(Integer.valueOf(actionType))) {
        Logger2.logOnce(actionType, DEFAULT_CODE, NPStringFog.decode("") + actionType + suffix);
        return true;
      } 
      Logger2.logOnce(actionType, DEFAULT_CODE, NPStringFog.decode("") + actionType + 
          ((actionType < 2000) ? NPStringFog.decode("") : suffix));
      // Otherwise only the 2000 to 2299 range rule applies, so e.g. 1500 is refused until config
      // arrives.
      return isActionCode(actionType);
    } catch (Throwable e) {
      Logger2.warn(DEFAULT_CODE, NPStringFog.decode("") + e);
      return false;
    } 
  }
  
  /**
   * Retry seconds to milliseconds, e.g. 5 gives 5000; reported codes, codes without an entry and
   * errors give 0.
   */
  public synchronized int getRetryInterval(int code) {
    try {
      if (reportedCodes != null && reportedCodes.containsKey(Integer.valueOf(code)))
        return 0; 
      if (this.entries != null && this.entries.containsKey(Integer.valueOf(code))) {
        ConfigEntry entry = this.entries.get(Integer.valueOf(code));
        if (entry != null)
          return entry.getRetrySeconds() * 1000; 
      } 
    } catch (Throwable t) {
      Logger2.warn(NPStringFog.decode(""), NPStringFog.decode("") + t);
    } 
    return 0;
  }
  
  /**
   * Expire seconds as long milliseconds; an unknown name, a missing entry or an error gives one
   * day, 86400000 ms.
   */
  public long getExpireMillis(String action) {
    try {
      Integer m;
      if (codeByName != null && (m = codeByName.get(action)) != null && this.entries != null && this.entries.containsKey(m)) {
        ConfigEntry entry = this.entries.get(m);
        if (entry != null)
          return entry.getExpireSeconds() * 1000L; 
      } 
    } catch (Throwable t) {
      Logger2.warn(NPStringFog.decode(""), NPStringFog.decode("") + t);
    } 
    return 86400000L;
  }
  
  /**
   * The flag is set right after posting, not when the load ends, so evaluate may run while entries
   * is still empty.
   */
  public void initConfig() {
    if (this.initialized)
      return; 
    SdkFacade.postFastTask(new Runnable() {
          public void run() {
            RemoteConfigManager.getInstance().loadCachedConfig(ContextHolder.getContext());
          }
        });
    this.initialized = true;
  }
  
  /**
   * False whenever the SDK is disabled; otherwise the code must pass evaluate, with isTrial as
   * deepCheck, and PrefsCache.isAllowed must be false for it.
   */
  public boolean checkAndReport(int code, boolean isTrial) {
    boolean r = false;
    String DEFAULT_CODE = "";
    if (!SdkStatus.isEnabled()) {
      DEFAULT_CODE = DEFAULT_CODE + NPStringFog.decode("") + SdkStatus.isEnabled();
    } else {
      r = (getInstance().evaluate(code, isTrial) && !PrefsCache.isAllowed(code));
      DEFAULT_CODE = DEFAULT_CODE + NPStringFog.decode("") + code + NPStringFog.decode("") + r;
    } 
    Logger2.logOnce(code, NPStringFog.decode(""), DEFAULT_CODE);
    return r;
  }
  
  /**
   * Falls back to -1 for negativeCodes and 0 for every other code when there is no entry or the
   * lookup throws.
   */
  public int getPriority(int code) {
    try {
      if (this.entries != null && this.entries.containsKey(Integer.valueOf(code))) {
        ConfigEntry entry = this.entries.get(Integer.valueOf(code));
        if (entry != null)
          return entry.getPriority(); 
      } 
    } catch (Throwable e) {
      Logger2.warn(NPStringFog.decode(""), NPStringFog.decode("") + e);
    } 
    return negativeCodes.contains(Integer.valueOf(code)) ? -1 : 0;
  }
  
  /**
   * Wait seconds times 1000 in int arithmetic, then widened; errors are swallowed and give 0.
   */
  public long getWaitMillis(String action) {
    try {
      Integer m;
      if (codeByName != null && (m = codeByName.get(action)) != null && this.entries != null && this.entries.containsKey(m)) {
        ConfigEntry entry = this.entries.get(m);
        if (entry != null)
          return entry.getWaitSeconds() * 1000; 
      } 
    } catch (Throwable e) {}
    return 0L;
  }
  
  /**
   * Drops all entries and windows, so evaluate takes the no-entries path until updateEntry runs
   * again; initialized stays set, so initConfig will not post another load.
   */
  public void reset() {
    this.timeWindows = new ArrayList<String[]>();
    this.entries = (Map<Integer, ConfigEntry>)new ArrayMap();
  }
  
  /**
   * Window minutes to milliseconds, e.g. 5 gives 300000; zero or negative minutes are returned
   * unchanged and ids of 0 or below give 0.
   */
  public int getWindowMillis(int jigId) {
    String decode = NPStringFog.decode("");
    int windowMillisVal = 0;
    try {
      if (this.entries != null && jigId > 0 && this.entries.containsKey(Integer.valueOf(jigId))) {
        ConfigEntry entry = this.entries.get(Integer.valueOf(jigId));
        if (entry != null) {
          windowMillisVal = entry.getWindowMinutes();
          if (windowMillisVal > 0)
            windowMillisVal = windowMillisVal * 60 * 1000; 
        } 
      } 
    } catch (Throwable t) {
      Logger2.warn(decode, NPStringFog.decode("") + t);
    } 
    Logger2.logOnce(jigId, decode, NPStringFog.decode("") + jigId + NPStringFog.decode("") + windowMillisVal);
    return windowMillisVal;
  }
  
  /**
   * Valid seconds as long milliseconds, with the same one-day default as getExpireMillis.
   */
  public long getValidMillis(String action) {
    try {
      Integer m;
      if (codeByName != null && (m = codeByName.get(action)) != null && this.entries != null && this.entries.containsKey(m)) {
        ConfigEntry entry = this.entries.get(m);
        if (entry != null)
          return entry.getValidSeconds() * 1000L; 
      } 
    } catch (Throwable t) {
      Logger2.warn(NPStringFog.decode(""), NPStringFog.decode("") + t);
    } 
    return 86400000L;
  }
  
  /**
   * Like checkAndReport but always including the hard-coded policy through isAllowed.
   */
  public boolean shouldReport(int code) {
    boolean r = false;
    String DEFAULT_CODE = "";
    if (!SdkStatus.isEnabled()) {
      DEFAULT_CODE = DEFAULT_CODE + NPStringFog.decode("") + SdkStatus.isEnabled();
    } else {
      r = (getInstance().isAllowed(code) && !PrefsCache.isAllowed(code));
      DEFAULT_CODE = DEFAULT_CODE + NPStringFog.decode("") + code + NPStringFog.decode("") + r;
    } 
    Logger2.logOnce(code, NPStringFog.decode(""), DEFAULT_CODE);
    return r;
  }
  
  /**
   * False whenever the SDK is disabled; otherwise the result of isAllowed.
   */
  public boolean isSdkAllowed(int actionType) {
    String DEFAULT_CODE = NPStringFog.decode("");
    if (!SdkStatus.isEnabled()) {
      Logger2.logOnce(actionType, DEFAULT_CODE, NPStringFog.decode("") + SdkStatus.isEnabled());
      return false;
    } 
    boolean allow = getInstance().isAllowed(actionType);
    Logger2.logOnce(actionType, DEFAULT_CODE, NPStringFog.decode("") + actionType + NPStringFog.decode("") + allow);
    return allow;
  }
  
  /**
   * The inverse of shouldReport, and true when the SDK is disabled.
   */
  public boolean shouldSkip(int code) {
    boolean s = true;
    String DEFAULT_CODE = "";
    if (!SdkStatus.isEnabled()) {
      DEFAULT_CODE = DEFAULT_CODE + NPStringFog.decode("") + SdkStatus.isEnabled();
    } else {
      s = (!getInstance().isAllowed(code) || PrefsCache.isAllowed(code));
      DEFAULT_CODE = DEFAULT_CODE + NPStringFog.decode("") + code + NPStringFog.decode("") + s;
    } 
    Logger2.logOnce(code, NPStringFog.decode(""), DEFAULT_CODE);
    return s;
  }
  
  /**
   * Uses only the hard-coded policy: false only when the code is disallowed and not also allowed,
   * true in every other case.
   */
  public boolean isDisabled(int code) {
    boolean hardCodeIsAllowed = HardCodePolicy.getInstance().isAllowed(code);
    boolean hardCodeIsDisallowed = HardCodePolicy.getInstance().isDisallowed(code);
    String localMsg = NPStringFog.decode("") + code + 
      
      NPStringFog.decode("") + hardCodeIsAllowed + 
      NPStringFog.decode("") + hardCodeIsDisallowed;
    
    Logger2.logOnce(code, NPStringFog.decode(""), localMsg);
    return hardCodeIsAllowed ? true : (!hardCodeIsDisallowed);
  }

  
  /**
   * Holds the one instance; the JVM runs its static initializer once, on the first call to its
   * getInstance.
   */
  public static final class InstanceHolder
  {
    private static final ActionPolicy instance = new ActionPolicy();

    
    public static ActionPolicy getInstance() {
      return instance;
    }
  }
}
