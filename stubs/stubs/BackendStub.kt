// A small stand-in for the SDK's backend, which cannot be had here, built on OkHttp's
// MockWebServer, for tests and the example. Every answer is computed from what it was sent or given.
package stubs

import com.squareup.moshi.Moshi
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest

/** Stand-in backend: sessions, identity, properties, targeting, responses, events and the live socket. */
@Suppress("UNCHECKED_CAST")
class BackendStub {
  private val server = MockWebServer()
  private val json = Moshi.Builder().build().adapter(Any::class.java)
  private val counters = HashMap<String, Int>()
  private val sessions = HashMap<String, String>()            // session id -> channel id
  private val visitorIds = HashMap<String, String>()          // user id -> visitor id
  private val properties = HashMap<String, MutableMap<String, Any?>>()
  private val targetingJson = HashMap<String, String>()
  private val liveIds = HashMap<String, String>()             // live id -> response id
  private val progress = HashMap<String, Int>()               // live id -> next question index
  private val requests = ArrayList<Map<String, Any?>>()
  private val eventsByChannel = HashMap<String, MutableList<Map<String, Any?>>>()
  private val answerList = ArrayList<Map<String, Any?>>()
  private val quitList = ArrayList<String>()
  private val served = AtomicInteger()

  /** Raw question JSON objects of the survey sent on the live socket, in order. */
  val questions: MutableList<String> = Collections.synchronizedList(ArrayList())
  /** Surveys the targeting check never returns. */
  val excludedSurveys: MutableSet<String> = Collections.synchronizedSet(HashSet())
  /** Once this many HTTP requests were served, every further one answers 429. */
  @Volatile var quota: Int? = null

  val baseUrl: String get() = server.url("/").toString()
  val webSocketUrl: String get() = "ws://${server.hostName}:${server.port}/live"
  val requestCount: Int get() = served.get()
  val visitorProperties: Map<String, Map<String, Any?>> get() = sync { properties.mapValues { it.value.toMap() } }
  val responseRequests: List<Map<String, Any?>> get() = sync { requests.toList() }
  val events: Map<String, List<Map<String, Any?>>> get() = sync { eventsByChannel.mapValues { it.value.toList() } }
  val answers: List<Map<String, Any?>> get() = sync { answerList.toList() }
  val quits: List<String> get() = sync { quitList.toList() }

  fun start() { server.dispatcher = dispatcher; server.start() }
  fun shutdown() = server.shutdown()
  fun setTargeting(channelId: String, targetingJson: String) = sync { this.targetingJson[channelId] = targetingJson }

  private fun <T> sync(block: () -> T): T = synchronized(this, block)
  private fun newId(prefix: String) = prefix + counters.merge(prefix, 1) { a, b -> a + b }
  private fun reply(code: Int, body: Any? = null) =
    MockResponse().setResponseCode(code).apply { if (body != null) setBody(body as? String ?: json.toJson(body)) }

  private val dispatcher = object : Dispatcher() {
    override fun dispatch(request: RecordedRequest): MockResponse {
      val count = served.incrementAndGet()
      quota?.let { if (count > it) return reply(429) }
      val url = request.requestUrl!!
      val line = request.method + " " + url.pathSegments.joinToString("/", "/")
      val token = url.queryParameter("token")
      if (line == "GET /live") return if (token != null && sync { token in liveIds }) MockResponse().withWebSocketUpgrade(LiveListener(token)) else reply(403)
      val body = request.body.readUtf8()
      for ((route, handle) in routes) {
        val match = route.matchEntire(line) ?: continue
        return try {
          sync { handle(match.groupValues.drop(1), body, url.queryParameter("user_id")) }
        } catch (e: Exception) {
          reply(400, mapOf("error" to e.toString()))
        }
      }
      return reply(404)
    }
  }

  private val routes = listOf<Pair<Regex, (List<String>, String, String?) -> MockResponse>>(
    Regex("POST /channels/([^/]+)/sessions") to { p, _, _ ->
      val id = newId("s").also { sessions[it] = p[0] }
      val expiry = OffsetDateTime.now(ZoneOffset.UTC).plusDays(1).truncatedTo(ChronoUnit.SECONDS)
      reply(200, mapOf("sessionId" to id, "isActive" to true, "expiry" to expiry.format(DateTimeFormatter.ISO_OFFSET_DATE_TIME)))
    },
    Regex("GET /sessions/([^/]+)/identity") to { p, _, userId ->
      if (p[0] !in sessions) reply(404)
      else reply(200, mapOf("id" to if (userId.isNullOrEmpty()) newId("v") else visitorIds.getOrPut(userId) { newId("v") }))
    },
    Regex("PUT /channels/([^/]+)/visitors/([^/]+)/properties") to { p, body, _ ->
      properties.getOrPut(p[1]) { LinkedHashMap() }.putAll(json.fromJson(body) as Map<String, Any?>)
      reply(204)
    },
    Regex("GET /channels/([^/]+)/targeting") to { p, _, _ -> targetingJson[p[0]]?.let { reply(200, it) } ?: reply(404) },
    Regex("POST /channels/([^/]+)/respondents/([^/]+)/targeting-check") to { p, body, _ ->
      val asked = json.fromJson(body) as Map<String, List<String>>
      val given = targetingJson[p[0]]?.let { json.fromJson(it) as Map<String, List<Map<String, Any?>>> } ?: emptyMap()
      val ids = asked.filter { (survey, rules) ->
        survey !in excludedSurveys && given[survey]?.map { it["id"] }?.toSet() == rules.toSet()
      }.keys.toList()
      reply(200, mapOf("surveyIds" to ids))
    },
    Regex("POST /channels/([^/]+)/responses") to { p, body, _ ->
      val sent = json.fromJson(body) as Map<String, Any?>
      require(sent["storyId"] is String) { "storyId missing" }
      requests += sent + ("channelId" to p[0])
      val responseId = newId("r")
      val liveId = newId("l").also { liveIds[it] = responseId }
      reply(200, mapOf("responseId" to responseId, "liveId" to liveId))
    },
    Regex("POST /channels/([^/]+)/events") to { p, body, _ ->
      eventsByChannel.getOrPut(p[0]) { ArrayList() }.addAll(json.fromJson(body) as List<Map<String, Any?>>)
      reply(204)
    },
  )

  /** One live connection, opened with an issued live id; frames carrying another token are ignored. */
  private inner class LiveListener(private val liveId: String) : WebSocketListener() {
    override fun onMessage(webSocket: WebSocket, text: String) {
      val frame = runCatching { json.fromJson(text) as Map<String, Any?> }.getOrNull() ?: return
      if (frame["token"] == liveId) sync { handle(webSocket, frame) }
    }

    private fun handle(webSocket: WebSocket, frame: Map<String, Any?>) {
      when (frame["type"]) {
        "response.start" -> { progress[liveId] = 0; webSocket.send("""{"type":"response.start"}"""); sendNext(webSocket) }
        "response.answer" -> {
          val answer = (frame["payload"] as? Map<*, *>)?.get("answer") as? Map<String, Any?> ?: return
          answerList += answer + ("liveId" to liveId)
          sendNext(webSocket)
        }
        "response.quit" -> { quitList += liveId; webSocket.close(1000, "quit") }
      }
    }

    private fun sendNext(webSocket: WebSocket) {
      val index = progress[liveId] ?: 0
      progress[liveId] = index + 1
      val question = questions.getOrNull(index)
      webSocket.send(question?.let { """{"type":"response.question","payload":{"question":$it}}""" } ?: """{"type":"response.end"}""")
    }
  }
}
