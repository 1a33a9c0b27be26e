/*
 * Declares a suspending function with an empty body, so calling it does nothing.
 */
package com.alnonia.module_member.rxhttp.repository

suspend fun refreshGameStatusNoop() {

}
