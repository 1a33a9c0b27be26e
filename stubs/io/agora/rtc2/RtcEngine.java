// Stand-in for Agora RTC's io.agora.rtc2.RtcEngine (the native engine can't load here): create() gives a
// plain engine (RtcEngineEx) that keeps its settings and reports joining and leaving channels.
package io.agora.rtc2;

public abstract class RtcEngine {
    public static synchronized RtcEngine create(RtcEngineConfig config) throws Exception {
        return new RtcEngineEx(config);
    }

    public static synchronized void destroy() {
    }

    public abstract int enableVideo();

    public abstract int startPreview();

    public abstract int stopPreview();

    public abstract int enableEncryption(boolean enabled, io.agora.rtc2.internal.EncryptionConfig config);
}
