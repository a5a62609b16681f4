package sdk

/** Facts about this SDK sent to the backend. */
object SdkInfo {
    /**
     * Being const, the value is inlined into callers at compile time.
     */
    const val platform = "android"
}
