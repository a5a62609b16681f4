/*
 * Writes SDK log messages to Android's debug log, under a fixed tag unless the caller supplies its
 * own.
 */
package manager

import android.util.Log
import javax.inject.Inject
import logging.Logger

/** [Logger] on android.util.Log. */
class SessionManager @Inject constructor() : Logger {
    override fun log(message: String) {
        Log.d(TAG, message)
    }

    override fun log(tag: String, message: String) {
        Log.d(tag, message)
    }

    private companion object {
        const val TAG = "Renlera"
    }
}
