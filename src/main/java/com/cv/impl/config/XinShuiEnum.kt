package com.cv.impl.config

/**
 * 心水工具页: [suffix] 是 H5 页面路径的结尾, 取自常量名。
 */
enum class XinShuiEnum {
    _查询助手,
    _挑码助手,
    _属性参考,
    _历史开奖,
    _资讯统计,
    _公式杀号,
    _生肖,
    _摇一摇,
    _爱人,
    _家人,
    _生日;

    val suffix: String get() = name.substring(1)
}
