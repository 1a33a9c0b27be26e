package cn.net.solvono.sharetracesdk.network;

import cn.net.solvono.sharetracesdk.request.InstallResponse;

public interface ResponseListener {
    void onResponse(InstallResponse response);
}
