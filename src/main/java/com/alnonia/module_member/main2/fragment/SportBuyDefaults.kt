package com.alnonia.module_member.main2.fragment

import android.content.Context

/** Asset holding the pass types shown before the server's list arrives. */
const val PASS_TYPE = "pass_type.json"

/** Text of the bundled default data [fileName] from the assets; an empty JSON object when it is not bundled. */
fun getDefaultJsonData(context: Context, fileName: String): String =
    try {
        context.assets.open(fileName).bufferedReader().use { it.readText() }
    } catch (e: java.io.IOException) {
        "{}"
    }
