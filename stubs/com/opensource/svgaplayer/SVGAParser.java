// Stand-in for SVGAPlayer's com.opensource.svgaplayer.SVGAParser: loads an animation file from a url on a
// worker thread and hands it to the completion on the main thread (the file is kept as bytes; frames are
// not decoded here).
package com.opensource.svgaplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

public class SVGAParser {
    public interface ParseCompletion {
        void onComplete(SVGAVideoEntity videoItem);

        void onError();
    }

    public interface PlayCallback {
        void onPlay(java.util.List<java.io.File> file);
    }

    private final Handler main = new Handler(Looper.getMainLooper());

    public SVGAParser(Context context) {
    }

    public void decodeFromURL(URL url, ParseCompletion callback, PlayCallback playCallback) {
        new Thread(() -> {
            try (InputStream in = url.openStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
                SVGAVideoEntity entity = new SVGAVideoEntity(out.toByteArray());
                main.post(() -> {
                    if (callback != null) callback.onComplete(entity);
                });
            } catch (Exception e) {
                main.post(() -> {
                    if (callback != null) callback.onError();
                });
            }
        }, "SVGAParser").start();
    }
}
