package api

import session.DataStoreRepository
import session.SessionStore

/** Holds the session store and the stored settings. */
class IdProvider(val sessionStore: SessionStore, val dataStoreRepository: DataStoreRepository)
