package com.alnonia.module_member.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import androidx.fragment.app.Fragment
import com.alnonia.module_member.main.adapter.ServiceComQAAdapter

/** The service page's common questions: each one opens to its answer (ServiceComQAAdapter). */
class CommonQAListFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ListView(inflater.context).apply {
            divider = null
            adapter = ServiceComQAAdapter(inflater.context)
        }
}
