/*
 * Routes SDK work to a registry of JDispatchAction plug-ins keyed by action name. Incoming
 * packets, timeouts, events, named actions and pre-login queries go either to one named entry or
 * across the whole map. The map is a public static field filled from ActionManager when the single
 * instance is built through Holder, and the constructor then adds ActionImpl by reflection.
 * Packets that answer a tracked request reach only the requesting action; other packets are
 * offered to every action that accepts the command. Methods that return the first match depend on
 * HashMap iteration order, which is not registration order.
 */
package cn.jiguang.dispatch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jiguang.api.JDispatchAction;
import cn.jiguang.internal.ActionManager;
import cn.jiguang.internal.JConstants;

import cn.jiguang.bootstrap.CoreBootstrap;
import cn.jiguang.device2.IntentSender;
import cn.jiguang.dispatch2.ActionImpl;
import cn.jiguang.log.Logger2;
import cn.jiguang.packet.PacketHeader;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import obfuse.NPStringFog;

public class ActionDispatcher {

    /**
     * Shared registry of actions by name, assigned from ActionManager in the constructor; every
     * dispatch and aggregate method reads it directly.
     */
    public static HashMap<String, JDispatchAction> actionMap;

    /**
     * Only Holder calls this, so it runs once, on the first getInstance; the registration below
     * writes into the same map that ActionManager returned.
     */
    private ActionDispatcher() {
        actionMap = ActionManager.getDispatchActionMap();
        Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + actionMap);
        Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + actionMap.size());

        // registerAction skips names already present, so an entry that ActionManager already
        // supplied under this name is kept instead of ActionImpl.
        String className = ActionImpl.class.getCanonicalName();
        registerAction(NPStringFog.decode(""), className);
    }

    /**
     * Packs three numeric parts into one int as first<<16 plus second<<8 plus third; parts 2, 1
     * and 3 give 131072 + 256 + 3 = 131331. A null or empty input gives 0, fewer than three parts
     * throws ArrayIndexOutOfBoundsException, and a non-numeric part throws NumberFormatException.
     * Parts of 256 or more spill into the next field.
     */
    private static int parseVersion(String version) {
        if (TextUtils.isEmpty(version)) {
            return 0;
        }
        String[] versions = version.split(NPStringFog.decode(""));
        return (Integer.parseInt(versions[0]) << 16) + (Integer.parseInt(versions[1]) << 8) + (Integer.parseInt(versions[2]));
    }

    public static ActionDispatcher getInstance() {
        return Holder.getInstance();
    }

    /**
     * Calls each action's beforLogin with code 24 and returns the first result that is a Byte, in
     * map order, or 0 if none is. getLoginString makes the same call but keeps the first String
     * result instead, so one action can feed either method.
     */
    public byte getLoginByte(Context context) {
        Iterator<Map.Entry<String, JDispatchAction>> it = actionMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, JDispatchAction> entry = it.next();
            JDispatchAction action = entry.getValue();
            if (action == null) {
                continue;
            }
            Object data = action.beforLogin(context, entry.getKey(), 24, NPStringFog.decode(""));
            if (data instanceof Byte) {
                return ((Byte) data).byteValue();
            }
        }
        return 0;
    }

    /**
     * Returns null without asking any action while SDK_VERSION_INT is 284 or lower. It also
     * returns null when the name is unregistered or the action returns null, and those two cases
     * are only logged at verbose level.
     */
    public Object getDataByCmd(Context context, String actionName, int cmd) {
        if (JConstants.SDK_VERSION_INT <= 284) {
            return null;
        }
        String message;
        JDispatchAction action = actionMap.get(actionName);
        if (action != null) {
            Object data = action.getDataByCmd(context, cmd);
            if (data != null) {
                return data;
            }
            message = actionName + NPStringFog.decode("") + data + NPStringFog.decode("") + cmd;
        } else {
            message = actionName + NPStringFog.decode("");
        }
        Logger2.verbose(NPStringFog.decode(""), message);
        return null;
    }

    /**
     * Every non-null action gets onEvent in map order, and the in-app broadcast is sent
     * afterwards. An exception thrown by onEvent leaves this loop, so later actions and the
     * broadcast are skipped.
     */
    public void dispatchEvent(Context context, int eventCode, int interactCode, String msg) {
        Iterator<Map.Entry<String, JDispatchAction>> it = actionMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, JDispatchAction> entry = it.next();
            JDispatchAction action = entry.getValue();
            if (action == null) {
                continue;
            }
            action.onEvent(context, entry.getKey(), eventCode, interactCode, msg);
        }
        broadcastEvent(context, eventCode, interactCode, msg);
    }

    /**
     * A null header is only logged. The header serial is looked up in RequestTracker. A match
     * means the packet answers a request we sent, so only the action that made it receives the
     * packet, with the tracked msgId, and SessionManager is then told the serial. Without a match,
     * every action whose isSupportedCMD accepts the command receives it with msgId -1, so several
     * actions may handle the same buffer.
     */
    public void dispatchMessage(Context context, PacketHeader header, ByteBuffer buffer) {
        if (header == null) {
            Logger2.warn(NPStringFog.decode(""), NPStringFog.decode(""));
            return;
        }
        PendingMessage requestInfo = RequestTracker.getInstance().get(header.serial);
        if (requestInfo != null) {
            Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + requestInfo);
            JDispatchAction action = actionMap.get(requestInfo.actionName);
            if (action != null) {
                action.dispatchMessage(context, requestInfo.actionName, header.command, header.version, header.serial, requestInfo.msgId, buffer);
            }

            // SessionManager receives the serial in a Bundle after the owning action has run, even
            // when that action is no longer registered.
            Bundle bundle = new Bundle();
            bundle.putLong(NPStringFog.decode(""), header.serial);
            SessionManager.getInstance().dispatch(context, NPStringFog.decode(""), bundle);
            return;
        }
        for (Map.Entry<String, JDispatchAction> entry : actionMap.entrySet()) {
            JDispatchAction action = entry.getValue();
            if (action == null) {
                continue;
            }
            if (action.isSupportedCMD(entry.getKey(), header.command)) {
                action.dispatchMessage(context, entry.getKey(), header.command, header.version, header.serial, -1, buffer);
            }
        }
    }

    /**
     * One reserved action name is handled here and never reaches the map. Interact code 26 makes
     * ActionDispatcher2 forget the ack code, 41 makes SessionManager dispatch with an empty
     * Bundle, and any other code is dropped. Every other name, including an empty one, is passed
     * to that action's dispatchTimeOutMessage, or logged if no action is registered under it.
     */
    public void dispatchTimeout(Context context, String actionName, long ackCode, int interactCode) {
        if (!TextUtils.isEmpty(actionName)) {
            if (actionName.equals(NPStringFog.decode(""))) {
                switch (interactCode) {
                    case 26: {
                        ActionDispatcher2.getInstance().forget(context, ackCode);
                        return;
                    }
                    case 41: {
                        Logger2.debugFile(NPStringFog.decode(""), NPStringFog.decode(""));
                        SessionManager.getInstance().dispatch(context, NPStringFog.decode(""), new Bundle());
                        return;
                    }
                }
                return;
            }
        }
        JDispatchAction action = actionMap.get(actionName);
        if (action == null) {
            Logger2.warn(NPStringFog.decode(""), NPStringFog.decode("") + actionName);
            return;
        } else {
            action.dispatchTimeOutMessage(context, actionName, ackCode, interactCode);
            return;
        }
    }

    /**
     * Rejects a null bundle or an empty name. It then resolves the name and calls onActionRun with
     * a key taken from the bundle plus the whole bundle.
     */
    public void dispatchAction(Context context, String actionName, Bundle bundle) {
        if (bundle == null) {
            Logger2.warnFile(NPStringFog.decode(""), NPStringFog.decode(""));
            return;
        }
        if (TextUtils.isEmpty(actionName)) {
            Logger2.warnFile(NPStringFog.decode(""), NPStringFog.decode(""));
            return;
        }
        String defaultActionName = NPStringFog.decode("");
        // contains matches any substring, so a name that forms part of the default name, such as a
        // shortened form, is redirected to the default action.
        if (defaultActionName.contains(actionName)) {
            actionName = defaultActionName;
        }
        JDispatchAction action = actionMap.get(actionName);
        if (action == null) {
            Logger2.warnFile(NPStringFog.decode(""), NPStringFog.decode("") + actionName);
            return;
        }

        String key = bundle.getString(NPStringFog.decode(""));
        action.onActionRun(context, actionName, key, bundle);
    }

    /**
     * Does nothing for an empty class name and never replaces an existing name, so the first
     * registration under a name wins. The class needs an accessible no-argument constructor for
     * newInstance. Any failure, such as a missing class or a throwing constructor, is caught and
     * logged and leaves the map unchanged. An instance that is not a JDispatchAction is discarded.
     */
    public void registerAction(String actionName, String className) {
        Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + actionName + NPStringFog.decode("") + className);
        if (TextUtils.isEmpty(className)) {
            return;
        }
        if (!actionMap.containsKey(actionName)) {
            try {
                Class<?> cls = Class.forName(className);
                Object actionImpl = cls.newInstance();
                if (actionImpl instanceof JDispatchAction) {
                    actionMap.put(actionName, (JDispatchAction) actionImpl);
                    Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + actionImpl.getClass().getName());
                } else {
                    Logger2.warn(NPStringFog.decode(""), NPStringFog.decode(""));
                }
            } catch (Throwable e) {
                Logger2.warnFile(NPStringFog.decode(""), NPStringFog.decode("") + className + NPStringFog.decode("") + e);
            }
        } else {
            Logger2.debug(NPStringFog.decode(""), NPStringFog.decode(""));
        }
    }

    /**
     * Returns true only if every action's checkAction accepts the mode, and stops at the first
     * refusal. An empty map gives true. An action that throws is logged and counted as passing.
     * checkAction is evaluated twice per entry, once for the log line and once for the decision,
     * so any side effect it has happens twice.
     */
    public boolean checkAllActions(int mode) {
        boolean yes = true;
        Set<Map.Entry<String, JDispatchAction>> entries = actionMap.entrySet();
        Iterator<Map.Entry<String, JDispatchAction>> itr = entries.iterator();
        while (itr.hasNext()) {
            Map.Entry<String, JDispatchAction> entry = itr.next();
            JDispatchAction impl = entry.getValue();
            if (impl == null) {
                continue;
            }
            try {
                Logger2.debugFile(NPStringFog.decode(""), NPStringFog.decode("") + mode + NPStringFog.decode("") + entry.getKey() + NPStringFog.decode("") + impl.checkAction(entry.getKey(), mode));
                if (!impl.checkAction(entry.getKey(), mode)) {
                    yes = false;
                    break;
                }
            } catch (Throwable e) {
                Logger2.warn(NPStringFog.decode(""), NPStringFog.decode("") + e.getMessage());
            }
        }
        return yes;
    }

    /**
     * Returns the SDK version of the first action, in map order, whose registration priority
     * equals the argument; otherwise it returns the fixed default string.
     */
    public String getSdkVersionByPriority(int priority) {
        Iterator<Map.Entry<String, JDispatchAction>> it = actionMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, JDispatchAction> entry = it.next();
            JDispatchAction action = entry.getValue();
            if (action == null) {
                continue;
            }
            int p = action.getRegPriority(entry.getKey());
            if (p == priority) {
                return action.getSdkVersion(entry.getKey());
            }
        }
        return NPStringFog.decode("");
    }

    public String getLoginString(Context context) {
        Iterator<Map.Entry<String, JDispatchAction>> it = actionMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, JDispatchAction> entry = it.next();
            JDispatchAction action = entry.getValue();
            if (action == null) {
                continue;
            }
            Object data = action.beforLogin(context, entry.getKey(), 24, NPStringFog.decode(""));
            if (data instanceof String) {
                return (String) data;
            }
        }
        return NPStringFog.decode("");
    }

    public String getSdkVersionOr(String actionName, String defaultSdk) {
        String message;
        JDispatchAction action = actionMap.get(actionName);
        if (action != null) {
            String sdk = action.getSdkVersion(actionName);
            if (!TextUtils.isEmpty(sdk)) {
                return sdk;
            }
            message = actionName + NPStringFog.decode("") + sdk;
        } else {
            message = actionName + NPStringFog.decode("");
        }
        Logger2.verbose(NPStringFog.decode(""), message);
        return defaultSdk;
    }

    /**
     * ORs together the registration flags of all actions; flags 0x01 and 0x04 give 0x05.
     * getLoginFlags does the same with login flags.
     */
    public short getRegFlags() {
        short flag = 0;
        Iterator<Map.Entry<String, JDispatchAction>> it = actionMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, JDispatchAction> entry = it.next();
            JDispatchAction action = entry.getValue();
            if (action == null) {
                continue;
            }
            short value = action.getRegFlag(entry.getKey());
            if (value != 0) {
                flag |= value;
            }
        }
        return flag;
    }

    public short getLoginFlags() {
        short flag = 0;
        Iterator<Map.Entry<String, JDispatchAction>> it = actionMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, JDispatchAction> entry = it.next();
            JDispatchAction action = entry.getValue();
            if (action == null) {
                continue;
            }
            short value = action.getLoginFlag(entry.getKey());
            if (value != 0) {
                flag |= value;
            }
        }
        return flag;
    }

    /**
     * Collects each action's info Bundle under an int command read from that Bundle. Bundles whose
     * command is missing or not positive are dropped. When two actions report the same command,
     * the one iterated later overwrites the earlier one.
     */
    public Map<Integer, Bundle> getPInfos() {
        Map<Integer, Bundle> map = new HashMap<>();
        Iterator<Map.Entry<String, JDispatchAction>> it = actionMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, JDispatchAction> entry = it.next();
            JDispatchAction entry2 = entry.getValue();
            Bundle bundle = entry2.getPInfo(entry.getKey());
            if (bundle != null) {
                int cmd = bundle.getInt(NPStringFog.decode(""), 0);
                if (cmd > 0) {
                    map.put(cmd, bundle);
                }
            }
        }
        return map;
    }

    /**
     * Builds one slot for each priority from 0 up to the larger of 3 and the highest registration
     * priority. Slot 3 is always CoreBootstrap.versionName. Each other slot takes the version of
     * the first action found with that priority, and slots with no such action are skipped. For
     * example, actions at priorities 0 and 5 yield slots 0, 3 and 5.
     */
    public String getRegPriorityString() {
        int maxLevel = 3;
        Iterator<Map.Entry<String, JDispatchAction>> it = actionMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, JDispatchAction> entry = it.next();
            JDispatchAction action = entry.getValue();
            int level = action.getRegPriority(entry.getKey());
            if (maxLevel < level) {
                maxLevel = level;
            }
        }
        Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + maxLevel);
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i <= maxLevel; i++) {
            String sdk = null;
            if (i == 3) {
                sdk = CoreBootstrap.versionName;
            } else {
                boolean found = false;
                for (Map.Entry<String, JDispatchAction> entry : actionMap.entrySet()) {
                    JDispatchAction action = entry.getValue();
                    int level = action.getRegPriority(entry.getKey());
                    if (level == i) {
                        sdk = action.getSdkVersion(entry.getKey());
                        found = true;
                        break;
                    }
                }
                // priorities without a registered action are skipped
                if (!found) {
                    continue;
                }
            }
            builder.append(sdk).append("");
        }
        if (builder.length() > 0) {
            builder.setLength(builder.length() - 1);
        }
        return builder.toString();
    }

    /**
     * Starts with the packed core version, then appends one packed SDK version for each log
     * priority from 1 up to the highest found, taking the first action at each level. Priorities
     * of 0 or below never contribute, and with no positive priority only the core version appears.
     * Each version goes through parseVersion, so a malformed version string throws here.
     */
    public String getLogPriorityString() {
        StringBuilder builder = new StringBuilder();
        builder.append(parseVersion(CoreBootstrap.versionName)).append("");
        short maxLevel = 0;
        Iterator<Map.Entry<String, JDispatchAction>> it = actionMap.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry<String, JDispatchAction> entry = it.next();
            JDispatchAction action = entry.getValue();
            int level = action.getLogPriority(entry.getKey());
            maxLevel = (short) Math.max(maxLevel, level);
        }
        Logger2.debug(NPStringFog.decode(""), NPStringFog.decode("") + maxLevel);
        for (int i = 1; i <= maxLevel; i++) {
            for (Map.Entry<String, JDispatchAction> entry : actionMap.entrySet()) {
                JDispatchAction action = entry.getValue();
                int level = action.getLogPriority(entry.getKey());
                if (level == i) {
                    builder.append(parseVersion(action.getSdkVersion(entry.getKey()))).append("");
                    break;
                }
            }
        }
        if (builder.length() > 0) {
            builder.setLength(builder.length() - 1);
        }
        return builder.toString();
    }

    /**
     * Sends at most one intent. When both codes are 0, the intent carries the message. When the
     * event code is -1 or 1, the intent carries a boolean extra, false for -1 and true for 1. Any
     * other combination sends nothing. Both intents are bound to this app's own package through
     * the category and setPackage, and any failure is caught and logged.
     */
    private void broadcastEvent(Context context, int eventCode, int interactCode, String msg) {
        try {
            if (eventCode == 0 && interactCode == 0) {
                Intent intent = new Intent("");
                intent.putExtra(NPStringFog.decode(""), msg);
                String packageName = context.getPackageName();
                intent.addCategory(packageName);
                intent.setPackage(packageName);
                IntentSender.send(context, intent);
                return;
            }
            Intent intent = null;
            if (eventCode == -1 || eventCode == 1) {
                intent = new Intent(NPStringFog.decode(""));
                String key = NPStringFog.decode("");
                if (eventCode == -1) {
                    intent.putExtra(key, false);
                } else {
                    intent.putExtra(key, true);
                }
            }
            if (intent != null) {
                String packageName = context.getPackageName();
                intent.addCategory(packageName);
                intent.setPackage(packageName);
                IntentSender.send(context, intent);
            }
        } catch (Throwable e) {
            Logger2.warn(NPStringFog.decode(""), NPStringFog.decode("") + e.getMessage());
        }
    }

    /**
     * The JVM initializes INSTANCE, and so runs the constructor, exactly once, on first access to
     * Holder.
     */
    public static final class Holder {

        private static final ActionDispatcher INSTANCE = new ActionDispatcher();

        public static ActionDispatcher getInstance() {
            return INSTANCE;
        }
    }

}
