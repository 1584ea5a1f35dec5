/*
 * Downloads remote files into an app cache subdirectory and opens the system share chooser for
 * them from a fragment. shareImage and shareExternal both run on the injected coroutine scope and
 * turn URLs into content URIs through cacheFileAndGetUri. That method fetches on the dispatcher,
 * checks that the file name stays inside the cache directory, saves the stream and asks
 * FileProvider for a URI. Both share methods then wrap the send intent in a chooser, grant URI
 * access to every package that resolves the chooser, and start it only when
 * LaunchGuard.isEnabled() is true. Failures are reported to ErrorReporter and end in a null URI or
 * no chooser rather than a thrown exception.
 */
package com.prirero.android.helpers

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Environment
import androidx.fragment.app.Fragment
import java.io.File
import java.io.IOException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import common.ScopeHolder
import shared.AppContext
import common.ErrorReporter
import androidx.core.content.FileProvider
import o.HttpClientHolder
import common.LaunchGuard
import common.UrlUtils
import common.itemSaveToFile
import okhttp3.Request

/**
 * The private constructor lets a different scope and dispatcher be supplied; the public
 * no-argument constructor binds ScopeHolder.scope and Dispatchers.IO.
 */
class ShareHelper private constructor(val scope: CoroutineScope, private val dispatcher: CoroutineDispatcher) {

    constructor() : this(ScopeHolder.scope, Dispatchers.IO)

    /**
     * Every cached file goes into this one subdirectory of the chosen cache root.
     */
    private val cacheDirName = "cache_files"

    // one entry of the data to share, read from the arguments map
    class SharedItem(args: Map<String, Any?>) {
        enum class Type(private val value: String) {
            TEXT("text"), URL("url"), IMAGE("image"), UNKNOWN("");

            companion object {
                /**
                 * Matching ignores case, so "Image" gives IMAGE, and any other string, including
                 * an empty one, gives UNKNOWN.
                 */
                fun fromValue(value: String): Type =
                    values().firstOrNull { it.value.equals(value, true) } ?: UNKNOWN
            }
        }

        /**
         * Each field goes through text(), so a missing or null key becomes an empty string rather
         * than null.
         */
        val mimeType: String = args.text("mime_type")
        val content: String = args.text("content")
        val filename: String = args.text("filename")
        val type = Type.fromValue(args.text("type"))
    }

    /**
     * Grants read and write access to the given URIs to every app that can handle the intent.
     */
    private fun Fragment.grantUriPermissions(intent: Intent, uriList: List<Uri>) {
        // A detached fragment has no context, so nothing is granted.
        val activityContext = context ?: return
        activityContext.packageManager?.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY)?.forEach {
            val packageName = it.activityInfo.packageName
            // Every URI is granted to each resolving package, with both the read and the write
            // flag.
            uriList.forEach { uri ->
                activityContext.grantUriPermission(packageName, uri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }
        }
    }

    /**
     * The title doubles as the subject, the body text, the cache file name and the chooser title.
     */
    fun shareImage(url: String, title: String, fragment: Fragment) {
        scope.launch {
            // A null URI means the download or caching failed and was already reported, so no
            // chooser is shown.
            val uri = cacheFileAndGetUri(url, title) ?: return@launch

            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                type = "image/*"
                putExtra(Intent.EXTRA_SUBJECT, title)
                putExtra(Intent.EXTRA_TEXT, title)
                putExtra(Intent.EXTRA_STREAM, uri)
                flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }

            val chooser = Intent.createChooser(shareIntent, title)

            fragment.grantUriPermissions(chooser, listOf(uri))

            if (LaunchGuard.isEnabled()) {
                fragment.activity?.startActivityForResult(chooser, 27083)
            }
        }
    }

    /**
     * Returns a content URI for the downloaded file, or null when the request fails, the body is
     * missing, or any later step throws.
     */
    suspend fun cacheFileAndGetUri(url: String, filename: String?): Uri? {
        try {
            val sanitizedUrl = UrlUtils.sanitizeUrl(url)
            // The blocking execute() runs on the dispatcher; any error inside is reported and
            // turned into a null stream.
            val inputStream = withContext(dispatcher) {
                try {
                    val request: Request = Request.Builder()
                        .url(sanitizedUrl)
                        .build()
                    val response = HttpClientHolder.client().newCall(request).execute()
                    if (!response.isSuccessful) {
                        // An unsuccessful response is closed here, while a successful body stream
                        // stays open for itemSaveToFile to read.
                        response.close()
                        null
                    } else {
                        response.body?.byteStream()
                    }
                } catch (e: Exception) {
                    ErrorReporter.report(e)
                    null
                }
            }
            if (inputStream == null) {
                return null
            }
            val name = if (filename.isNullOrEmpty()) {
                url.replace("/", "_")
            } else {
                filename
            }
            val context = AppContext.get()
            // prefer the external cache when external storage is mounted
            val cacheRoot = if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                context.externalCacheDir
            } else {
                context.cacheDir
            }
            val dir = File(cacheRoot, cacheDirName)
            // If the directory is absent and cannot be created, the IOException is caught below
            // and the result is null.
            if (!dir.exists() && !dir.mkdirs()) {
                throw IOException("Unable to create dir: $cacheDirName")
            }
            // Both paths are canonicalised so names containing ".." or symlinks are judged by
            // where they really resolve.
            val canonicalDir = dir.canonicalFile
            val target = File(canonicalDir, name).canonicalFile
            // Appending the separator means the target must lie strictly inside the directory, so
            // "../x", "../cache_files2/x" and the directory itself all fail.
            if (!target.path.startsWith(canonicalDir.path + File.separator)) {
                // The stream is closed here because it will not be consumed.
                inputStream.close()
                throw IOException("Invalid file name: $name")
            }
            val file: File = inputStream.itemSaveToFile(name, dir)
            return FileProvider.getUriForFile(
                context,
                "com.example.eventapp.fileprovider",
                file
            )
        } catch (e: Exception) {
            ErrorReporter.report(e)
        }
        return null
    }

    /**
     * Reads "title" and "data" from args, where data may be absent, a list or a single value. TEXT
     * entries and non-image URL entries are joined into one text, while image entries are
     * downloaded into URIs.
     */
    fun shareExternal(fragment: Fragment, args: Map<String, Any?>) {
        scope.launch {
            val title = args.text("title")
            val dataList = when (val content = args["data"]) {
                null -> emptyList<Any>()
                is List<*> -> content
                else -> listOf(content)
            }
            // The action follows the entry count, not the URI count, so two TEXT entries already
            // give ACTION_SEND_MULTIPLE.
            val intentAction = if (dataList.size > 1) Intent.ACTION_SEND_MULTIPLE else Intent.ACTION_SEND
            val share = Intent(intentAction)
            val text = StringBuilder()
            val uriList = arrayListOf<Uri>()
            val mimeType = hashSetOf<String>()
            dataList.forEach { rawData ->
                val data = SharedItem(rawData as Map<String, Any?>)
                @Suppress("WHEN_ENUM_CAN_BE_NULL_IN_JAVA")
                val dataUri = when (data.type) {
                    // if we have some text to share, append it to the final output
                    SharedItem.Type.TEXT -> {
                        text.append(data.content)
                        text.append("\n")
                        null
                    }
                    SharedItem.Type.URL -> {
                        // image links are downloaded, other links are shared as text
                        if (data.content.isNotEmpty() && (data.content.endsWith(".jpg") || data.content.endsWith(".png") || data.content.endsWith(".jpeg"))) {
                            cacheFileAndGetUri(data.content, data.filename)
                        } else {
                            text.append(data.content)
                            text.append("\n")
                            null
                        }
                    }
                    SharedItem.Type.IMAGE -> cacheFileAndGetUri(data.content, data.filename)
                    SharedItem.Type.UNKNOWN -> null // unknown type, so just skip
                }
                // A failed download yields null and is dropped, so uriList can hold fewer entries
                // than there are image items.
                dataUri?.let { uriList.add(it) } // if image was downloaded
                if (data.mimeType.isNotEmpty()) { // don't add empty mime type to set
                    mimeType.add(data.mimeType)
                }
            }

            // Each appended piece ends with a newline, so two text items "a" and "b" give
            // "a\nb\n".
            if (text.toString().isNotEmpty()) {
                share.putExtra(Intent.EXTRA_TEXT, text.toString())
            }
            if (uriList.isNotEmpty()) {
                // ACTION_SEND carries a single URI; the multiple action gets the whole list, even
                // when only one download succeeded.
                if (intentAction == Intent.ACTION_SEND) {
                    share.putExtra(Intent.EXTRA_STREAM, uriList[0])
                } else {
                    share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uriList)
                }
                share.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
            }

            val mimeTypeArrayLocal = mimeType.toTypedArray()
            if (mimeType.size > 1) {
                // multiple mime types: send a wildcard type plus the list of mime types
                share.type = "*/*"
                share.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypeArrayLocal)
            } else {
                // a single mime type is used as the intent type, otherwise fall back to the wildcard
                share.type = mimeTypeArrayLocal.getOrNull(0) ?: "*/*"
            }
            // A missing title becomes an empty chooser title.
            val chooser = Intent.createChooser(share, title)
            fragment.grantUriPermissions(chooser, uriList)

            // Same request code and launch condition as in shareImage.
            if (LaunchGuard.isEnabled()) {
                fragment.activity?.startActivityForResult(chooser, 27083)
            }
        }
    }
}

/**
 * Returns the value's toString(), or "" for a missing or null entry; e.g. 5 becomes "5".
 */
private fun Map<String, Any?>.text(key: String): String = this[key]?.toString() ?: ""
