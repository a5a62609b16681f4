/*
 * Builds the graph through Sdk and checks two things: injection fills the target, and the command
 * queue processor, its handler, queue and session store are the same instances the graph hands out
 * elsewhere.
 */
package component

import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testing.Sdk
import ui.InjectionTarget

@RunWith(RobolectricTestRunner::class)
class AppComponentTest {
  @Test
  fun buildsTheProcessorFromTheGraphAndInjects() {
    val sdk = Sdk()
    val target = InjectionTarget()
    sdk.graph.inject(target)
    assertNotNull(target.viewProvider)
    assertSame(sdk.graph.configCache.get(), target.configCache)

    val processor = sdk.graph.commandQueueProcessor.get()
    assertSame(processor, sdk.graph.commandHandler.get().commandInteractor)
    assertSame(sdk.graph.commandQueue.get(), processor.cmdQueue)
    assertSame(sdk.store, processor.cacheRepository)
    assertSame(sdk.store, processor.identityInteractor.cacheRepository)
    // The stub server is stopped here, as this class has no After hook.
    sdk.stub.shutdown()
  }
}
