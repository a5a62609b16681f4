/*
 * Supplies device facts, read live on each call, to the rules that get this repository, such as
 * the device manufacturer and model rules.
 */
package repository

import android.content.Context
import android.os.Build
import device.DeviceConfigurationRepository
import java.util.Locale
import java.util.TimeZone
import javax.inject.Inject

/** Reads the device from [Build], the default [Locale] and [TimeZone], and the screen width. */
class DeviceConfigurationRepositoryImpl @Inject constructor(
    private val context: Context
) : DeviceConfigurationRepository {

    /**
     * A null Build value becomes an empty string, so callers never receive null from these
     * getters.
     */
    override fun getManufacturer(): String = Build.MANUFACTURER ?: ""

    override fun getModel(): String = Build.MODEL ?: ""

    override fun getOsVersion(): String = Build.VERSION.RELEASE ?: ""

    /**
     * Locale.toString joins language and country with an underscore, for example en_US.
     */
    override fun getLocale(): String = Locale.getDefault().toString()

    override fun getTimezone(): String = TimeZone.getDefault().id

    /**
     * Counts a device as a tablet when its smallest width is at least 600dp. For example, 411dp
     * gives false and 800dp gives true.
     */
    override val isTablet: Boolean
        get() = context.resources.configuration.smallestScreenWidthDp >= 600
}
