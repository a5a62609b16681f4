package api

import com.squareup.moshi.JsonDataException
import java.io.IOException
import logging.Logger
import retrofit2.Call
import retrofit2.Response

/** Runs a backend call: its response when the answer is 2xx, else null after logging why. */
fun <T> Call<T>.executeLogged(logger: Logger, tag: String): Response<T>? = try {
  // A non-2xx answer is logged with its URL and status code, then turned into null. Callers
  // therefore see either a success or null.
  execute().also { if (!it.isSuccessful) logger.log(tag, "${request().url} refused: HTTP ${it.code()}") }
    .takeIf { it.isSuccessful }
} catch (e: IOException) {
  // IOException and JsonDataException become null. Any other exception reaches the caller.
  null.also { logger.log(tag, "${request().url} failed: ${e.message}") }
} catch (e: JsonDataException) {
  null.also { logger.log(tag, "${request().url} unreadable: ${e.message}") }
}
