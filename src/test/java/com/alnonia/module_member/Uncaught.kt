package com.alnonia.module_member

import org.junit.Assert.assertEquals
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Runs [job] and fails when a thread ended on an uncaught exception meanwhile (OkHttp's dispatcher, a coroutine on
 * the main thread): on a phone that ends the app, while Robolectric only prints it.
 */
fun withoutUncaughtExceptions(job: () -> Unit) {
    val uncaught = CopyOnWriteArrayList<String>()
    val before = Thread.getDefaultUncaughtExceptionHandler()
    Thread.setDefaultUncaughtExceptionHandler { thread, e -> uncaught.add("${thread.name}: $e") }
    try {
        job()
        Thread.sleep(300)
    } finally {
        Thread.setDefaultUncaughtExceptionHandler(before)
    }
    assertEquals(listOf<String>(), uncaught)
}
