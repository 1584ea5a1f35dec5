package o

/**
 * The filters of one list: each group's key and the values chosen (or, as the server sends them,
 * offered) in it. FilterRepository keeps one per list screen, under the screen's key.
 */
data class FilterSet(val filters: Map<String, List<Any>>)
