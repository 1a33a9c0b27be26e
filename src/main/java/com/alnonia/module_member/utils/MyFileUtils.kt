/*
 * Holds file and image helpers in one singleton: emptying a cache folder, caching splash images
 * and saving bitmaps to the phone's gallery. dealSplashImageUrl parses and filters a JSON string
 * of splash entries and passes them to downloadSplashImages. Glide fetches each entry to a file,
 * and once every entry has a local path the joined paths are written through MMkvUtils. toCapture
 * and downloadImage each produce a Bitmap, one from a view and one from a Coil request, and both
 * end in saveImageToGallery. The last JSON string handled is kept in mLastUrl across calls.
 */
package com.alnonia.module_member.utils

import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.view.View
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.lifecycle.lifecycleScope
import com.blankj.utilcode.util.ImageUtils
import kotlinx.coroutines.launch

import coil.ImageLoader

import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.Utils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.bumptech.glide.Glide
import com.cv.impl.config.AppConfig
import com.cv.impl.utils.glide.MyGlideUrl
import com.google.gson.reflect.TypeToken
import com.alnonia.module_member.bean.net.splash.SplashImgBean

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import obfuse.NPStringFog

import rdc.live.common.ext.launchError
import rdc.live.common.util.MMkvUtils

import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import coil.request.ImageRequest
import coil.request.ImageResult
import coil.request.SuccessResult
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException

object MyFileUtils {

    /**
     * Built once so Gson can deserialize into the generic List<SplashImgBean>, whose element type
     * would otherwise be lost to erasure.
     */
    private val type = object : TypeToken<List<SplashImgBean>>() {}.type

    /**
     * Runs the delete on the IO dispatcher inside launchError, then logs one of two messages
     * depending on the outcome.
     */
    fun clearCacheImgRecharge() {
        launchError {
            val success = withContext(Dispatchers.IO) {
                val imgDir = File(PathUtils.getExternalAppCachePath(), NPStringFog.decode(""))
                // A missing folder yields false, so it is logged as a failure rather than as an
                // empty success.
                if (imgDir.exists()) FileUtils.deleteFilesInDir(imgDir) else false
            }
            // Each log call in this object is guarded, so a blank decoded message writes nothing.
            if (success) {
                val msg = NPStringFog.decode("")
                if (msg.isNotBlank()) {
                    AppConfig.logE(msg)
                }
            } else {
                val msg = NPStringFog.decode("")
                if (msg.isNotBlank()) {
                    AppConfig.logE(msg)
                }
            }
        }
    }

    /**
     * Last JSON string accepted by dealSplashImageUrl. It is set before the format check, so a
     * rejected or unparsable string is also skipped when it is passed again.
     */
    private var mLastUrl: String? = null

    /**
     * The parameter shadows the field, so the field is reached as this.mLastUrl. Null or blank
     * input returns at once.
     */
    fun dealSplashImageUrl(mLastUrl: String?) {
        if (mLastUrl.isNullOrBlank()) {
            return
        }
        // A repeat of the same string returns without downloading again; two calls with an
        // identical list start only one batch.
        if (this.mLastUrl == mLastUrl) {
            return
        }
        this.mLastUrl = mLastUrl
        // Shape check on the raw string's start and end before Gson runs. If it fails, the input
        // is logged and nothing more happens.
        if (!(mLastUrl.startsWith(NPStringFog.decode("")) && mLastUrl.endsWith(NPStringFog.decode("")))) {
            val msg = NPStringFog.decode("") + mLastUrl
            if (msg.isNotBlank()) {
                AppConfig.logE(msg)
            }
            return
        }
        try {
            // A malformed string throws here and lands in the catch, which logs the input, so
            // nothing is downloaded.
            val list = GsonUtils.fromJson<List<SplashImgBean>>(mLastUrl, type)
            // Keeps only entries whose url starts with the decoded prefix, so null urls drop out.
            // Duplicate urls are then removed, so each item is later found by url exactly once.
            val validImages = list.filter {
                it.url?.startsWith(NPStringFog.decode("")) == true
            }.distinctBy { it.url }
            // Downloads are only queued here, so the success log below runs before any of them
            // finishes.
            downloadSplashImages(validImages)
            val msg = NPStringFog.decode("") + mLastUrl
            if (msg.isNotBlank()) {
                AppConfig.logE(msg)
            }
        } catch (e: Exception) {
            val msg = NPStringFog.decode("") + mLastUrl
            if (msg.isNotBlank()) {
                AppConfig.logE(msg)
            }
        }
    }

    /**
     * Starts one Glide file download per entry on the application context. Results arrive in
     * callbacks, which write each file path back into the shared list items.
     */
    private fun downloadSplashImages(list: List<SplashImgBean>) {
        list.forEach {
            // A null url falls back to the decoded default, although the caller's filter has
            // already removed null urls.
            val url = it.url ?: NPStringFog.decode("")
            Glide.with(Utils.getApp()).asFile().load(MyGlideUrl.dealUrl(url)).listener(
                object : RequestListener<File> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<File?>?, isFirstResource: Boolean): Boolean {
                        val msg = NPStringFog.decode("") + (e?.message ?: NPStringFog.decode(""))
                        if (msg.isNotBlank()) {
                            AppConfig.logE(msg)
                        }
                        // Returning false lets Glide carry on with its normal failure handling.
                        // The item's path stays unset, so this batch never counts as finished.
                        return false
                    }

                    override fun onResourceReady(resource: File?, model: Any?, target: Target<File?>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        // Only an existing, non-empty file counts; otherwise the item keeps a null
                        // path.
                        if (resource != null && resource.exists() && resource.isFile && resource.length() > 0) {
                            val readyMsg = NPStringFog.decode("") + resource.path
                            if (readyMsg.isNotBlank()) {
                                AppConfig.logE(readyMsg)
                            }
                            // Matches by url, which is unique after distinctBy, and records the
                            // cached file path on that item.
                            list.find { item -> item.url == url }?.apply {
                                this.path = resource.path
                            }
                            // Each callback rechecks the whole list, so the store happens in
                            // whichever callback fills the last path; with three images, only the
                            // third success writes.
                            val isFinish = list.all { item ->
                                item.path.isNullOrBlank().not()
                            }
                            if (isFinish) {
                                val finishMsg = NPStringFog.decode("")
                                if (finishMsg.isNotBlank()) {
                                    AppConfig.logE(finishMsg)
                                }
                                val pathList = list.mapNotNull { it.path }
                                // The joined paths become the stored splash background value,
                                // replacing any earlier one.
                                MMkvUtils.setSplashBgUrl(pathList.joinToString(NPStringFog.decode("")))
                            }
                        } else {
                            val emptyMsg = NPStringFog.decode("")
                            if (emptyMsg.isNotBlank()) {
                                AppConfig.logE(emptyMsg)
                            }
                        }
                        return false
                    }
                }
            ).submit()
        }
    }

    /** 保存到手机相册 */
    private suspend fun saveImageToGallery(context: Context, bitmap: Bitmap): Unit = withContext(Dispatchers.IO) {
        // The name puts the current time in milliseconds between decoded text, so repeated saves
        // get distinct names.
        val displayName = NPStringFog.decode("") + System.currentTimeMillis() + NPStringFog.decode("")
        // Android 10 and later write through MediaStore; older versions write a file into the
        // public Pictures folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // 对于 Android 10 及以上版本
            val contentValues = ContentValues().apply {
                put(NPStringFog.decode(""), Environment.DIRECTORY_PICTURES)
                put(NPStringFog.decode(""), displayName)
                put(NPStringFog.decode(""), "")
                // This flag is written as 1 on insert and changed to 0 by the update after the
                // bytes are written.
                put(NPStringFog.decode(""), 1)
            }

            val resolver = context.contentResolver
            // insert can return null, in which case the let block is skipped and no toast is
            // shown.
            val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues)

            // use closes the stream after compressing at quality 100. A null stream skips the
            // write, but the update and toast still run.
            uri?.let { it ->
                resolver.openOutputStream(it)?.use { outputStream ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                }

                contentValues.put(NPStringFog.decode(""), 0)
                resolver.update(it, contentValues, null, null)
                // The toast has to be shown on the main thread, so the code switches back from IO.
                withContext(Dispatchers.Main) {
                    Toast.makeText(context, NPStringFog.decode(""), Toast.LENGTH_SHORT).show()
                }
            }
        } else {
            // 对于 Android 9 及以下版本
            val directory = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).path)
            // If the folder cannot be created, the failure surfaces in the catch below as a
            // FileOutputStream exception.
            if (!directory.exists()) {
                directory.mkdirs()
            }
            val file = File(directory, displayName)

            try {
                val outputStream = FileOutputStream(file)
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
                outputStream.close()
                // Broadcasts the new file's Uri under a decoded action once the stream is closed.
                context.sendBroadcast(Intent(NPStringFog.decode(""), Uri.fromFile(file)))
                withContext(Dispatchers.Main) {
                    // centered toast, only when the text passes the checks below
                    val tip: CharSequence = NPStringFog.decode("")
                    if (tip.isNotBlank() && AppUtils.isAppForeground()) {
                        if (tip.toString().lowercase() != NPStringFog.decode("")
                            && !tip.toString().contains(NPStringFog.decode(""))
                            && !tip.toString().contains(NPStringFog.decode(""))
                        ) {
                            ToastUtils.cancel()
                            ToastUtils.make().setGravity(17, 0, 0).show(tip)
                        }
                    }
                }
            } catch (e: Exception) {
                // Any error while writing or broadcasting is printed and answered with a decoded
                // tip, shown under the same checks as the success tip.
                e.printStackTrace()
                withContext(Dispatchers.Main) {
                    val tip: CharSequence = NPStringFog.decode("")
                    if (tip.isNotBlank() && AppUtils.isAppForeground()) {
                        if (tip.toString().lowercase() != NPStringFog.decode("")
                            && !tip.toString().contains(NPStringFog.decode(""))
                            && !tip.toString().contains(NPStringFog.decode(""))
                        ) {
                            ToastUtils.cancel()
                            ToastUtils.make().setGravity(17, 0, 0).show(tip)
                        }
                    }
                }
            }
        }
    }

    /** Saves a picture of [view] (the screen the share button sits on) to the phone's gallery. */
    fun toCapture(view: View, activity: ComponentActivity) {
        // view2Bitmap may return null; in that case nothing is saved and no message appears.
        val bitmap = ImageUtils.view2Bitmap(view) ?: return
        // Saving runs in the activity's lifecycleScope, so it is cancelled if the activity is
        // destroyed first.
        activity.lifecycleScope.launch { saveImageToGallery(activity, bitmap) }
    }

    /** 下载图片 */
    suspend fun downloadImage(imageUrl: String?) {
        // Builds a new Coil ImageLoader on the application context for each call; execute suspends
        // until the request finishes.
        val loader = ImageLoader(Utils.getApp())
        val request = ImageRequest.Builder(Utils.getApp())
            .data(imageUrl)
            .build()

        when (val result: ImageResult = loader.execute(request)) {
            is SuccessResult -> {
                // The bitmap goes to saveImageToGallery, which does its own switch to IO and shows
                // its own toast.
                val bitmap = (result.drawable as BitmapDrawable).bitmap
                saveImageToGallery(Utils.getApp(), bitmap)
            }
            else -> {
                // Any result other than success shows a short decoded toast instead of saving.
                Toast.makeText(Utils.getApp(), NPStringFog.decode(""), Toast.LENGTH_SHORT).show()
            }
        }
    }
}
