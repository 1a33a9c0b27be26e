/*
 * Sends one acknowledgement request for each registered dispatch action whose current SDK version
 * differs from the version last saved in preferences, and remembers each request until a reply
 * arrives. dispatchAll and hasActions walk ActionDispatcher.actionMap and use resolveVersion to
 * decide which actions need a request. sendAction builds the packet, hands it to RequestTracker
 * with a ten-second timeout and records the sequence-to-action pair in pendingActions. onAck,
 * onFailure and forget remove that pair by sequence; only onAck saves the new version, which makes
 * later dispatchAll calls skip that action.
 */
package cn.jiguang.dispatch;

import android.content.Context;
import android.text.TextUtils;

import cn.jiguang.api.JDispatchAction;
import cn.jiguang.client.ClientsHelper;
import cn.jiguang.config2.ConfigEntry;
import cn.jiguang.config2.PrefsStore;
import cn.jiguang.log.Logger2;
import cn.jiguang.packet.PacketBuilder;

import java.util.HashMap;
import java.util.Map;

import obfuse.NPStringFog;

public class ActionDispatcher2 {
    /**
     * Keyed by the sequence that sendAction passes to RequestTracker as the msgId, valued by the
     * action name; a reply whose sequence was never stored or was already removed finds nothing
     * here.
     */
    private Map<Long, String> pendingActions = new HashMap<>();

    private ActionDispatcher2() {
    }

    public static ActionDispatcher2 getInstance() {
        return DispatcherHolder.getInstance();
    }

    /**
     * Yields fromMap only when it is non-empty and differs from the version stored under the
     * action's prefixed key; otherwise it logs and returns a fixed decoded string. Example: stored
     * "1.2" and map "1.3" gives "1.3", so the action is sent; map "1.2" is skipped. Callers send
     * only when the result is non-empty.
     */
    private String resolveVersion(Context context, String name, String fromMap) {
        // 查询已存储的version
        String cached = PrefsStore.readValue(context, ConfigEntry.withPrefix(name));

        // 有版本号且不相同才发
        if (TextUtils.isEmpty(fromMap) || fromMap.equals(cached)) {
            Logger2.verbose(NPStringFog.decode(""),
                    new StringBuilder()
                            .append(NPStringFog.decode(""))
                            .append(name)
                            .append(NPStringFog.decode(""))
                            .append(TextUtils.isEmpty(fromMap) ? NPStringFog.decode("") : fromMap)
                            .toString());
            return NPStringFog.decode("");
        }

        return fromMap;
    }

    /**
     * The packet carries the command and the version, and is tracked as msgType 26 with priority
     * 0. Because 26 is not 10, RequestTracker keys its own entry by a fresh RegisterHelper
     * sequence, so the seq stored here is the PendingMessage's msgId, not the tracker's key.
     */
    private void sendAction(Context context, short cmd, String version, String actionName) {
        String sb = new StringBuilder()
                .append(NPStringFog.decode(""))
                .append(actionName)
                .append(NPStringFog.decode(""))
                .append((int) cmd)
                .append(NPStringFog.decode(""))
                .append(version)
                .toString();
        Logger2.debug(NPStringFog.decode(""), sb);
        // nextSequence wraps back to 1 at Integer.MAX_VALUE. The pair is stored only after
        // sendWithTimeout returns, including when the tracker drops the request as a duplicate.
        long seq = RequestTracker.nextSequence();
        // 生成目标包
        byte[] ext = PacketBuilder.buildAckPacket(cmd, (short) 1, version);
        // 十秒超时时间
        RequestTracker.getInstance().sendWithTimeout(context, seq, 26, 0, ext, actionName, 10 * 1000);
        // 存储本次请求，回复时使用
        pendingActions.put(seq, actionName);
    }

    /**
     * Each non-null entry's key, held in version, is the action name. getSdkVersion supplies the
     * candidate version, and getUserCtrlProperty supplies the command sent with it.
     */
    public void dispatchAll(Context context) {
        if (context == null) {
            Logger2.warn(NPStringFog.decode(""), "");
            return;
        }

        Map<String, JDispatchAction> ds = ActionDispatcher.actionMap;
        if (ds != null && !ds.isEmpty()) {
            for (Map.Entry<String, JDispatchAction> e : ds.entrySet()) {
                // 本地指令映射
                JDispatchAction dispatch = e.getValue();
                if (dispatch != null) {
                    String version = e.getKey();
                    // 获取SDK版本
                    String m = dispatch.getSdkVersion(version);
                    String fromMap = resolveVersion(context, version, m);
                    if (!TextUtils.isEmpty(fromMap)) {
                        sendAction(context, dispatch.getUserCtrlProperty(version), fromMap, version);
                    }
                }
            }
        }
    }

    /**
     * The saved value is re-read through getSdkVersionOr at ack time rather than taken from the
     * request. It goes under the same prefixed key that resolveVersion compares against.
     */
    public void onAck(Context context, long ts) {
        String actionName = pendingActions.remove(ts);
        if (!TextUtils.isEmpty(actionName)) {
            Logger2.debug(NPStringFog.decode(""), "" + ts + NPStringFog.decode("") + actionName);

            String existing = ActionDispatcher.getInstance().getSdkVersionOr(actionName, NPStringFog.decode(""));
            if (!TextUtils.isEmpty(existing)) {
                PrefsStore.save(context,
                        new ConfigEntry[]{ConfigEntry.<String>withPrefix(actionName).setValue(existing)});
            } else {
                Logger2.debug(NPStringFog.decode(""), "" + actionName);
            }
        } else {
            Logger2.debug(NPStringFog.decode(""), "" + ts);
        }

        // 查下map是否还有未回复的请求
        if (pendingActions != null && pendingActions.isEmpty() && !ClientsHelper.getInstance().isAvailable(context)) {
            // This check runs after every ack, including one with an unknown sequence. It fires
            // the decoded SessionManager command only when nothing is pending and ClientsHelper
            // reports not available.
            SessionManager.getInstance().dispatch(context, NPStringFog.decode(""), null);
        }
    }

    /**
     * Nothing is saved and nothing is retried here, so the stored version stays unchanged and the
     * next dispatchAll sends the action again. When getSdkVersionOr returns a non-empty version,
     * only the first message is logged.
     */
    public void onFailure(Context context, long ts, int resultCode) {
        String action = pendingActions.remove(ts);
        String msg;
        if (!TextUtils.isEmpty(action)) {
            Logger2.debug(NPStringFog.decode(""),
                    NPStringFog.decode("") + ts + NPStringFog.decode("") + action + NPStringFog.decode("") + resultCode);
            String version = ActionDispatcher.getInstance().getSdkVersionOr(action, NPStringFog.decode(""));
            if (!TextUtils.isEmpty(version)) {
                return;
            }

            msg = NPStringFog.decode("") + action;
        } else {
            msg = NPStringFog.decode("") + ts;
        }
        Logger2.debug(NPStringFog.decode(""), msg);
    }

    /**
     * Drops the pending pair without saving a version, so a later reply with this sequence is
     * treated as unknown.
     */
    public void forget(Context context, long ts) {
        String msg = NPStringFog.decode("") + ts;
        Logger2.debug(NPStringFog.decode(""), msg);
        pendingActions.remove(ts);
    }

    /**
     * Applies the same filter as dispatchAll but sends nothing, and returns true at the first
     * action that would be sent.
     */
    public boolean hasActions(Context context) {
        if (context == null) {
            Logger2.warnFile(NPStringFog.decode(""), "");
            return false;
        }

        Map<String, JDispatchAction> ds = ActionDispatcher.actionMap;
        if (ds != null && !ds.isEmpty()) {
            for (Map.Entry<String, JDispatchAction> e : ds.entrySet()) {
                // 本地指令映射
                JDispatchAction dispatch = e.getValue();
                if (dispatch != null) {
                    String type = e.getKey();
                    // 获取SDK版本
                    String m = dispatch.getSdkVersion(type);
                    // 有一个就跳出
                    if (!TextUtils.isEmpty(resolveVersion(context, type, m))) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * The JVM builds the instance when this holder class is first initialised, which happens on
     * the first getInstance call.
     */
    public static final class DispatcherHolder {
        private static final ActionDispatcher2 instance = new ActionDispatcher2();

        public static ActionDispatcher2 getInstance() {
            return instance;
        }
    }
}
