package device

/** What the SDK reports about the device. */
interface DeviceConfigurationRepository {
    /**
     * All values are non-null Strings except isTablet.
     */
    fun getManufacturer(): String
    fun getModel(): String
    fun getOsVersion(): String
    fun getLocale(): String
    fun getTimezone(): String
    val isTablet: Boolean
}
