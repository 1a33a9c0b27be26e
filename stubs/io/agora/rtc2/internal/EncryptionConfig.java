// Stand-in for Agora RTC's io.agora.rtc2.internal.EncryptionConfig.
package io.agora.rtc2.internal;

public class EncryptionConfig {
    public enum EncryptionMode { AES_128_XTS, AES_128_ECB, AES_256_XTS, SM4_128_ECB, AES_128_GCM, AES_256_GCM, AES_128_GCM2, AES_256_GCM2 }

    public EncryptionMode encryptionMode = EncryptionMode.AES_128_GCM2;
    public String encryptionKey;
    public final byte[] encryptionKdfSalt = new byte[32];
}
