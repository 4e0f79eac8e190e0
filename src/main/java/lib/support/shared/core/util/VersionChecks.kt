/*
 * Checks the device's API level: 24 or more for locale lists, 17 or more for configuration
 * contexts.
 */
package lib.support.shared.core.util

import android.os.Build

object VersionChecks {

    fun supportsLocaleList(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N

    fun supportsConfigurationContext(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1
}
