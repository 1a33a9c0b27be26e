/*
 * Appends each status string on a new line to the view model's mSbStatus.
 */
package com.alnonia.module_member.splash.viewmodel

internal class PreLoadStatusAppender(private val model: SplashViewModel) : (String) -> Unit {
    override fun invoke(status: String) {
        this.model.mSbStatus.append("\n" + status)
    }
}
