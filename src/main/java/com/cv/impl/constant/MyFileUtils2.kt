/*
 * Saves an image loaded from a URL into the device gallery and computes MD5 hashes of files.
 * downloadImage suspends while Coil loads the image, then passes the bitmap to saveImageToGallery.
 * That method writes on the IO dispatcher and switches to Main for each toast. On API 29 and later
 * it goes through a MediaStore insert and update; older versions write a file in the public
 * Pictures directory and send a broadcast. getFileMD5 starts its own coroutine, hashes on IO and
 * reports through a callback on the main thread.
 */
package com.cv.impl.constant

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.widget.Toast
import coil.ImageLoader
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.EncryptUtils
import com.blankj.utilcode.util.UriUtils
import com.cv.impl.config.AppConfig
import java.io.File
import java.io.FileOutputStream
import java.util.Locale
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.JvmStatic
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import obfuse.NPStringFog
import coil.request.ImageRequest
import coil.request.SuccessResult

object MyFileUtils2 {

    /**
     * 从URL下载图片
     */
    @JvmStatic
    suspend fun downloadImage(imageUrl: String?) {
        // A new Coil loader is built from the application context on every call, so no loader
        // instance is kept between downloads.
        val loader = ImageLoader(Utils.getApp())
        val request = ImageRequest.Builder(Utils.getApp())
            .data(imageUrl)
            .build()

        // execute suspends until the request ends. Any result other than SuccessResult takes the
        // toast branch, and nothing is saved.
        when (val result = loader.execute(request)) {
            is SuccessResult -> {
                val bitmap = (result.drawable as BitmapDrawable).bitmap
                saveImageToGallery(Utils.getApp(), bitmap)
            }
            else -> {
                // show the message as a centered toast unless it is filtered out
                val tip = NPStringFog.decode("")
                // Without the foreground check a failure would toast over another app; here it
                // stays silent instead.
                if (tip.isNotBlank() && AppUtils.isAppForeground()) {
                    val lower = tip.lowercase(Locale.ROOT)
                    if (lower != NPStringFog.decode("")
                        && !tip.contains(NPStringFog.decode(""))
                        && !tip.contains(NPStringFog.decode(""))
                    ) {
                        // Cancelling first replaces a toast still on screen rather than queueing
                        // behind it.
                        ToastUtils.cancel()
                        ToastUtils.make().setGravity(17, 0, 0).show(tip)
                    }
                }
            }
        }
    }

    private suspend fun saveImageToGallery(context: Context, bitmap: Bitmap) {
        withContext(Dispatchers.IO) {
            // The name is the decoded prefix, the current milliseconds and the decoded suffix. For
            // example, millisecond 123456 gives prefix + 123456 + suffix, so two saves in the same
            // millisecond get the same name.
            val name = NPStringFog.decode("") + System.currentTimeMillis() + NPStringFog.decode("")
            val url: Uri?

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val pendingKey = NPStringFog.decode("")
                // This same object is reused for the later update, so that call rewrites every
                // column set here along with the changed pendingKey.
                val values = ContentValues().apply {
                    put(NPStringFog.decode(""), Environment.DIRECTORY_PICTURES)
                    put(NPStringFog.decode(""), name)
                    put(NPStringFog.decode(""), "")
                    put(pendingKey, 1)
                }

                url = context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
                // If insert returns null, nothing is written and no toast appears. If
                // openOutputStream returns null, compression is skipped, but the update and the
                // toast still run.
                url?.let {
                    context.contentResolver.openOutputStream(it)?.use { out ->
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                    }

                    // pendingKey goes from 1 to 0 only after compression has finished writing the
                    // bytes.
                    values.put(pendingKey, 0)
                    context.contentResolver.update(it, values, null, null)

                    withContext(Dispatchers.Main) {
                        Toast.makeText(context, NPStringFog.decode(""), Toast.LENGTH_SHORT).show()
                    }
                }
            } else {
                // The result of mkdirs is not checked; a directory that cannot be made shows up as
                // an exception from FileOutputStream, handled below.
                val picturesDir = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).path)
                if (!picturesDir.exists()) {
                    picturesDir.mkdirs()
                }

                val imageFile = File(picturesDir, name)
                try {
                    val out = FileOutputStream(imageFile)
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                    out.close()

                    context.sendBroadcast(Intent(NPStringFog.decode(""), Uri.fromFile(imageFile)))

                    withContext(Dispatchers.Main) {
                        // show the message as a centered toast unless it is filtered out
                        val tip = NPStringFog.decode("")
                        if (tip.isNotBlank() && AppUtils.isAppForeground()) {
                            val lower = tip.lowercase(Locale.ROOT)
                            if (lower != NPStringFog.decode("")
                                && !tip.contains(NPStringFog.decode(""))
                                && !tip.contains(NPStringFog.decode(""))
                            ) {
                                ToastUtils.cancel()
                                ToastUtils.make().setGravity(17, 0, 0).show(tip)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Only this branch catches exceptions; errors on the API 29 path propagate to
                    // the caller of downloadImage.
                    e.printStackTrace()
                    withContext(Dispatchers.Main) {
                        // show the message as a centered toast unless it is filtered out
                        val tip = NPStringFog.decode("")
                        if (tip.isNotBlank() && AppUtils.isAppForeground()) {
                            val lower = tip.lowercase(Locale.ROOT)
                            if (lower != NPStringFog.decode("")
                                && !tip.contains(NPStringFog.decode(""))
                                && !tip.contains(NPStringFog.decode(""))
                            ) {
                                ToastUtils.cancel()
                                ToastUtils.make().setGravity(17, 0, 0).show(tip)
                            }
                        }
                    }
                }
            }
        }
    }


    fun getFileMD5(filePath: String, callback: (String) -> Unit) {
        // An exception thrown anywhere in the launched coroutine ends here. It is logged, and the
        // callback then receives the original filePath instead of a hash, so callers must tell the
        // two apart.
        val exceptionHandler  = object : AbstractCoroutineContextElement(CoroutineExceptionHandler), CoroutineExceptionHandler {
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                val message = NPStringFog.decode("") + exception.message
                if (message.isNotBlank()) {
                    AppConfig.logE(message)
                }
                callback(filePath)
            }
        }


        // A fresh scope is built on each call and not stored, so the work cannot be cancelled from
        // outside. The launch context replaces Main.immediate with Main, so the callback is
        // dispatched to the main thread.
        CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate).launch(Dispatchers.Main + exceptionHandler, CoroutineStart.DEFAULT) {
            val md5 = withContext(Dispatchers.IO) {
                // A path containing the decoded marker is resolved as a URI to a File. If that
                // throws, the raw string is used as a plain path.
                val targetFile = if (filePath.contains(NPStringFog.decode(""))) {
                    try {
                        UriUtils.uri2File(Uri.parse(filePath))
                    } catch (e: Exception) {
                        File(filePath)
                    }
                } else {
                    File(filePath)
                }
                EncryptUtils.encryptMD5File2String(targetFile)
            }
            callback(md5)
        }
    }
}
