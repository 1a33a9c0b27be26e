package com.alnonia.module_member.bean.net

/** Sports summary of the home page. */
class SportBean
