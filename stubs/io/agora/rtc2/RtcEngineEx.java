// Stand-in for Agora RTC's io.agora.rtc2.RtcEngineEx: the multi-channel engine calls the app makes.
package io.agora.rtc2;

import io.agora.rtc2.internal.EncryptionConfig;
import io.agora.rtc2.video.VideoCanvas;
import java.util.HashMap;
import java.util.Map;

public class RtcEngineEx extends RtcEngine {
    private final RtcEngineConfig config;
    private final Map<String, IRtcEngineEventHandler> channels = new HashMap<>();
    private boolean videoEnabled;
    private boolean previewing;

    RtcEngineEx(RtcEngineConfig config) {
        this.config = config;
    }

    @Override
    public int enableVideo() {
        videoEnabled = true;
        return 0;
    }

    @Override
    public int startPreview() {
        previewing = true;
        return 0;
    }

    @Override
    public int stopPreview() {
        previewing = false;
        return 0;
    }

    @Override
    public int enableEncryption(boolean enabled, EncryptionConfig config) {
        return 0;
    }

    public int joinChannelEx(String token, RtcConnection connection, ChannelMediaOptions options,
                             IRtcEngineEventHandler handler) {
        if (connection == null || connection.channelId == null) return -2;
        IRtcEngineEventHandler h = handler != null ? handler : config.mEventHandler;
        channels.put(connection.channelId, h);
        if (h != null) h.onJoinChannelSuccess(connection.channelId, connection.localUid, 0);
        return 0;
    }

    public int leaveChannelEx(RtcConnection connection) {
        if (connection == null) return -2;
        IRtcEngineEventHandler h = channels.remove(connection.channelId);
        if (h != null) h.onLeaveChannel(new IRtcEngineEventHandler.RtcStats());
        return 0;
    }

    public int setupRemoteVideoEx(VideoCanvas canvas, RtcConnection connection) {
        return 0;
    }

    public int muteRemoteVideoStreamEx(int uid, boolean muted, RtcConnection connection) {
        return 0;
    }

    public int muteRemoteAudioStreamEx(int uid, boolean muted, RtcConnection connection) {
        return 0;
    }

    public int muteLocalAudioStreamEx(boolean muted, RtcConnection connection) {
        return 0;
    }

    public int muteLocalVideoStreamEx(boolean muted, RtcConnection connection) {
        return 0;
    }

    public int setRemoteVideoStreamTypeEx(int uid, int streamType, RtcConnection connection) {
        return 0;
    }
}
