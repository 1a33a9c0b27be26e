/*
 * A suspending action that shows the fragment's loading dialog when invoked.
 */
package com.alnonia.module_member.main3.fragment

internal class  LoadingDialogAction(private val fragment: HotFragment9B) : suspend () -> Unit {

    override suspend fun invoke() {
        fragment.showLoadingDialog()
    }

}
