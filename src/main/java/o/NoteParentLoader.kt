/*
 * Runs an app script for the note's parent info and applies its first result. The result is stored
 * on NoteNavDocView, then the fragment either removes or shows the parent. If the script yields no
 * result, nothing changes.
 */
package o

import app.NoteNavDocView
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notes.model.NoteParentInfo
import internal.ServiceLocator
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

class NoteParentLoader(
    private val info: AppScriptInfo,
    private val navLoader: NoteNavDocView
) {
    suspend fun load(scope: CoroutineScope) {
        val executor = ServiceLocator.appScriptsExecutor()
        // Runs the app script (locally if possible) and takes its first parsed result
        val parent = executor.executeAppScriptFlow<NoteParentInfo>(info)
            .firstOrNull() ?: return
        NoteNavDocView.setNoteParentInfo(parent)
        // navDoc must already be set, or this throws after the parent info has been stored.
        if (navLoader.navDoc!!.hideSessionLink()) {
            navLoader.fragment.removeNoteParent()
        } else {
            navLoader.fragment.showNoteParent(parent.title, parent.actions)
        }
    }
}
