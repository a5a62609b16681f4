/*
 * Drives the SDK end to end in a Robolectric test against a local BackendStub. It seeds the stub
 * with targeting for channel "demo" and one choice question, then builds the dependency graph with
 * the stub's urls. It then runs init, visitor identification and properties, the three targeting
 * commands, a live answer, and event tracking and sending, printing what each produced. Commands
 * go through the graph's command queue processor, and each step waits until that processor has
 * drained before reading state. Actions that bypass the queue are awaited by polling the stub or
 * the stores until their effect shows up.
 */
package example

import android.os.Looper
import callbacks.SurveyEvent
import commands.CacheCommands
import commands.Command
import commands.InitCommands
import commands.TrackingCommands
import component.AppComponent
import component.AppModule
import component.NetworkModule
import component.StorageModule
import config.ConfigModule
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.BackendStub
import visitor.SetUniqueVisitorIdAction
import visitor.SetVisitorPropertiesAction
import visitor.VisitorViewModel

/** Runs the SDK's jobs one after another against the stand-in backend, printing each answer. */
@RunWith(RobolectricTestRunner::class)
class Example {
  /**
   * Polls up to 500 times, sleeping 20 ms and draining the main looper between tries, so it gives
   * up after roughly ten seconds without failing the test. Idling the looper lets work posted to
   * the main thread run under Robolectric.
   */
  private fun waitFor(done: () -> Boolean) {
    repeat(500) { if (done()) return; Thread.sleep(20); shadowOf(Looper.getMainLooper()).idle() }
  }

  @Test
  fun run() {
    val stub = BackendStub().apply { start() }
    stub.setTargeting("demo", """{"welcome":[{"id":"r1","target":{"type":"mobile_network","networks":["MOBILE"]}}]}""")
    stub.questions += """{"id":"q1","messages":[{"id":"m1","type":"text","text":"Hello!"}],"callToAction":
      {"type":"choices","choices":[{"id":"yes","payload":{"label":"Yes"}},{"id":"no","payload":{"label":"No"}}]}}"""
    val app = RuntimeEnvironment.getApplication()
    val graph = AppComponent(AppModule(app, stub.baseUrl, stub.webSocketUrl), NetworkModule(), ConfigModule(), StorageModule())
    val processor = graph.commandQueueProcessor.get()
    val store = graph.sessionStore.get()
    fun step(name: String, command: Command, result: () -> Any?) {
      processor.enqueueCommand(command)
      // Both checks are used because a command already taken off the queue may still be running
      // while it holds the mutex.
      waitFor { processor.cmdQueue.queue.isEmpty() && !processor.mutex.isLocked }
      println("$name: ${result()}")
    }
    val viewModel = VisitorViewModel(graph.commandHandler.get())

    step("init", InitCommands.InitCommand("demo")) { store.currentState }
    runBlocking { SetUniqueVisitorIdAction(viewModel, "ann")() }
    waitFor { graph.userRepository.get().getDeviceId() != null }
    println("identify: visitor ${graph.userRepository.get().getDeviceId()}")
    runBlocking { SetVisitorPropertiesAction(viewModel, hashMapOf("plan" to "pro", "seats" to 3))() }
    waitFor { stub.visitorProperties.isNotEmpty() }
    println("properties: ${stub.visitorProperties}")
    step("channel refresh", TrackingCommands.ChannelRefresh) { graph.repositoryProvider.get().targeting }
    step("refresh", TrackingCommands.Refresh) { graph.repositoryProvider.get().targetingCheck }
    step("check rules", TrackingCommands.CheckRules) { stub.responseRequests.map { it["storyId"] } }
    waitFor { store.queuedEvents.any { it is SurveyEvent.Choice } }
    println("live survey: ${store.queuedEvents}")
    graph.liveResponseRepository.get().submitAnswer("q1", "yes", "Yes")
    waitFor { stub.answers.isNotEmpty() }
    println("answer: ${stub.answers}")
    step("track event", CacheCommands.TrackEvent("purchase", "custom", hashMapOf("amount" to 9.5))) {
      graph.encoderProvider.get().list()
    }
    step("send events", CacheCommands.SendEvents) { stub.events }
    stub.shutdown()
  }
}
