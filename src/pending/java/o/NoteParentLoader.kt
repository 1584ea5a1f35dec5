package o

import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notes.model.NoteParentInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.firstOrNull

class NoteParentLoader(
    private val info: AppScriptInfo,
    private val navLoader: NoteNavLoader
) {
    /**
     * Returns without storing anything or touching the UI when the script emits no result.
     */
    suspend fun load(scope: CoroutineScope) {
        val executor = ImageTypeReader.appScriptsExecutor()
        // Runs the app script (locally if possible) and takes its first parsed result
        val parent = executor.executeAppScriptFlow<NoteParentInfo>(info)
            .firstOrNull() ?: return
        // Stored before either branch, so the parent info is kept even when the session link is
        // hidden.
        NoteNavLoader.setNoteParentInfo(parent)
        if (navLoader.doc.hideSessionLink()) {
            navLoader.getNoteNavUi()!!.removeNoteParent()
        } else {
            navLoader.getNoteNavUi()!!.showNoteParent(parent.title, parent.actions)
        }
    }
}
