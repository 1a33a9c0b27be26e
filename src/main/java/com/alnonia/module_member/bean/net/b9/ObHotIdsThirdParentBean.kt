package com.alnonia.module_member.bean.net.b9

/** Hot matches of the third-party feed. */
class ObHotIdsThirdParentBean
