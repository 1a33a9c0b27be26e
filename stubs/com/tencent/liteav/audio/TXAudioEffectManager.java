// Stand-in for the Tencent LiteAV SDK's com.tencent.liteav.audio.TXAudioEffectManager (only its type is used here).
package com.tencent.liteav.audio;

public interface TXAudioEffectManager {
}
