/*
 * Gzip-compresses a string and encodes the bytes as single-line Base64, and reverses that. On any
 * decode or decompress failure, unGzip returns its input unchanged, so plain text passes straight
 * through.
 */
package com.cv.impl.utils

import android.util.Base64
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream

object MyGzipUtils {

    /**
     * 压缩指定字符串，返回Base64编码结果
     */
    fun gzip(str: String): String {
        val out = ByteArrayOutputStream()
        // use closes the stream, and closing writes the GZIP trailer. out is read only after that,
        // so the data is complete.
        GZIPOutputStream(out).use {
            it.write(str.toByteArray())
        }
        return Base64.encodeToString(out.toByteArray(),Base64.NO_WRAP)
    }

    /**
     * 解压Base64编码的压缩字符串，失败时返回原字符串
     */
    fun unGzip(str: String):String{
        try {
            GZIPInputStream(ByteArrayInputStream(Base64.decode(str, Base64.NO_WRAP))).use {
                return String(it.readBytes())
            }
        }catch (e:Exception){
            e.printStackTrace()
        }
        // Reached only when Base64 decoding or gzip decompression threw.
        return str
    }

}
