package com.alnonia.module_member.comm

import androidx.lifecycle.ViewModel

/** Base of the app's view models (they run their requests in viewModelScope). */
open class CommViewModel : ViewModel()
