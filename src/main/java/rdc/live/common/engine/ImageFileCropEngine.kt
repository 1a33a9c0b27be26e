package rdc.live.common.engine

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.luck.picture.lib.engine.CropFileEngine
import java.io.File

/**
 * The picture selector's crop step. No crop library is bundled: the picked image is handed back whole,
 * copied to the output the selector asks for (so the result is a plain file), or the source itself.
 */
class ImageFileCropEngine : CropFileEngine {

    /** Crop to a square; kept for callers, the image is handed back uncropped either way. */
    var onlySquare: Boolean = true

    override fun onStartCrop(
        fragment: Fragment,
        srcUri: Uri,
        destinationUri: Uri,
        dataSource: ArrayList<String>?,
        requestCode: Int
    ) {
        val output = runCatching {
            val dest = File(requireNotNull(destinationUri.path))
            dest.parentFile?.mkdirs()
            fragment.requireContext().contentResolver.openInputStream(srcUri)!!.use { input ->
                dest.outputStream().use { input.copyTo(it) }
            }
            destinationUri
        }.getOrDefault(srcUri)
        fragment.onActivityResult(requestCode, Activity.RESULT_OK, Intent().putExtra("output", output))
    }
}
