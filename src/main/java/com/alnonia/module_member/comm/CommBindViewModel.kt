package com.alnonia.module_member.comm

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/** Gives view models scoped to a fragment. */
class CommBindViewModel {
    companion object {
        fun <T : ViewModel> createViewModel(owner: Fragment, clazz: Class<T>): T =
            ViewModelProvider(owner).get(clazz)
    }
}
