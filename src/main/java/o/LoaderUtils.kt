package o

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import common.AppLog
import java.io.File
import kotlinx.coroutines.CoroutineScope

/** What o/PdfLoader's load runs in and reports: the view model's scope, and each file that is ready to show. */
object LoaderUtils {
    @JvmStatic
    fun scopeOf(model: ViewModel): CoroutineScope = model.viewModelScope

    /** A cached or freshly fetched document file that the loader hands on. */
    @JvmStatic
    fun onFileReady(file: File) {
        AppLog.debug("PdfLoader", "ready: ${file.path} (${file.length()} bytes)")
    }
}
