package com.alnonia.module_member.main3.fragment

import rdc.live.common.ext.isVisible
import rdc.live.common.ext.visibleGone

/** [SportFragment3LazyInitInlinedClick24]'s body: the match list's expand button (ivExpandFootball) shows or hides the list, as lazyInit wires it. */
suspend fun sportFragment3LazyInit33(fragment: SportFragment3) {
    fragment.viewBinding.recyclerView.visibleGone(!fragment.viewBinding.recyclerView.isVisible)
}

/** [SportFragment3LazyInitInlinedClick25]'s body: the outrights list's expand button (ivExpandOutrights) shows or hides that list, as lazyInit wires it. */
suspend fun sportFragment3LazyInit34(fragment: SportFragment3) {
    fragment.viewBinding.recyclerViewOutrights.visibleGone(!fragment.viewBinding.recyclerViewOutrights.isVisible)
}
