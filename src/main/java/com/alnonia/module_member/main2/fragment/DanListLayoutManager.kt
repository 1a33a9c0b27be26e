package com.alnonia.module_member.main2.fragment

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** Lays out the matches of the slip that can be chosen as bankers (胆), one under the other. */
class DanListLayoutManager(context: Context) : LinearLayoutManager(context)
