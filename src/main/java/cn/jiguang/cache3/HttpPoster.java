/*
 * Sends report payloads by HTTP POST and turns each server reply into a small result code inside
 * an HttpResponse2. Each public method builds an HttpRequest and passes it to a private setup
 * method. That method sets timeouts, the body and its length header, an optional trust manager and
 * a signature header. The request is then posted up to maxRetry times. postWithRetry sends the
 * bytes unchanged and signs them with the caller's ts. postEncrypted encodes a string, may
 * compress it, and encrypts it with a fresh random token before signing. Both setup methods share
 * the static sslTrustManager, which is built on first use and then reused.
 */
package cn.jiguang.cache3;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import cn.jiguang.api.JCoreManager;
import cn.jiguang.common.ContextInfo;
import cn.jiguang.device2.CipherUtil;
import cn.jiguang.device2.CryptoUtils;
import cn.jiguang.device2.StringUtil2;
import cn.jiguang.log.Logger2;
import cn.jiguang.net.HttpRequest;
import cn.jiguang.net.HttpResponse;
import cn.jiguang.net.HttpUtils;
import cn.jiguang.net.SSLTrustManager;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Set;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import obfuse.NPStringFog;

public class HttpPoster {

    /**
     * Stays null while the public key string is empty or the SSLTrustManager constructor throws;
     * in that case setSslTrustManager is simply not called on the request.
     */
    public static SSLTrustManager sslTrustManager;

    /**
	 * 发送数据，带重试逻辑。
     */
    public static HttpResponse2 postWithRetry(Context ctx, String url, byte[] data,
            int ts, int maxRetry, int postType, Set<String> types) {
        // Prefix for exception messages, so that every failure comes back as result -2 with text
        // rather than as a thrown exception.
        String errorPrefix = NPStringFog.decode("");
        try {
            HttpRequest req = new HttpRequest(url);
            // Uses the set's toString form as the type. A null types set throws
            // NullPointerException here, which the catch below turns into -2.
            req.setType(types.toString());

            setupRequest(req, ctx, data, ts, postType);

            // The loop runs maxRetry times, and only a 3005 status goes round again; any other
            // status returns on its pass. If maxRetry is zero or negative, the loop is skipped and
            // the final -2 result is returned. Example: maxRetry 3 and three 3005 replies give
            // three posts and then -2.
            for (int i = maxRetry; i > 0; --i) {
                final HttpResponse httpResponse = HttpUtils.httpPost(ctx, req);
                int code = httpResponse.getResponseCode();
                // Logs the status together with the number of attempts still left, i.e. i - 1.
                Logger2.debugFile(NPStringFog.decode(""), NPStringFog.decode("") + code
                        + NPStringFog.decode("") + (i - 1));
                // Mapping: 200 gives 0; 401 gives -3; 404, 410, 429 and other codes of 500 or more
                // give -1; 503 and all remaining codes give -2.
                if (code == 200) return new HttpResponse2(0, httpResponse.getResponseBody());
                else if (code == 401) {
                    return new HttpResponse2(-3, httpResponse.getResponseBody());
                } else if (code == 404 || code == 410 || code == 429) {
                    return new HttpResponse2(-1, httpResponse.getResponseBody());
                } else if (code == 503) {
                    return new HttpResponse2(-2, httpResponse.getResponseBody());
                } else if (code == 3005) {
                    continue;
                } else if (code >= 500) {
                    return new HttpResponse2(-1, httpResponse.getResponseBody());
                } else {
                    return new HttpResponse2(-2, httpResponse.getResponseBody());
                }
            }
        } catch (AssertionError e) {
            // AssertionError is caught apart from other errors so it can carry its own message
            // prefix.
            return new HttpResponse2(-2, NPStringFog.decode("") + e.getMessage());
        } catch (Exception e) {
            return new HttpResponse2(-2, errorPrefix + e.getMessage());
        } catch (Throwable e) {
            return new HttpResponse2(-2, errorPrefix + e.getMessage());
        }
        // Reached only when the loop ends without returning, i.e. maxRetry is at most 0 or every
        // attempt got 3005.
        return new HttpResponse2(-2, NPStringFog.decode(""));
    }

    public static HttpResponse2 postEncrypted(String url, String payload, Context ctx, boolean shouldCompress, int maxRetry, int postType) {
        String errorPrefix = NPStringFog.decode("");
        try {
            byte[] body;
            byte[] encrypted;
            try {
                // An unsupported charset name returns -2 before any encryption or network work.
                body = payload.getBytes(NPStringFog.decode(""));
            } catch (UnsupportedEncodingException e) {
                return new HttpResponse2(-2, errorPrefix + e.getMessage());
            }
            try {
                // Without compression the encoded bytes pass through unchanged; a compression
                // IOException returns -2 with a bare message.
                encrypted = shouldCompress ? CryptoUtils.compress(body) : body;
            } catch (IOException e) {
                return new HttpResponse2(-2, "" + e.getMessage());
            }
            final HttpRequest request = new HttpRequest(url);
            // Encryption happens inside the setup call, so the body variable still holds the
            // unencrypted, possibly compressed bytes.
            setupEncryptedRequest(request, ctx, encrypted, postType);
            for (int i = maxRetry; i > 0; --i) {
                final HttpResponse httpResponse = HttpUtils.httpPost(ctx, request);
                int code = httpResponse.getResponseCode();
                Logger2.debugFile(NPStringFog.decode(""), NPStringFog.decode("") + code + NPStringFog.decode("") + (i - 1));
                if (code == 200) return new HttpResponse2(0, httpResponse.getResponseBody());
                else if (code == 401) return new HttpResponse2(-3, httpResponse.getResponseBody());
                else if (code == 404 || code == 410 || code == 429) return new HttpResponse2(-1, httpResponse.getResponseBody());
                else if (code == 503) return new HttpResponse2(-2, httpResponse.getResponseBody());
                else if (code == 3005) continue;
                else if (code == 3006) return new HttpResponse2(3006, httpResponse.getResponseBody());
                else if (code >= 500) return new HttpResponse2(-1, httpResponse.getResponseBody());
                else return new HttpResponse2(-2, httpResponse.getResponseBody());
            }
        } catch (AssertionError e) {
            return new HttpResponse2(-2, NPStringFog.decode("") + e.getMessage());
        } catch (Exception e) {
            return new HttpResponse2(-2, errorPrefix + e.getMessage());
        } catch (Throwable e) {
            return new HttpResponse2(-2, errorPrefix + e.getMessage());
        }
        return new HttpResponse2(-2, NPStringFog.decode(""));
    }

    /**
	 * 配置超时、加密请求体、HTTPS 证书校验及签名相关请求头。
     */
    private static void setupEncryptedRequest(HttpRequest req, Context ctx, byte[] payload, int updateType)
            throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // Timeout
        req.setConnectTimeout(30 * 1000);
        req.setReadTimeout(30 * 1000);
        req.setDoOutPut(true);
        req.setDoInPut(true);
        req.setUseCaches(false);

        // A fresh random token for each request. The same token feeds both the cipher and the
        // signature below, so both must come from this one value.
        final String token = CipherUtil.hashNumber(CipherUtil.generateRandomId());
        // Update types 2 and 3 encrypt with encryptKeyB; every other type uses encryptKeyA.
        byte[] enc = CipherUtil.runCipher(payload, token,
                (updateType != 2 && updateType != 3)
                ? ReportSender.encryptKeyA : ReportSender.encryptKeyB, true);
        req.setBody(enc);
        
        // The length header counts the encrypted bytes, because those are the bytes actually sent.
        final String length = String.valueOf(enc.length);
        req.setRequestProperty(NPStringFog.decode(""), length);

        req.setNeedRetryIfHttpsFailed(true);
        // The trust manager is built once and cached in the static field. A throwing constructor
        // is swallowed so the request still proceeds without one.
        if (sslTrustManager == null) {
            try {
                final String publicKey = NPStringFog.decode("");
                if (!TextUtils.isEmpty(publicKey))
                    sslTrustManager = new SSLTrustManager(publicKey);
            } catch (Throwable th) {
            }
        }
        if (sslTrustManager != null) {
            req.setSslTrustManager(sslTrustManager);
        }

        // Headers
        req.setRequestProperty(NPStringFog.decode(""), "");
        req.setRequestProperty(NPStringFog.decode(""), "");
        req.setRequestProperty(NPStringFog.decode(""), ContextInfo.getHeaderValue(ctx));
        
        final String key = NPStringFog.decode("");
        final String sign;
        // For types other than 2 and 3, response data is requested only for type 4. The signature
        // combines a hex digest of the encrypted body with the token.
        if (updateType != 2 && updateType != 3) {
            boolean withResponse = updateType == 4;
            req.setHaveRspData(withResponse);
            req.setRspDatazip(withResponse);
            
            final String encodedHash = StringUtil2.digestHex(enc);
            sign = NPStringFog.decode("") + ReportSender.buildToken(ctx, encodedHash, token, withResponse);
        } else {
            // Types 2 and 3 expect a compressed response and the error stream, and their signature
            // comes from the token alone. Type 3 adds one more header and uses decryptAlt instead
            // of decrypt.
            req.setHaveRspData(true);
            req.setRspDatazip(true);
            req.setNeedErrorInput(true);
            req.setRequestProperty(NPStringFog.decode(""), "");
            if (updateType == 3) {
                req.setRequestProperty(NPStringFog.decode(""), "");
                sign = ReportSender.decryptAlt(token);
            } else {
                sign = ReportSender.decrypt(token);
            }
        }
        
        // The signature header is set after the branch so both paths write it under the same key.
        req.setRequestProperty(key, sign);
        req.setRequestProperty(NPStringFog.decode(""), "");
    }
    
	/**
	 * 配置超时、请求体、HTTPS 证书校验及签名相关请求头。
	 */
	private static void setupRequest(HttpRequest req, Context ctx, byte[] payload, int ts, int postType) {
		// Timeout
		req.setConnectTimeout(30 * 1000);
		req.setReadTimeout(30 * 1000);
		req.setDoOutPut(true);
		req.setDoInPut(true);
		req.setUseCaches(false);

		// Body
		req.setBody(payload);
		// Here the length is that of the payload exactly as the caller passed it; no encryption or
		// compression is applied in this path.
		final String length = String.valueOf(payload.length);
		req.setRequestProperty(NPStringFog.decode(""), length);

		req.setNeedRetryIfHttpsFailed(true);
		if (sslTrustManager == null) {
			try {
				final String publicKey = NPStringFog.decode("");
				if (!TextUtils.isEmpty(publicKey))
					sslTrustManager = new SSLTrustManager(publicKey);
			} catch (Throwable th) {
			}
		}
		if (sslTrustManager != null) {
			req.setSslTrustManager(sslTrustManager);
		}

		// Headers
		req.setRequestProperty(NPStringFog.decode(""), "");
		req.setRequestProperty(NPStringFog.decode(""), "");
		req.setRequestProperty(NPStringFog.decode(""), ContextInfo.getHeaderValue(ctx));
		req.setRequestProperty(NPStringFog.decode(""), "");
		final String url = req.getUrl();
		// The header value is logDirName when the URL contains the marker string and cacheDirName
		// otherwise. In the test environment it is replaced by the URL's host.
		String string = url.contains(NPStringFog.decode("")) ? ReportSender.logDirName : ReportSender.cacheDirName;
		if (JCoreManager.isTestEnv()) {
			string = Uri.parse(url).getHost();
		}
		req.setRequestProperty(NPStringFog.decode(""), string);
		// The token comes from the caller-supplied ts rather than from a random id as in
		// setupEncryptedRequest.
		final String token = CipherUtil.hashNumber(ts);

		final String key = NPStringFog.decode("");
		final String sign;
		// postType 2 expects compressed response data and the error stream, and is signed from the
		// token only. Other types expect no response data and sign with a digest of the payload.
		if (postType == 2) {
			req.setHaveRspData(true);
			req.setRspDatazip(true);
			req.setNeedErrorInput(true);
			req.setRequestProperty(NPStringFog.decode(""), "");
			sign = ReportSender.decrypt(token);
		} else {
			req.setHaveRspData(false);
			req.setRspDatazip(false);
			final String encodedHash = StringUtil2.digestHex(payload);
			sign = NPStringFog.decode("") + ReportSender.buildToken(ctx, encodedHash, token);
		}
		req.setRequestProperty(key, sign);
	}
    
}
