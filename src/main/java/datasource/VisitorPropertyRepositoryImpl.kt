/*
 * Forwards property updates unchanged to the API and returns its Boolean result; a null visitor id
 * is passed through as is.
 */
package datasource

import javax.inject.Inject
import network.VisitorPropertyApi

/** [VisitorPropertyRepository] through [VisitorPropertyApi]. */
class VisitorPropertyRepositoryImpl @Inject constructor(
    private val api: VisitorPropertyApi
) : VisitorPropertyRepository {
    override fun update(projectId: String, visitorId: String?, properties: HashMap<String, Any>): Boolean =
        api.update(projectId, visitorId, properties)
}
