package datasource

/** Destination of the visitor's properties. */
interface VisitorPropertyRepository {
    /**
     * visitorId may be null; properties are passed as a mutable HashMap.
     */
    fun update(projectId: String, visitorId: String?, properties: HashMap<String, Any>): Boolean
}
