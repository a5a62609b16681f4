package component

import ui.InjectionTarget

/** What the graph offers its host. */
interface ComponentContract {
  /**
   * Members-injection entry point for an InjectionTarget.
   */
  fun inject(target: InjectionTarget)
}
