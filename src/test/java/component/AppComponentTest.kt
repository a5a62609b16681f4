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
    assertSame(sdk.graph.timeProvider.get(), target.configCache)

    val processor = sdk.graph.contextProvider.get()
    assertSame(processor, sdk.graph.adapterProvider.get().commandInteractor)
    assertSame(sdk.graph.appContext.get(), processor.cmdQueue)
    assertSame(sdk.store, processor.cacheRepository)
    assertSame(sdk.store, processor.identityInteractor.cacheRepository)
    sdk.stub.shutdown()
  }
}
