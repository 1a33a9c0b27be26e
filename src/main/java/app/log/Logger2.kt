/*
 * Contract that Log2 forwards to; only error allows a null message and takes an optional
 * throwable.
 */
package app.log

interface Logger2 {
    fun debug(tag: String, message: String)
    fun info(tag: String, message: String)
    fun warn(tag: String, message: String)
    fun error(tag: String, message: String?, throwable: Throwable? = null)
    fun verbose(tag: String, message: String)
}
