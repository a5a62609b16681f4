package testing

import android.os.Looper
import commands.Command
import component.AppComponent
import component.AppModule
import component.NetworkModule
import component.StorageModule
import config.ConfigModule
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.BackendStub

/** The SDK as the program builds it, against the stand-in backend. */
class Sdk {
  val stub = BackendStub().apply { start() }
  val context = RuntimeEnvironment.getApplication()
  val graph = AppComponent(AppModule(context, stub.baseUrl, stub.webSocketUrl), NetworkModule(), ConfigModule(), StorageModule())
  val processor by lazy { graph.commandQueueProcessor.get() }
  val store by lazy { graph.sessionStore.get() }
  val data by lazy { graph.userRepository.get() }

  /** Queues the commands, runs the queue and waits until it is drained. */
  fun run(vararg commands: Command) {
    commands.forEach { processor.cmdQueue.enqueue(it) }
    processor.processQueue()
    // An empty queue alone is not enough; a command may still be running under the mutex.
    await { processor.cmdQueue.queue.isEmpty() && !processor.mutex.isLocked }
  }

  /** Runs the main looper (the kill switch's coroutines) until [done] holds. */
  fun await(done: () -> Boolean) {
    // Gives up after 15 seconds without failing, so the caller's next assertion reports the
    // problem.
    val end = System.currentTimeMillis() + 15_000
    while (true) {
      Thread.sleep(20)
      // Robolectric runs posted main-looper work only when the looper is idled here.
      shadowOf(Looper.getMainLooper()).idle()
      if (done() || System.currentTimeMillis() > end) return
    }
  }
}
