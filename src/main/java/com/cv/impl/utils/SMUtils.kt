package com.cv.impl.utils

import android.util.Base64
import com.cv.impl.config.AppConfig
import com.cv.impl.constant.AppBaseConstants
import okhttp3.Request
import okhttp3.Response
import org.bouncycastle.asn1.gm.GMNamedCurves
import org.bouncycastle.crypto.engines.SM2Engine
import org.bouncycastle.crypto.engines.SM4Engine
import org.bouncycastle.crypto.paddings.PKCS7Padding
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher
import org.bouncycastle.crypto.params.ECDomainParameters
import org.bouncycastle.crypto.params.ECPublicKeyParameters
import org.bouncycastle.crypto.params.KeyParameter
import org.bouncycastle.crypto.params.ParametersWithRandom
import org.bouncycastle.util.encoders.Hex
import java.security.SecureRandom

/**
 * 后台接口的国密加解密:
 * - SM4 (ECB, PKCS7, Base64): 密钥是配置里的加密 Key;
 * - SM2 (C1C3C2, Hex): 加密用登录 (或游客) token 带回的公钥, 响应用 SM4 密钥解开。
 * 没有密钥时不加密; 响应本来就是 JSON 时原样返回; 解不开时记下原因并返回空串 (调用方就用原响应)。
 */
object SMUtils {

    fun enCodeSM4(text: String, request: Request, url: String): String {
        val key = sm4Key() ?: return text
        return Base64.encodeToString(sm4(true, key, text.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
    }

    fun enCodeSM2(text: String, request: Request, url: String): String {
        val publicKey = sm2PublicKey() ?: return text
        val spec = GMNamedCurves.getByName("sm2p256v1")
        val domain = ECDomainParameters(spec.curve, spec.g, spec.n, spec.h)
        val point = spec.curve.decodePoint(Hex.decode(publicKey))
        val engine = SM2Engine(SM2Engine.Mode.C1C3C2)
        engine.init(true, ParametersWithRandom(ECPublicKeyParameters(point, domain), SecureRandom()))
        val data = text.toByteArray(Charsets.UTF_8)
        return Hex.toHexString(engine.processBlock(data, 0, data.size))
    }

    fun deCodeSM4(text: String, response: Response, url: String): String = decode(text, url)

    fun deCodeSM2(text: String, response: Response, url: String): String = decode(text, url)

    private fun decode(text: String, url: String): String {
        val trimmed = text.trim()
        if (trimmed.startsWith("{") || trimmed.startsWith("[")) return text
        val key = sm4Key() ?: return text
        return try {
            String(sm4(false, key, Base64.decode(trimmed, Base64.NO_WRAP)), Charsets.UTF_8)
        } catch (e: Exception) {
            AppBaseConstants.mDecodeError = "$url ${e.javaClass.simpleName}: ${e.message}"
            ""
        }
    }

    private fun sm4(encrypt: Boolean, key: ByteArray, data: ByteArray): ByteArray {
        val cipher = PaddedBufferedBlockCipher(SM4Engine(), PKCS7Padding())
        cipher.init(encrypt, KeyParameter(key))
        val out = ByteArray(cipher.getOutputSize(data.size))
        val len = cipher.processBytes(data, 0, data.size, out, 0)
        val total = len + cipher.doFinal(out, len)
        return out.copyOf(total)
    }

    /** 16 字节的 SM4 密钥 (16 个字符, 或 32 位十六进制) */
    private fun sm4Key(): ByteArray? {
        val key = AppConfig.myConfigBean.加密Key().trim()
        return when {
            key.length == 32 && key.all { it.isDigit() || it.lowercaseChar() in 'a'..'f' } -> Hex.decode(key)
            key.toByteArray(Charsets.UTF_8).size == 16 -> key.toByteArray(Charsets.UTF_8)
            else -> null
        }
    }

    private fun sm2PublicKey(): String? {
        val key = if (UserManager.isLogin()) UserManager.myLoginBean?.webPublicKey
        else UserManager.getTravelerTokenInfo()?.webPublicKey
        return key?.trim()?.takeIf { it.length == 130 && it.startsWith("04") }
    }
}
