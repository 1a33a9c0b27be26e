package com.alnonia.module_member.utils

/** The names of the play sections the user folded on the European championship pages. */
object EuroCupCollapseUtil {
    object Detail {
        val names = mutableSetOf<String>()
    }
}
