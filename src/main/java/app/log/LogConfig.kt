/*
 * Holds process-wide logging state: logging starts disabled with a no-op DefaultLogger, and both
 * setters return the object so calls can be chained.
 */
package app.log

object LogConfig {
    private var logEnabled: Boolean = false
    private var currentLogger: Logger2? = DefaultLogger()

    fun getLogger(): Logger2? = currentLogger

    fun setLogger(logImp: Logger2): LogConfig {
        currentLogger = logImp
        return this
    }

    fun isEnabled(): Boolean = logEnabled

    fun setEnabled(isEnabled: Boolean): LogConfig {
        logEnabled = isEnabled
        return this
    }
}
