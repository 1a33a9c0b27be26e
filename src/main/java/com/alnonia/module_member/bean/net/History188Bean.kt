package com.alnonia.module_member.bean.net

/** A bet of the 188 sports history. */
class History188Bean
