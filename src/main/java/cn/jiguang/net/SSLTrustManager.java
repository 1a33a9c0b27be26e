package cn.jiguang.net;

import java.security.MessageDigest;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * Trusts a server when the system trusts it and, if a pin was given, its certificate's public key
 * (Base64 of the encoded key) or the key's SHA-256 hex matches the pin.
 */
public class SSLTrustManager implements X509TrustManager {
    private final String pin;
    private X509TrustManager system;

    public SSLTrustManager(String pin) {
        this.pin = pin;
        try {
            TrustManagerFactory f = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            f.init((java.security.KeyStore) null);
            for (TrustManager tm : f.getTrustManagers()) if (tm instanceof X509TrustManager) system = (X509TrustManager) tm;
        } catch (Exception ignored) {
        }
    }

    @Override
    public void checkClientTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (system != null) system.checkClientTrusted(chain, authType);
    }

    @Override
    public void checkServerTrusted(X509Certificate[] chain, String authType) throws CertificateException {
        if (system != null) system.checkServerTrusted(chain, authType);
        if (pin == null || pin.isEmpty() || chain == null || chain.length == 0) return;
        byte[] key = chain[0].getPublicKey().getEncoded();
        String b64 = android.util.Base64.encodeToString(key, android.util.Base64.NO_WRAP);
        String sha;
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest(key)) sb.append(String.format("%02x", b & 0xff));
            sha = sb.toString();
        } catch (Exception e) {
            sha = "";
        }
        if (!pin.equals(b64) && !pin.equalsIgnoreCase(sha)) throw new CertificateException("server key does not match the pin");
    }

    @Override
    public X509Certificate[] getAcceptedIssuers() {
        return system != null ? system.getAcceptedIssuers() : new X509Certificate[0];
    }
}
