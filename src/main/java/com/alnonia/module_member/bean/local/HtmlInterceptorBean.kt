package com.alnonia.module_member.bean.local

/** A link handed from a web page to the app, parsed from JSON. */
class HtmlInterceptorBean
