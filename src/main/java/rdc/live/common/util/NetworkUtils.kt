package rdc.live.common.util

/** The kind of network the device uses now (wifi, 4G ...). */
object NetworkUtils {

    @JvmStatic
    fun getNetworkType(): com.blankj.utilcode.util.NetworkUtils.NetworkType =
        com.blankj.utilcode.util.NetworkUtils.getNetworkType()
}
