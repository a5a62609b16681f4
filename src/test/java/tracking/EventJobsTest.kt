/*
 * Runs tracking commands through the real queue against the stub and checks the stored events and
 * what the stub received.
 */
package tracking

import commands.CacheCommands.SendEvents
import commands.CacheCommands.TrackEvent
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.Sdk

@RunWith(RobolectricTestRunner::class)
class EventJobsTest {
  private val sdk = Sdk().apply { store.setChannelId("ch") }
  private val db = sdk.graph.encoderProvider.get()
  private fun names() = db.list().map { it.name }

  @After fun end() { sdk.stub.shutdown() }

  @Test fun trackEventStoresIt() {
    sdk.run(TrackEvent("tap", "click", hashMapOf("n" to 2, "k" to "v")))
    val e = db.list().single()
    // Numbers come back as Double, so the stored 2 reads 2.0.
    assertEquals(listOf("tap", "click", mapOf("n" to 2.0, "k" to "v")), listOf(e.name, e.type, e.properties))
  }

  @Test fun failingCommandIsDroppedAndTheQueueGoesOn() {
    // The NaN property makes the first TrackEvent fail; it is dropped, and the next command still
    // stores a.
    sdk.run(TrackEvent("bad", "t", hashMapOf<String, Any>("x" to Double.NaN)), TrackEvent("a", "t", null))
    assertEquals(listOf("a"), names())
  }

  @Test fun sendEventsUploadsAndDeletes() {
    sdk.run(TrackEvent("a", "t", null), TrackEvent("b", "t", hashMapOf("k" to "v")), SendEvents)
    assertEquals(listOf("a", "b"), sdk.stub.events["ch"]!!.map { it["name"] })
    assertEquals(mapOf("k" to "v"), sdk.stub.events["ch"]!![1]["properties"])
    // Once the stub accepts the upload, the store is empty.
    assertEquals(listOf<String>(), names())
  }

  @Test fun sendKeepsRefusedAndSkipsEmpty() {
    sdk.run(SendEvents)
    // With no stored events the send returns before uploading, so no request is made.
    assertEquals(0, sdk.stub.requestCount)
    sdk.stub.quota = 0
    sdk.run(TrackEvent("a", "t", null), SendEvents)
    // With quota 0 the stub answers 429 but still counts the request; the refused event stays
    // stored.
    assertEquals(1, sdk.stub.requestCount)
    assertEquals(listOf("a"), names())
    assertEquals(null, sdk.stub.events["ch"])
  }
}
