/*
 * Static logging facade: each call first checks LogConfig's enabled flag and returns at once when
 * logging is off, then forwards to whatever logger LogConfig currently holds, doing nothing if
 * that logger is null.
 */
package app.log

import obfuse.NPStringFog

object Log2 {
    const val TAG = ""

    fun debug(tag: String = NPStringFog.decode(""), message: String) {
        if (!LogConfig.isEnabled()) return
        LogConfig.getLogger()?.debug(tag, message)
    }

    fun info(tag: String = NPStringFog.decode(""), message: String) {
        if (!LogConfig.isEnabled()) return
        LogConfig.getLogger()?.info(tag, message)
    }

    fun warn(tag: String = NPStringFog.decode(""), message: String) {
        if (!LogConfig.isEnabled()) return
        LogConfig.getLogger()?.warn(tag, message)
    }

    /**
     * Passes a null throwable, so only the message reaches the logger's error level.
     */
    fun error(tag: String = NPStringFog.decode(""), message: String) {
        if (!LogConfig.isEnabled()) return
        LogConfig.getLogger()?.error(tag, message, null)
    }

    fun verbose(tag: String = NPStringFog.decode(""), message: String) {
        if (!LogConfig.isEnabled()) return
        LogConfig.getLogger()?.verbose(tag, message)
    }

    fun errorWithThrowable(tag: String = NPStringFog.decode(""), message: String, throwable: Throwable) {
        if (!LogConfig.isEnabled()) return
        LogConfig.getLogger()?.error(tag, message, throwable)
    }

    /**
     * Uses the class name as the tag and the exception's own message, which may be null, as the
     * text; Logger2.error accepts a nullable message for this case.
     */
    fun logException(className: String, exception: Throwable) {
        if (!LogConfig.isEnabled()) return
        LogConfig.getLogger()?.error(className, exception.message, exception)
    }
}
