package com.prirero.android.bottombar

import com.prirero.android.bottombar.data.BottomNavItem
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import o.ApiClient

suspend fun FlowCollector<List<BottomNavItem>?>.emitFirstSource(helper: ApiClient, id: String) {
    // The event is a late-initialized property; an empty id is used while it is not set.
    val appEIDPID = try {
        helper.app.appEIDPID
    } catch (e: UninitializedPropertyAccessException) {
        ""
    }
    // Only the first decoded value is taken, then collecting the query stops; null if it completes
    // empty.
    val appID = DecodedFlow(
        SourceValueFlow(helper.database.dao().query(id, 0, appEIDPID).distinctUntilChanged()),
        BottomNavItemListReference()
    )
        .flowOn(helper.dispatcher)
        .firstOrNull()
    emit(appID)
}
