package repository

import java.util.UUID
import javax.inject.Inject

/** Makes ids for stored events and answers. */
class UniqueIdGenerator @Inject constructor() {
    /**
     * A random version 4 UUID, 36 characters with hyphens, new on each call.
     */
    fun generate(): String = UUID.randomUUID().toString()
}
