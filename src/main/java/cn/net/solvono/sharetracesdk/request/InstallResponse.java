package cn.net.solvono.sharetracesdk.request;

import cn.net.solvono.sharetracesdk.AppData;

/** The attribution service's answer to an install request (code 200: answered; data empty: no share matched). */
public class InstallResponse {
    public int code;
    public String message;
    public String data;
    public AppData appData;

    @Override
    public String toString() {
        return "InstallResponse{code=" + code + ", message=" + message + ", data=" + data + ", appData=" + appData + "}";
    }
}
