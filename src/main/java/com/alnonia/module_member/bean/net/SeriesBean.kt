package com.alnonia.module_member.bean.net

/** A lottery series. */
class SeriesBean
