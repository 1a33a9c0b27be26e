/*
 * Implements every Logger2 level as a no-op, so anything logged through it is discarded; LogConfig
 * starts with it as the logger.
 */
package app.log

class DefaultLogger: Logger2 {
    override fun debug(tag: String, message: String) = Unit
    override fun info(tag: String, message: String) = Unit
    override fun warn(tag: String, message: String) = Unit
    override fun error(tag: String, message: String?, throwable: Throwable?) = Unit
    override fun verbose(tag: String, message: String) = Unit
}
