package o

/**
 * The properties every analytics event carries (declared nowhere in the first commit; written from
 * EventProperty, which fills them).
 */
interface EventPropertySource {
    val platform: String
    val eid: String
    val pid: String
    val sessionUuid: String
}
