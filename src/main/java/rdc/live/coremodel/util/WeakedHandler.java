package rdc.live.coremodel.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/** A main-thread Handler that hands its messages to an owner it holds only weakly. */
public class WeakedHandler extends Handler {

    public interface OnMsgHandle {
        void onMsgHandle(Message msg);
    }

    private WeakReference<OnMsgHandle> handleRef;

    public WeakedHandler(OnMsgHandle handle) {
        super(Looper.getMainLooper());
        setOnMsgHandle(handle);
    }

    public void setOnMsgHandle(OnMsgHandle handle) {
        handleRef = handle == null ? null : new WeakReference<>(handle);
        if (handle == null) {
            removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        OnMsgHandle handle = handleRef == null ? null : handleRef.get();
        if (handle != null) {
            handle.onMsgHandle(msg);
        }
    }
}
