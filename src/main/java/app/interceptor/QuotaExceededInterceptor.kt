/*
 * An OkHttp interceptor that passes each request on unchanged and then sets the kill switch's busy
 * flag from the response status. A 429 sets the flag and calls onBackground. Any other status
 * clears the flag and calls onForeground only when the session store reports no pending upload.
 * Each branch builds a new main-dispatcher scope for the launched coroutine, and the response from
 * the chain is returned as received.
 */
package app.interceptor

import app.killswitch.KillSwitchInteractor
import logging.Logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import okhttp3.Interceptor
import okhttp3.Response
import javax.inject.Inject
import javax.inject.Provider

/**
 * Enables the kill switch on HTTP 429 responses and disables it on any other response.
 */
class QuotaExceededInterceptor @Inject constructor(
    val killSwitchInteractorProvider: Provider<KillSwitchInteractor>,
    val logger: Logger
) : Interceptor{

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)

        when(response.code) {
            429 -> {
                logger.log("QuotaExceededInterceptor",  "Enable KILL SWITCH")
                // The provider is asked for an interactor on every response instead of holding one
                // instance.
                killSwitchInteractorProvider.get().run {
                    CoroutineScope(Dispatchers.Main).apply {
                        cacheRepository.getBusyFlag().set(true)
                        onBackground(this)
                    }
                }
            }
            else -> {
                logger.log("QuotaExceededInterceptor",   "Disable KILL SWITCH")
                killSwitchInteractorProvider.get().run {
                    CoroutineScope(Dispatchers.Main).apply {
                        cacheRepository.getBusyFlag().set(false)
                        // While an upload is still pending, the flag is cleared but the foreground
                        // transition is skipped.
                        if (!cacheRepository.hasPendingUpload()) {
                            onForeground(this)
                        }
                    }
                }
            }
        }
        return response
    }
}
