package common

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.ApiConfig
import com.prirero.android.pdf.loading.PDFDocument
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import o.HttpClientHolder
import o.`DefaultAndroidInfoProvider$Companion`
import okhttp3.Request
import java.io.File

/**
 * Fetches the PDF of one document into the app's cache folder and hands the file on through
 * [file]: the cached file, or null when the download failed. A cacheable document that is
 * already in the cache is not fetched again; one that is not cacheable is fetched every time.
 */
class LoadPdfViewModel(private val document: PDFDocument) : ViewModel() {

    private val loadedFile = MutableLiveData<File?>()
    val file: LiveData<File?> = loadedFile

    init {
        viewModelScope.launch {
            loadedFile.value = withContext(Dispatchers.IO) { load() }
        }
    }

    private fun load(): File? {
        val context = `DefaultAndroidInfoProvider$Companion`.IconCompatParcelizer ?: return null
        val target = File(File(context.cacheDir, "pdf"), document.id + ".pdf")
        if (document.cacheable && target.exists()) return target
        val url = if (document.url.startsWith("http://") || document.url.startsWith("https://")) document.url
            else ApiConfig.baseUrl() + document.url.removePrefix("/")
        return try {
            HttpClientHolder.client().newCall(Request.Builder().url(url).build()).execute().use { response ->
                val body = response.body
                if (!response.isSuccessful || body == null) return null
                target.parentFile?.mkdirs()
                val part = File(target.path + ".part")
                part.outputStream().use { out -> body.byteStream().use { it.copyTo(out) } }
                if (!part.renameTo(target)) return null
                target
            }
        } catch (e: Exception) {
            ErrorLogger.logException(e)
            null
        }
    }

    class Factory(private val document: PDFDocument) : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = LoadPdfViewModel(document) as T
    }
}
