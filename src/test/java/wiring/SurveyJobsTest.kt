/*
 * Runs surveys end to end. StartSurvey posts a response request to the stub, and the stub's live
 * socket feeds the queued questions. The live response repository turns those questions into
 * survey events in the session store and sends answers and quits back. Some tests feed frames
 * straight to onMessage to check dispatch without the socket.
 */
package wiring

import callbacks.ChoiceOption
import callbacks.ResponseSession
import callbacks.SurveyEvent
import commands.CacheCommands.SendEvents
import commands.CacheCommands.TrackEvent
import commands.SurveyCommands.StartSurvey
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repository.LiveResponseRepositoryImpl
import testing.Sdk

@RunWith(RobolectricTestRunner::class)
class SurveyJobsTest {
  val sdk = Sdk()
  val stub = sdk.stub
  val st = sdk.store
  val repo by lazy { sdk.graph.liveResponseRepository.get() as LiveResponseRepositoryImpl }
  val fg by lazy { sdk.graph.presenterProvider.get().isForeground }
  /**
   * Call-to-action bodies for an email input question, a one-choice question and an nps score
   * question; q wraps them into question JSON.
   */
  val inp = """"type":"input","input":{"id":"a1","type":"email","payload":{"validation":"v"}}"""
  val chs = """"type":"one","choices":[{"id":"c1","payload":{"emoji":"e","label":"Yes"}}]"""
  val scs = """"type":"nps","scores":[{"id":"s1","payload":{"value":"5"}}]"""
  val text = SurveyEvent.TextInput("q1", "a1", "email", "v", false, null)
  val choice = SurveyEvent.Choice("q2", "one", listOf(ChoiceOption("c1", "e", "Yes")), false)

  fun q(id: String, cta: String, m: String? = null) =
    """{"id":"$id","messages":[${m?.let { """{"id":"$it","type":"text","text":"t"}""" } ?: ""}],"callToAction":{$cta}}"""
  fun msg(id: String) = SurveyEvent.Message(id, "text", "t")
  fun ev() = st.queuedEvents
  fun start(vararg qs: String) {
    // The stub sends these questions one by one on the live socket, after the start and after each
    // answer.
    st.setChannelId("ch"); sdk.data.setDeviceId("v1"); stub.questions += qs
    sdk.run(StartSurvey("sv"))
  }
  fun f(q: String) = repo.onMessage("""{"type":"response.question","payload":{"question":$q}}""")

  @After fun end() = stub.shutdown()

  @Test fun startSurveyFetchesSessionAndRunsItLive() {
    start(q("q2", chs))
    val r = stub.responseRequests.single()
    val d = r["device"] as Map<*, *>
    val dc = sdk.graph.deviceConfigurationRepository.get()
    // The stub adds channelId from the path; the device id v1 serves as both respondent token and
    // device id.
    assertEquals(
      listOf("sv", "ch", "v1", "v1", "android", "mobile", dc.getModel(), dc.getOsVersion(), dc.getLocale(), dc.getTimezone()),
      listOf(r["storyId"], r["channelId"], r["respondentToken"], d["id"], d["platform"], d["type"], d["model"], d["version"], d["local"], d["timezone"]))
    // r1 and l1 are the stub's first ids.
    assertEquals(ResponseSession("r1", "l1"), st.pendingEvent)
    sdk.await { ev().isNotEmpty() }
    assertEquals(listOf(choice), ev())
  }

  @Test fun liveSurveyAnswersEndsAndQuits() {
    start(q("q1", inp))
    sdk.await { ev().isNotEmpty() }
    assertEquals(listOf(text), ev())
    assertTrue(st.isActive)
    sdk.run(TrackEvent("tap", "t", null), SendEvents)
    sdk.await { ev().isEmpty() && fg.get() }
    // Cleared so the wait below can see it set again after the answer.
    fg.set(false)
    repo.submitAnswer("q1", "a1", "hi")
    sdk.await { fg.get() }
    assertTrue(fg.get())
    val a = stub.answers.single()
    assertEquals(listOf("q1", "l1", listOf(mapOf("callToActionId" to "a1", "type" to "string", "value" to "hi"))),
      listOf(a["questionId"], a["liveId"], a["responses"]))
    // quitResponse(true) sends a quit, which the stub records for l1; with false, no quit reaches
    // the stub.
    repo.quitResponse(true)
    sdk.await { stub.quits.isNotEmpty() }
    assertEquals(listOf("l1"), stub.quits)
    sdk.run(StartSurvey("sv"))
    sdk.await { ev().isNotEmpty() }
    // A second start gets the next ids, r2 and l2, and later answers carry l2.
    assertEquals(ResponseSession("r2", "l2"), st.pendingEvent)
    repo.submitAnswer("q1", "a1", "yo")
    sdk.await { stub.answers.size == 2 }
    assertEquals(listOf("q1", "l2"), stub.answers[1].let { listOf(it["questionId"], it["liveId"]) })
    repo.quitResponse(false)
    assertEquals(listOf("l1"), stub.quits)
  }

  @Test fun dispatchesEachQuestionKindAfterItsMessages() {
    // Fake ids and the event provider: frames are fed straight in, with no socket involved.
    repo.startResponse("r", "x", sdk.graph.eventProvider.get())
    fg.set(true)
    f(q("q1", inp, "m1"))
    assertTrue(fg.get())
    f(q("q2", chs)); f(q("q3", scs, "m2"))
    assertFalse(fg.get())
    f(q("q4", """"type":"other"""", "m3"))
    val score = SurveyEvent.Score("q3", "nps", listOf(ChoiceOption("s1", null, "5")), false)
    // Each question's text message comes before its event; q4, of an unknown kind, adds neither
    // its message nor an event.
    assertEquals(listOf(msg("m1"), text, choice, msg("m2"), score), ev())
  }

  @Test fun sendsAnswersOnlyWithLiveIdsAndSessionsOnlyWithChannelAndToken() {
    // Without a session this answer never reaches the stub, and neither does x2 below, whose
    // session has a null live id.
    repo.submitAnswer("x1", "a", "t")
    start()
    sdk.await { st.isActive }
    st.setPendingEvent(ResponseSession("r1", null)); repo.submitAnswer("x2", "a", "t")
    // With a live id, a question of type none is answered at once with an empty response list and
    // adds no event.
    st.setPendingEvent(ResponseSession("r1", "l1")); f(q("q5", """"type":"none""""))
    sdk.await { stub.answers.isNotEmpty() }
    val a = stub.answers.single()
    assertEquals(listOf("q5", emptyList<Any>()), listOf(a["questionId"], a["responses"]))
    assertTrue(ev().isEmpty())
    val n = stub.requestCount
    st.setChannelId(" "); sdk.run(StartSurvey("b"))
    st.setChannelId("ch"); sdk.data.setDeviceId("h.eyJleHAiOjF9.s"); sdk.run(StartSurvey("e"))
    // Neither a blank channel nor this device id leads to a request, and the pending session stays
    // r1 and l1.
    assertEquals(n, stub.requestCount)
    assertEquals(ResponseSession("r1", "l1"), st.pendingEvent)
  }
}
