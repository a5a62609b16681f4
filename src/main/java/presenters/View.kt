package presenters

import javax.inject.Provider
import session.SessionStore
import view.ViewProvider

/** Holds the view provider, unresolved, and the session store. */
class View(
  val viewProvider: Provider<ViewProvider>,
  val sessionStore: SessionStore,
)
