package com.prirero.android.utils

import java.io.Serializable

/**
 * What makes a screen or block reload: its data source's "reload_on" spec (kept as given; the
 * layout of its entries is not named anywhere here), the documents whose change reloads it and the
 * timers or in-app notices that do. The reload filter and receivers read it.
 */
class ReloadTriggers @JvmOverloads constructor(reloadOn: Map<String, Any?>? = null) : Serializable {
    val reloadOn: MutableMap<String, Any?> = LinkedHashMap(reloadOn ?: emptyMap())
    val docIds: MutableSet<String> = LinkedHashSet()
    val timersOrInAppNotices: MutableSet<String> = LinkedHashSet()

    fun addDocId(docId: String?) {
        if (docId != null) docIds.add(docId)
    }

    fun addTimerOrInAppNotice(name: String) {
        timersOrInAppNotices.add(name)
    }

    fun addAll(other: ReloadTriggers?) {
        if (other == null) return
        reloadOn.putAll(other.reloadOn)
        docIds.addAll(other.docIds)
        timersOrInAppNotices.addAll(other.timersOrInAppNotices)
    }
}
