package rdc.live.coremodel.datamodel.http.repository

import com.cv.impl.api.ApiUrl
import io.reactivex.Observable
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import rdc.live.coremodel.datamodel.http.entities.base.BaseListData
import rxhttp.live.RxHttp
import rxhttp.wrapper.entity.ParameterizedTypeImpl
import java.io.File

/** Calls of the gateway that are not tied to one screen: file upload. */
object GetawayRepository {

    /**
     * Uploads local files in one multipart request; the answer's [BaseListData.items] are the files' remote urls,
     * in order. [type] and [dir] tell the server what the files are for and where to keep them.
     */
    @JvmStatic
    fun uploadMultiFile(paths: List<String>, type: String, dir: String): Observable<BaseListData<String>> {
        val body = MultipartBody.Builder().setType(MultipartBody.FORM).apply {
            addFormDataPart("type", type)
            addFormDataPart("dir", dir)
            paths.map { File(it) }.forEach { file ->
                addFormDataPart("files", file.name, file.asRequestBody("application/octet-stream".toMediaTypeOrNull()))
            }
        }.build()
        return RxHttp.postBody(ApiUrl.Comm.uploadMultiFile)
            .setBody(body)
            .toObservable(ParameterizedTypeImpl.get(BaseListData::class.java, String::class.java))
    }
}
