/*
 * Two public fields, left null until the graph's inject call fills them.
 */
package ui

import cache.ConfigCache
import view.ViewProvider

/** What [component.ComponentContract.inject] fills. */
class InjectionTarget {
  @JvmField var viewProvider: ViewProvider? = null

  @JvmField var configCache: ConfigCache? = null
}
