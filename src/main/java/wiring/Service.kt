package wiring

import client.ClientProvider
import javax.inject.Provider
import responses.LiveResponseRepository
import session.SessionStore

/** Holds the live response repository, the session store and the client, unresolved. */
class Service(
  val repository: LiveResponseRepository,
  val sessionStore: SessionStore,
  val clientProvider: Provider<ClientProvider>,
)
