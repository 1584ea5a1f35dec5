package common

/**
 * The navigation documents of the active event by id, as the event's bootstrap data lists them
 * under "navs" (the sync jobs hand them over with [updateNavs]). OpenNavFunction and the scanner's
 * result sheet read a document's data here by its id.
 */
class NavDocRegistry {

    @Volatile
    private var navDocs: Map<String, Map<String, Any>> = emptyMap()

    fun getNavDocs(): Map<String, Map<String, Any>> = navDocs

    fun updateNavs(navs: Map<String, Map<String, Any>>) {
        navDocs = LinkedHashMap(navs)
    }

    companion object {
        @JvmStatic
        val instance = NavDocRegistry()
    }
}
