// Stand-in for the Tencent LiteAV SDK's com.tencent.rtmp.video.TXScreenCapture: its assistant activity asks the user
// for screen-capture permission and hands the MediaProjection to the (recompiled) ScreenProjectionManager.
package com.tencent.rtmp.video;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Bundle;

import com.tencent.liteav.screencapture.ScreenProjectionManager;

public class TXScreenCapture {
    public static class TXScreenCaptureAssistantActivity extends Activity {
        private MediaProjectionManager manager;

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            manager = (MediaProjectionManager) getSystemService(Context.MEDIA_PROJECTION_SERVICE);
            startActivityForResult(manager.createScreenCaptureIntent(), 100);
        }

        @Override
        protected void onActivityResult(int requestCode, int resultCode, Intent data) {
            MediaProjection projection = null;
            if (resultCode == RESULT_OK && data != null) projection = manager.getMediaProjection(resultCode, data);
            ScreenProjectionManager.getInstance(this).attachProjection(projection);
            finish();
        }
    }
}
