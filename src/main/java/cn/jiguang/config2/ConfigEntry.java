/*
 * Builds configuration entries, each holding a key string, a section string, a value of type T,
 * and two flags named enabled and cached. Nearly every member is a static factory. Each one
 * constructs an entry from decoded string literals and a fixed default value, then may chain the
 * private enable() and markCached() setters, which each set one flag and return the same object.
 * Factories with Global in their names use the mutable static prefix as the key at call time. A
 * few others join a caller's argument into the section. After creation, setValue, setKey and
 * setSection change an entry in place and return it, so calls can be chained.
 */
package cn.jiguang.config2;

import cn.jiguang.device2.StringUtil2;
import cn.jiguang.report2.TrafficManager;

import obfuse.NPStringFog;

/**
 * T is fixed by each factory's literal default. 0 and -1 box to Integer; 0L, -1L and the
 * TrafficManager limits give Long; true and false give Boolean. So a key's value type is decided
 * where the entry is built.
 */
public class ConfigEntry<T> {
    /**
     * Holds the constructor's first argument. Factories pass a decoded literal, an empty string or
     * the static prefix here.
     */
    String key;
    /**
     * Holds the constructor's second argument. The with... and toggled factories build it at call
     * time, so calls with different arguments give different sections.
     */
    String section;
    /**
     * Only the constructor rejects null here. The setValue method stores whatever it is given.
     */
    T value;
    /**
     * Both flags start false as default field values and only become true through enable() and
     * markCached(). Nothing in this class sets them back to false. They are package-private, so
     * only code in cn.jiguang.config2 reads them directly.
     */
    boolean enabled;
    boolean cached;

    /**
     * Each Global factory reads this field when it runs, so it must be assigned before those
     * calls. Entries built earlier keep the key reference they already stored, because String is
     * immutable.
     */
    public static String prefix = "";

    public ConfigEntry(String key, String section, T value) {
        this.key = key;
        this.section = section;
        // The check runs after key and section are stored, so those two are never validated. A
        // null value throws before any entry is returned.
        if(value == null) {
            throw new IllegalArgumentException(NPStringFog.decode(""));
        }
        this.value = value;
    }

    /**
     * Chain order does not matter. enable() and markCached() each set one flag and return this, so
     * the result is the same either way.
     */
    public static ConfigEntry<String> createCachedNameString() {
        return new ConfigEntry<String>(NPStringFog.decode(""), NPStringFog.decode(""), "").enable().markCached();
    }

    public static ConfigEntry<String> createNameString() {
        return new ConfigEntry<String>(NPStringFog.decode(""), NPStringFog.decode(""), "").enable();
    }

    /**
     * -1 autoboxes to Integer here, while the Long factories below need -1L. Passing -1 to a
     * ConfigEntry<Long> would not compile, because an int cannot box to Long.
     */
    public static ConfigEntry<Integer> createNegativeIntEntry() {
        return new ConfigEntry<Integer>(NPStringFog.decode(""), "", -1).enable();
    }

    /**
     * This factory and the next two all give a -1L default and an empty section, with both flags
     * left false.
     */
    public static ConfigEntry<Long> createLongEntry() {
        return new ConfigEntry<Long>(NPStringFog.decode(""), "", -1L);
    }

    public static ConfigEntry<Long> createLongTimerEntry() {
        return new ConfigEntry<Long>(NPStringFog.decode(""), "", -1L);
    }

    public static ConfigEntry<Long> createLongMinusOneEntry() {
        return new ConfigEntry<Long>(NPStringFog.decode(""), "", -1L);
    }

    public static ConfigEntry<String> createPlainStringEntry() {
        return new ConfigEntry<String>(NPStringFog.decode(""), NPStringFog.decode(""), "").enable();
    }

    public static ConfigEntry<String> createUncachedStringEntry() {
        return new ConfigEntry<String>(NPStringFog.decode(""), NPStringFog.decode(""), "");
    }

    public static ConfigEntry<Integer> createZeroIntEntry() {
        return new ConfigEntry<Integer>(NPStringFog.decode(""), "", 0);
    }

    public static ConfigEntry<String> createTextEntry() {
        return new ConfigEntry<String>(NPStringFog.decode(""), NPStringFog.decode(""), "");
    }

    public static ConfigEntry<String> createCodeEntry() {
        return new ConfigEntry<String>(NPStringFog.decode(""), NPStringFog.decode(""), "");
    }

    public static ConfigEntry<Boolean> createTrueFlagEntry() {
        return new ConfigEntry<Boolean>(NPStringFog.decode(""), NPStringFog.decode(""), true);
    }

    /**
     * This is the only factory whose section is a plain non-empty literal, css, paired with a
     * decoded key and a 0L default.
     */
    public static ConfigEntry<Long> createCssLongEntry() {
        return new ConfigEntry<Long>(NPStringFog.decode(""), "css", 0L);
    }

    public static ConfigEntry<Long> createZeroLongEntry() {
        return new ConfigEntry<Long>(NPStringFog.decode(""), "", 0L);
    }

    public static ConfigEntry<Long> createMinusOneLongEntry() {
        return new ConfigEntry<Long>(NPStringFog.decode(""), "", -1L);
    }

    public static ConfigEntry<String> createStringKeyEntry() {
        return new ConfigEntry<String>(NPStringFog.decode(""), NPStringFog.decode(""), "");
    }

    public static ConfigEntry<String> createCachedStringEntry() {
        return new ConfigEntry<String>(NPStringFog.decode(""), NPStringFog.decode(""), "").markCached();
    }

    public static ConfigEntry<String> createCachedStringEntry2() {
        return new ConfigEntry<String>(NPStringFog.decode(""), NPStringFog.decode(""), "").markCached();
    }

    public static ConfigEntry<Long> createZeroLongCounter() {
        return new ConfigEntry<Long>(NPStringFog.decode(""), "", 0L);
    }

    /**
     * 3,600,000 equals 60 × 60 × 1000, which is one hour when the value is read as milliseconds.
     */
    public static ConfigEntry<Long> createHourLongEntry() {
        return new ConfigEntry<Long>(NPStringFog.decode(""), "", 3600000L);
    }

    /**
     * The key slot gets whatever prefix holds at this moment, and the section is a decoded
     * literal. Of the Global factories, only this one and createGlobalStringEntry set the enabled
     * flag.
     */
    public static ConfigEntry<Integer> createGlobalZeroIntEntry() {
        return new ConfigEntry<Integer>(prefix, NPStringFog.decode(""), 0).enable();
    }

    public static ConfigEntry<String> createGlobalStringEntry() {
        return new ConfigEntry<String>(prefix, NPStringFog.decode(""), "").enable();
    }

    public static ConfigEntry<Long> createGlobalLongEntry() {
        return new ConfigEntry<Long>(prefix, NPStringFog.decode(""), 0L);
    }

    public static ConfigEntry<Long> createGlobalCounterEntry() {
        return new ConfigEntry<Long>(prefix, NPStringFog.decode(""), 0L);
    }

    public static ConfigEntry<Long> createGlobalTimeEntry() {
        return new ConfigEntry<Long>(prefix, NPStringFog.decode(""), 0L);
    }

    public static ConfigEntry<Boolean> createGlobalFlagEntry() {
        return new ConfigEntry<Boolean>(prefix, NPStringFog.decode(""), true);
    }

    public static ConfigEntry<String> createStringEntryGroup() {
        return new ConfigEntry<String>(NPStringFog.decode(""), NPStringFog.decode(""), "").enable();
    }

    /**
     * It takes and returns the raw type, so it accepts an entry of any T. A caller that assigns
     * the result to a typed variable gets an unchecked conversion. Passing null throws a
     * NullPointerException at the enable() call.
     */
    public static ConfigEntry enableEntry(ConfigEntry configEntry) {
        return configEntry.enable();
    }

    /**
     * The key is empty and the section is a decoded literal followed by prefixValue, so
     * withPrefix("abc") gives a section ending in "abc". The value is also decoded, and the
     * constructor throws if it is null.
     */
    public static ConfigEntry<String> withPrefix(String prefixValue) {
        return new ConfigEntry<String>("", NPStringFog.decode("") + prefixValue, NPStringFog.decode(""));
    }

    /**
     * The flag only picks which of two decoded literals becomes the section. The entry is always
     * both enabled and cached.
     */
    public static ConfigEntry<String> createToggledStringEntry(boolean enableFlag) {
        String sectionName = enableFlag ? NPStringFog.decode("") : NPStringFog.decode("");
        return new ConfigEntry<String>(NPStringFog.decode(""), sectionName, "").enable().markCached();
    }

    public static ConfigEntry<Boolean> createFalseFlagEntry() {
        return new ConfigEntry<Boolean>(NPStringFog.decode(""), NPStringFog.decode(""), false);
    }

    public static ConfigEntry<Boolean> createTrueFlagSwitchEntry() {
        return new ConfigEntry<Boolean>(NPStringFog.decode(""), NPStringFog.decode(""), true);
    }

    public static ConfigEntry<String> createPathEntry() {
        return new ConfigEntry<String>(NPStringFog.decode(""), NPStringFog.decode(""), "");
    }

    public static ConfigEntry<String> createHostEntry() {
        return new ConfigEntry<String>(NPStringFog.decode(""), NPStringFog.decode(""), "");
    }

    public static ConfigEntry<String> createTokenEntry() {
        return new ConfigEntry<String>(NPStringFog.decode(""), NPStringFog.decode(""), "");
    }

    public static ConfigEntry<String> createSecretEntry() {
        return new ConfigEntry<String>(NPStringFog.decode(""), NPStringFog.decode(""), "");
    }

    /**
     * This is private, so outside code reaches it only through the public enableEntry wrapper.
     * Returning this is what lets the factories chain it with markCached().
     */
    private ConfigEntry<T> enable() {
        this.enabled = true;
        return this;
    }

    /**
     * This mirrors enable() for the cached flag and is reached from outside only through
     * cacheEntry.
     */
    private ConfigEntry<T> markCached() {
        this.cached = true;
        return this;
    }

    public static ConfigEntry<Boolean> createDisabledFlagEntry() {
        return new ConfigEntry<Boolean>(NPStringFog.decode(""), NPStringFog.decode(""), false);
    }

    public static ConfigEntry<Integer> createNegativeIntCacheEntry() {
        return new ConfigEntry<Integer>(NPStringFog.decode(""), "", -1).enable();
    }

    public static ConfigEntry<String> createGlobalUrlEntry() {
        return new ConfigEntry<String>(prefix, NPStringFog.decode(""), "");
    }

    public static ConfigEntry<String> createGlobalHostEntry() {
        return new ConfigEntry<String>(prefix, NPStringFog.decode(""), "");
    }

    public static ConfigEntry<String> createGlobalTokenEntry() {
        return new ConfigEntry<String>(prefix, NPStringFog.decode(""), "");
    }

    public static ConfigEntry<String> createGlobalSecretEntry() {
        return new ConfigEntry<String>(prefix, NPStringFog.decode(""), "");
    }

    public static ConfigEntry<String> createGlobalKeyEntry() {
        return new ConfigEntry<String>(prefix, NPStringFog.decode(""), "");
    }

    public static ConfigEntry<String> createGlobalCachedEntry() {
        return new ConfigEntry<String>(prefix, NPStringFog.decode(""), "").markCached();
    }

    public static ConfigEntry<Boolean> createFalseFlagCachedEntry() {
        return new ConfigEntry<Boolean>(NPStringFog.decode(""), NPStringFog.decode(""), false).enable();
    }

    public static ConfigEntry<Long> createMinusOneLongCounter() {
        return new ConfigEntry<Long>(NPStringFog.decode(""), "", -1L);
    }

    public static ConfigEntry<Integer> createNegativeIntCounter() {
        return new ConfigEntry<Integer>(NPStringFog.decode(""), "", -1);
    }

    public static ConfigEntry<String> createCachedPathEntry() {
        return new ConfigEntry<String>(NPStringFog.decode(""), NPStringFog.decode(""), "").markCached();
    }

    public static ConfigEntry<String> createCachedHostEntry() {
        return new ConfigEntry<String>(NPStringFog.decode(""), NPStringFog.decode(""), "").markCached();
    }

    public static ConfigEntry<Boolean> createFalseFlagNamedEntry() {
        return new ConfigEntry<Boolean>(NPStringFog.decode(""), "", false);
    }

    public static ConfigEntry<Long> createZeroLongStore() {
        return new ConfigEntry<Long>(NPStringFog.decode(""), "", 0L);
    }

    public static ConfigEntry<Long> createZeroLongQuota() {
        return new ConfigEntry<Long>(NPStringFog.decode(""), "", 0L);
    }

    public static ConfigEntry<String> createCachedTokenEntry() {
        return new ConfigEntry<String>(NPStringFog.decode(""), NPStringFog.decode(""), "").markCached();
    }

    public static ConfigEntry<String> createCachedSecretEntry() {
        return new ConfigEntry<String>(NPStringFog.decode(""), NPStringFog.decode(""), "").markCached();
    }

    public static ConfigEntry<String> createCachedKeyEntry() {
        return new ConfigEntry<String>(NPStringFog.decode(""), NPStringFog.decode(""), "").markCached();
    }

    public static ConfigEntry<String> createEnabledCachedKeyEntry() {
        return new ConfigEntry<String>(NPStringFog.decode(""), NPStringFog.decode(""), "").enable().markCached();
    }

    public static ConfigEntry<String> createPlainKeyEntry() {
        return new ConfigEntry<String>(NPStringFog.decode(""), NPStringFog.decode(""), "");
    }

    public static ConfigEntry<Integer> createZeroIntCachedEntry() {
        return new ConfigEntry<Integer>(NPStringFog.decode(""), "", 0).enable();
    }

    public static ConfigEntry<Integer> createZeroIntEnabledEntry() {
        return new ConfigEntry<Integer>(NPStringFog.decode(""), "", 0).enable();
    }

    public static ConfigEntry<Long> createZeroLongEnabledEntry() {
        return new ConfigEntry<Long>(NPStringFog.decode(""), "", 0L).enable();
    }

    public static ConfigEntry<Integer> createZeroIntFlushEntry() {
        return new ConfigEntry<Integer>(NPStringFog.decode(""), "", 0).enable();
    }

    public static ConfigEntry<Long> createZeroLongFlushEntry() {
        return new ConfigEntry<Long>(NPStringFog.decode(""), "", 0L);
    }

    public static ConfigEntry<String> createEnabledNameEntry() {
        return new ConfigEntry<String>(NPStringFog.decode(""), NPStringFog.decode(""), "").enable();
    }

    /**
     * This is the raw-type counterpart of enableEntry for the cached flag. It shares the same
     * unchecked conversion, and null input also throws.
     */
    public static ConfigEntry cacheEntry(ConfigEntry configEntry) {
        return configEntry.markCached();
    }

    /**
     * The key is empty and suffixValue is appended to a decoded literal to form the section. Only
     * cached is set. withCachedSuffix builds an entry of the same shape.
     */
    public static ConfigEntry<String> withSuffix(String suffixValue) {
        return new ConfigEntry<String>("", NPStringFog.decode("") + suffixValue, NPStringFog.decode("")).markCached();
    }

    /**
     * There are two decoded parts: a fixed start and one of two endings picked by enableFlag. With
     * true, the first ending follows the start. The flag never touches the enabled field; only
     * cached is set.
     */
    public static ConfigEntry<String> createToggledSuffixEntry(boolean enableFlag) {
        return new ConfigEntry<String>("", NPStringFog.decode("") + (enableFlag ? NPStringFog.decode("") : NPStringFog.decode("")), NPStringFog.decode("")).markCached();
    }

    public static ConfigEntry<String> createEnabledKeyEntry() {
        return new ConfigEntry<String>(NPStringFog.decode(""), NPStringFog.decode(""), "").enable();
    }

    /**
     * keyValue is appended to a decoded literal to form the section. The default is 0L and neither
     * flag is set. withTimedKey follows the same pattern.
     */
    public static ConfigEntry<Long> withLongKey(String keyValue) {
        return new ConfigEntry<Long>(NPStringFog.decode(""), NPStringFog.decode("") + keyValue, 0L);
    }

    /**
     * This has the same structure as createToggledSuffixEntry: an empty key, a section whose
     * ending depends on the flag, and only cached set.
     */
    public static ConfigEntry<String> createToggledKeyEntry(boolean enableFlag) {
        return new ConfigEntry<String>("", NPStringFog.decode("") + (enableFlag ? NPStringFog.decode("") : NPStringFog.decode("")), NPStringFog.decode("")).markCached();
    }

    public static ConfigEntry<Long> createZeroLongNameEntry() {
        return new ConfigEntry<Long>(NPStringFog.decode(""), "", 0L);
    }

    public static ConfigEntry<String> withCachedSuffix(String suffixValue) {
        return new ConfigEntry<String>("", NPStringFog.decode("") + suffixValue, NPStringFog.decode("")).markCached();
    }

    public static ConfigEntry<String> createToggledCachedEntry(boolean enableFlag) {
        String sectionName = enableFlag ? NPStringFog.decode("") : NPStringFog.decode("");
        return new ConfigEntry<String>(NPStringFog.decode(""), sectionName, "").enable().markCached();
    }

    public static ConfigEntry<Boolean> createTrueFlagNamedEntry() {
        return new ConfigEntry<Boolean>(NPStringFog.decode(""), NPStringFog.decode(""), true);
    }

    public static ConfigEntry<Long> withTimedKey(String keyValue) {
        return new ConfigEntry<Long>(NPStringFog.decode(""), NPStringFog.decode("") + keyValue, 0L);
    }

    public static ConfigEntry<Boolean> createFalseFlagKeyEntry() {
        return new ConfigEntry<Boolean>(NPStringFog.decode(""), NPStringFog.decode(""), false);
    }

    /**
     * keyValue becomes the whole section with nothing before it. A null keyValue is accepted,
     * because the constructor checks only the value.
     */
    public static ConfigEntry<String> withCachedKey(String keyValue) {
        return new ConfigEntry<String>(NPStringFog.decode(""), keyValue, "").markCached();
    }

    public static ConfigEntry<Boolean> createTrueFlagKeyEntry() {
        return new ConfigEntry<Boolean>(NPStringFog.decode(""), NPStringFog.decode(""), true);
    }

    /**
     * The section is whatever StringUtil2.hashStringHex returns for rawValue, so equal inputs land
     * in the same section. The key is empty and the value is decoded.
     */
    public static ConfigEntry<String> withEncodedKey(String rawValue) {
        return new ConfigEntry<String>("", StringUtil2.hashStringHex(rawValue), NPStringFog.decode("")).markCached();
    }

    public static ConfigEntry<Boolean> createTrueFlagCacheEntry() {
        return new ConfigEntry<Boolean>(NPStringFog.decode(""), NPStringFog.decode(""), true);
    }

    /**
     * keyValue is used directly as the section. The default of 0 makes this an Integer entry, and
     * no flags are set.
     */
    public static ConfigEntry<Integer> createZeroIntKeyEntry(String keyValue) {
        return new ConfigEntry<Integer>(NPStringFog.decode(""), keyValue, 0);
    }

    public static ConfigEntry<Boolean> createFalseFlagSectionEntry() {
        return new ConfigEntry<Boolean>(NPStringFog.decode(""), "", false);
    }

    public static ConfigEntry<Boolean> createTrueFlagSectionEntry() {
        return new ConfigEntry<Boolean>(NPStringFog.decode(""), NPStringFog.decode(""), true);
    }

    public static ConfigEntry<Boolean> createTrueFlagLabelEntry() {
        return new ConfigEntry<Boolean>(NPStringFog.decode(""), NPStringFog.decode(""), true);
    }

    public static ConfigEntry<Boolean> createTrueFlagTagEntry() {
        return new ConfigEntry<Boolean>(NPStringFog.decode(""), NPStringFog.decode(""), true);
    }

    /**
     * The TrafficManager field is read each time the factory runs, so changing that field later
     * does not alter entries already built. This holds for the next three factories too.
     */
    public static ConfigEntry<Long> createBuildLongEntry() {
        return new ConfigEntry<Long>(NPStringFog.decode(""), "", TrafficManager.totalCountLimit);
    }

    public static ConfigEntry<Long> createAppLongEntry() {
        return new ConfigEntry<Long>(NPStringFog.decode(""), "", TrafficManager.mobileByteLimit);
    }

    public static ConfigEntry<Long> createDeviceLongEntry() {
        return new ConfigEntry<Long>(NPStringFog.decode(""), "", TrafficManager.mobileCountLimit);
    }

    public static ConfigEntry<Long> createChannelLongEntry() {
        return new ConfigEntry<Long>(NPStringFog.decode(""), "", TrafficManager.mobileByteLimitMax);
    }

    public static ConfigEntry<Long> createZeroLongSlotEntry() {
        return new ConfigEntry<Long>(NPStringFog.decode(""), "", 0L);
    }

    public static ConfigEntry<Long> createZeroLongBucketEntry() {
        return new ConfigEntry<Long>(NPStringFog.decode(""), "", 0L);
    }

    public static ConfigEntry<Long> createZeroLongPoolEntry() {
        return new ConfigEntry<Long>(NPStringFog.decode(""), "", 0L);
    }

    public static ConfigEntry<Long> createZeroLongQueueEntry() {
        return new ConfigEntry<Long>(NPStringFog.decode(""), "", 0L);
    }

    public static ConfigEntry<Long> createZeroLongRetryEntry() {
        return new ConfigEntry<Long>(NPStringFog.decode(""), "", 0L);
    }

    public static ConfigEntry<Long> createZeroLongBatchEntry() {
        return new ConfigEntry<Long>(NPStringFog.decode(""), "", 0L);
    }

    public static ConfigEntry<Long> createZeroLongWindowEntry() {
        return new ConfigEntry<Long>(NPStringFog.decode(""), "", 0L);
    }

    /**
     * This is the only Long factory here that sets both flags.
     * Presets.Timing.createChainedLongEntry gives the same flags through the public wrappers.
     */
    public static ConfigEntry<Long> createZeroLongChainEntry() {
        return new ConfigEntry<Long>(NPStringFog.decode(""), "", 0L).enable().markCached();
    }

    public static ConfigEntry<String> createEnabledCachedNameEntry() {
        return new ConfigEntry<String>(NPStringFog.decode(""), NPStringFog.decode(""), "").enable().markCached();
    }

    public static ConfigEntry<Long> createEnabledLongEntry() {
        return new ConfigEntry<Long>(NPStringFog.decode(""), "", 0L).enable();
    }

    /**
     * Each setter returns this, so a call such as setKey(k).setSection(s).setValue(v) updates one
     * shared entry rather than a copy. Unlike the constructor, this method has no null check.
     */
    public ConfigEntry<T> setValue(T newValue) {
        this.value = newValue;
        return this;
    }

    /**
     * Changing the key after creation does not touch section, value or the flags.
     */
    public ConfigEntry<T> setKey(String newKey) {
        this.key = newKey;
        return this;
    }

    /**
     * This replaces the section built by any factory, including prefix- or argument-derived ones.
     */
    public ConfigEntry<T> setSection(String newSection) {
        this.section = newSection;
        return this;
    }

    /**
     * These nested holders only group factories. The ConfigEntry objects they return are the same
     * kind the top-level factories build.
     */
    public static class Presets {
        public static class Timing {
            /**
             * enableEntry runs first and its result goes into cacheEntry, so both flags end up
             * true. Both wrappers return the raw type, so returning the result as
             * ConfigEntry<Long> relies on an unchecked conversion.
             */
            public static ConfigEntry<Long> createChainedLongEntry() {
                return cacheEntry(enableEntry(new ConfigEntry<Long>(NPStringFog.decode(""), "", 0L)));
            }

            /**
             * Only enabled is set here, matching createEnabledLongEntry in flags and default.
             */
            public static ConfigEntry<Long> createLongEntryDirect() {
                return enableEntry(new ConfigEntry<Long>(NPStringFog.decode(""), "", 0L));
            }

            /**
             * This is the String counterpart of createChainedLongEntry, with a decoded key and
             * section and both flags true.
             */
            public static ConfigEntry<String> createChainedNameEntry() {
                return cacheEntry(enableEntry(new ConfigEntry<String>(NPStringFog.decode(""), NPStringFog.decode(""), "")));
            }

            public static ConfigEntry<String> createNameEntryDirect() {
                return enableEntry(new ConfigEntry<String>(NPStringFog.decode(""), NPStringFog.decode(""), ""));
            }
        }
    }
}
