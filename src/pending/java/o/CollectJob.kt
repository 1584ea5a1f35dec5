/*
 * Collects an interaction flow, keeping isInteracting true while any started interaction has no
 * stop or cancel yet.
 */
package o

import androidx.compose.runtime.MutableState
import androidx.fragment.app.strictmode.FragmentStrictMode

suspend fun collectJob(
    source: FragmentStrictMode.read,
    isInteracting: MutableState<Boolean>
) {
    val interactions: MutableList<StartInteraction> = mutableListOf()
    source.RemoteActionCompatParcelizer().collect(ItemCollector(interactions, isInteracting))
}
