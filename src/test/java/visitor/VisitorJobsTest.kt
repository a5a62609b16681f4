/*
 * Drives visitor identity, visitor properties, session init and the pending-upload flag through
 * the real graph against the stub. Results are read from the session store, the user repository
 * and the shared preferences file.
 */
package visitor

import commands.CacheCommands.TrackEvent
import commands.InitCommands.InitCommand
import commands.TrackingCommands.ChannelRefresh
import java.util.GregorianCalendar
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZonedDateTime
import state.SessionState
import testing.Sdk

@RunWith(RobolectricTestRunner::class)
class VisitorJobsTest {
  val sdk = Sdk()
  val st get() = sdk.store
  val prefs get() = sdk.context.getSharedPreferences("renlera", 0)
  val pending get() = prefs.contains("pending_properties")
  val vm get() = VisitorViewModel(sdk.graph.commandHandler.get())

  @After fun end() = sdk.stub.shutdown()

  /**
   * Runs the identify action, drains whatever it queued with an empty run, and returns the stored
   * device id.
   */
  fun id(u: String): String? {
    runBlocking { SetUniqueVisitorIdAction(vm, u)() }
    sdk.run()
    return sdk.data.getDeviceId()
  }

  fun props(m: HashMap<String, Any>) {
    // Seeds the pending entry, so a test can see whether the action cleared it.
    prefs.edit().putString("pending_properties", "{}").commit()
    runBlocking { SetVisitorPropertiesAction(vm, m)() }
    sdk.run()
  }

  @Test fun identifyStoresTheUsersVisitorId() {
    sdk.run(InitCommand("ch"))
    // The stub hands out v1 and v2 in order and gives a repeated user id its earlier visitor id.
    assertEquals(listOf("v1", "v2", "v1"), listOf("u1", "u2", "u1").map(::id))
  }

  @Test fun identifyStoresNothingWithoutAKnownSession() {
    assertNull(id("u1"))
    assertEquals(0, sdk.stub.requestCount)
    st.setCurrentState(SessionState("x", true, null))
    // The stub answers 404 for the unknown session x, so one request is made and no id is stored.
    assertNull(id("u1"))
    assertEquals(1, sdk.stub.requestCount)
  }

  @Test fun propertiesOfEachTypeSentAndClearedUnlessRefused() {
    sdk.run(InitCommand("ch"))
    id("u1")
    val t = LocalDateTime.of(2024, 1, 2, 3, 4, 5)
    val m = java.util.HashMap<String, Any?>(mapOf("s" to "a", "i" to 7, "l" to 5_000_000_000L, "d" to 1.5,
      "b" to true, "n" to null, "dt" to GregorianCalendar(2024, 0, 1, 3, 4, 5).time, "t" to t, "x" to listOf(1)))
    @Suppress("UNCHECKED_CAST") props(m as HashMap<String, Any>)
    assertFalse(pending)
    // Ints and longs arrive as doubles, and the Date and the LocalDateTime as ISO local strings
    // (Calendar month 0 is January). Null is kept and the list is left out.
    assertEquals(mapOf("s" to "a", "i" to 7.0, "l" to 5e9, "d" to 1.5, "b" to true, "n" to null,
      "dt" to "2024-01-01T03:04:05", "t" to "2024-01-02T03:04:05"), sdk.stub.visitorProperties["v1"])
    // From here every request is refused with 429, so the pending entry stays and the stub keeps s
    // as a.
    sdk.stub.quota = sdk.stub.requestCount
    props(hashMapOf("s" to "b"))
    assertTrue(pending)
    assertEquals("a", sdk.stub.visitorProperties["v1"]!!["s"])
  }

  @Test fun propertiesNeedAChannelAndADeviceId() {
    st.setChannelId("ch")
    props(hashMapOf("s" to "a"))
    sdk.data.setDeviceId("v1")
    st.setChannelId("")
    props(hashMapOf("s" to "a"))
    // First without a device id, then with a blank channel: both times nothing is queued or sent,
    // and the pending entry stays.
    assertTrue(pending && sdk.processor.cmdQueue.queue.isEmpty())
    assertEquals(0, sdk.stub.requestCount)
  }

  @Test fun initStoresChannelAndSessionAndRefreshesExpiryFlag() {
    prefs.edit().putString("last_refresh", ZonedDateTime.now().minusDays(31).toString()).commit()
    sdk.run(InitCommand("ch"))
    assertEquals("ch", st.getChannelId())
    assertEquals("s1" to true, st.getCurrentState()!!.run { sessionId to isActive })
    // A last refresh 31 days old leaves the flag set after init; s1 is the stub's first session
    // id.
    assertTrue(st.hasPendingUpload())
  }

  @Test fun quotaSetsBusyFlagThatSkipsAllButInitAndIdentify() {
    val fg = sdk.graph.presenterProvider.get().isForeground
    sdk.run(InitCommand("ch"))
    sdk.await { fg.get() }
    st.setCurrentState(st.getCurrentState()!!.copy(isActive = false))
    sdk.stub.quota = sdk.stub.requestCount
    assertNull(id("u1"))
    sdk.await { !fg.get() }
    assertTrue(st.hasPendingUpload() && !fg.get())
    sdk.stub.quota = null
    val n = sdk.stub.requestCount
    // While the flag is set, these two commands make no request and store no event. Identify still
    // runs and clears the flag.
    sdk.run(ChannelRefresh, TrackEvent("e", "t", null))
    assertEquals(n, sdk.stub.requestCount)
    assertTrue(sdk.graph.encoderProvider.get().list().isEmpty())
    assertEquals("v1", id("u1"))
    sdk.await { fg.get() }
    assertFalse(st.hasPendingUpload())
  }

  @Test fun expiryFlagSetOnlyAfterThirtyDays() {
    val k = sdk.graph.killSwitchInteractor.get()
    val now = ZonedDateTime.now()
    sdk.data.setLastRefresh()
    // Measured from the refresh just stamped, 31 days sets the flag and 29 clears it.
    k.refreshExpiryFlag(now.plusDays(31))
    assertTrue(st.hasPendingUpload())
    k.refreshExpiryFlag(now.plusDays(29))
    assertFalse(st.hasPendingUpload())
  }
}
