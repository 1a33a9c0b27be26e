package cn.net.solvono.sharetracesdk.network;

import android.text.TextUtils;

import cn.net.solvono.sharetracesdk.request.InstallResponse;

import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicBoolean;

/** Gathers the answers of requests raced over two networks: the first that matched an install goes to the
 *  listener at once (and sets stopFlag); every answer is kept in responses for the caller to choose from. */
public class ResponseCollector implements ResponseListener {
    private final AtomicBoolean stopFlag;
    private final ResponseListener listener;
    private final List<InstallResponse> responses;
    private final CountDownLatch latch;

    public ResponseCollector(AtomicBoolean stopFlag, ResponseListener listener, List<InstallResponse> responses,
                             CountDownLatch latch) {
        this.stopFlag = stopFlag;
        this.listener = listener;
        this.responses = responses;
        this.latch = latch;
    }

    @Override
    public void onResponse(InstallResponse response) {
        synchronized (responses) {
            responses.add(response);
        }
        if (response.code == 200 && !TextUtils.isEmpty(response.data) && stopFlag.compareAndSet(false, true)) {
            listener.onResponse(response);
        }
        latch.countDown();
    }
}
