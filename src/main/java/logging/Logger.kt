package logging

/** The SDK's log output. */
interface Logger {
    fun log(message: String)
    /**
     * Use this overload to log under the caller's own tag.
     */
    fun log(tag: String, message: String)
}
