package cn.net.solvono.sharetracesdk;

/** Receives the result of {@link ShareTrace#getInstallTrace}, on the main thread. */
public interface ShareTraceInstallListener {
    void onInstall(AppData data);

    void onError(int code, String message);
}
