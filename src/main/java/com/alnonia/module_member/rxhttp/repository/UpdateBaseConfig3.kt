/*
 * Turns a pair of cached JSON text and a Long into a BaseConfigBean. It logs the Long together
 * with url, and on an emulator it dumps a gzipped copy of the JSON to the Downloads folder. It
 * then parses the JSON as BaseResponse<BaseConfigBean> and stores the result globally, and also in
 * MMKV when captchaIds are present. A null response or null data gives an empty bean carrying an
 * exception instead of null.
 */
package com.alnonia.module_member.rxhttp.repository

import com.blankj.utilcode.util.FileIOUtils
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.FileUtils
import com.blankj.utilcode.util.PathUtils
import com.cv.impl.bean.BaseConfigBean
import com.cv.impl.config.AppConfig
import com.cv.impl.ext.isNotNullOrEmpty
import com.cv.impl.utils.MMkvNeedUtils
import com.cv.impl.utils.MyGzipUtils
import com.alnonia.module_member.bean.response.BaseResponse
import com.alnonia.module_member.constants.AppConstants
import java.io.File
import obfuse.NPStringFog

// 赋值基本配置信息
 class UpdateBaseConfig3(private val url : String) : (Pair<String, Long>) -> BaseConfigBean {
    override fun invoke(readAppCacheFIleStringPair: Pair<String, Long>): BaseConfigBean {
        val xx = NPStringFog.decode("") +
                readAppCacheFIleStringPair.second + NPStringFog.decode("") + url
        if (xx.isNotNullOrEmpty()) {
            AppConfig.logE(xx)
        }
        // The debug dump runs only on an emulator with non-empty JSON, and its file name starts
        // with AppConfig.APP_ZUHU_CODE.
        if (AppConfig.是否是模拟器 && readAppCacheFIleStringPair.first.isNotNullOrEmpty()){
            val sd卡写入路径 = PathUtils.getExternalDownloadsPath()
            if (sd卡写入路径.isNotNullOrEmpty()){
                val file1 = File(sd卡写入路径,AppConfig.APP_ZUHU_CODE + NPStringFog.decode(""))
                // Any previous dump is deleted first, and writing happens only if that succeeds.
                if (FileUtils.createFileByDeleteOldFile(file1)) {
                    FileIOUtils.writeFileFromString(file1,MyGzipUtils.gzip(readAppCacheFIleStringPair.first))
                }
            }
        }
        // SplashRepository.typeBaseConfig gives Gson the full generic type, so the data field
        // parses as BaseConfigBean.
        val baseResponse: BaseResponse<BaseConfigBean>? =
            GsonUtils.fromJson(
                readAppCacheFIleStringPair.first,
                SplashRepository.typeBaseConfig
            )
        if (baseResponse != null) {
            val finalBaseConfigBean: BaseConfigBean? = baseResponse.data
            if (finalBaseConfigBean != null) {
                // 1.赋值全局变量 base_config
                AppConstants.setMBaseConfigAppCache(finalBaseConfigBean)
                // 2.赋值 MMKV 的 base_config
                if (finalBaseConfigBean.captchaIds.isNullOrBlank()) {
                    val baseConfig = MMkvNeedUtils.baseConfig
                }else{
                    // MMKV is written only for non-blank captchaIds, so otherwise it keeps its
                    // earlier config while the global copy above is replaced.
                    MMkvNeedUtils.setBaseConfig(finalBaseConfigBean)
                }
                return finalBaseConfigBean
            }
        }
        // Callers detect failure through throwable, not through a null return.
        return BaseConfigBean().apply {
            this.throwable = Exception(NPStringFog.decode(""))
        }
    }
}
