/*
 * Holds the script path and parameters used to run an app script, read from JSON through Jackson
 * annotations and made Serializable so it can be copied with ObjectCloner. Callers read the path
 * through path, which falls back from the "path" JSON value to "target". The kind of post is
 * derived from params each time postType is read. Media metadata is checked before note images.
 */
package com.prirero.android.models

import com.fasterxml.jackson.annotation.JsonProperty
import java.io.Serializable
import common.ObjectCloner

/**
 * jsPath is filled only from the "path" JSON key and is left out when writing, while target is
 * both read and written as "target".
 */
open class AppScriptInfo(
    @Deprecated("Use path", replaceWith = ReplaceWith(expression = "path"))
    @param:JsonProperty(value = "path", access = JsonProperty.Access.WRITE_ONLY)
    @field:JsonProperty(value = "path", access = JsonProperty.Access.WRITE_ONLY)
    open val jsPath: String = "",

    var params: Map<String, Any?>? = null,

    var listParams: List<Any?>? = null,

    @Deprecated("Use path", replaceWith = ReplaceWith(expression = "path"))
    @param:JsonProperty(value = "target")
    @field:JsonProperty(value = "target")
    val target: String = ""
) : Serializable {
    /**
     * If jsPath is "" and target is "a/b", path gives "a/b", and a non-empty jsPath always wins.
     */
    val path: String
        get() = jsPath.ifEmpty { target }

    /**
     * With null params the elvis branch gives POST; otherwise the let block returns early, so a
     * non-empty "_media_meta" map gives MULTIPART_FEED_POST even when the note also holds an
     * image.
     */
    val postType: AppScriptInfoPostType
        get() = params?.let {
            if (isMultipartFeed(it)) {
                return AppScriptInfoPostType.MULTIPART_FEED_POST
            } else if (isMultipartNotes(it)) {
                return AppScriptInfoPostType.MULTIPART_NOTES_POST
            }

            return AppScriptInfoPostType.POST
        }
            ?: AppScriptInfoPostType.POST

    /**
     * Returns a new map, so callers can add keys without touching params; the values themselves
     * are shared.
     */
    fun cloneParams(): MutableMap<String, Any?> {
        return (params ?: emptyMap()).toMutableMap()
    }

    enum class AppScriptInfoPostType(private val type: String) {
        MULTIPART_FEED_POST("MultipartFeedPost"),
        MULTIPART_NOTES_POST("MultipartNotesPost"),
        POST("Post");

    }

    private fun isMultipartFeed(params: Map<*, *>): Boolean {
        // A "_media_meta" value that is not a map becomes null through the safe cast and counts as
        // no media.
        val mediaFile = params["_media_meta"] as? Map<*, *>
        return !(mediaFile.isNullOrEmpty())
    }

    private fun isMultipartNotes(params: Map<*, *>): Boolean {
        // A missing or non-map "note", or a "rich_text_body" that is not a list, ends the check
        // with false.
        val note = params["note"] as? Map<*, *> ?: return false
        val richTextBody = note["rich_text_body"] as? List<*> ?: return false
        return richTextBody.filter {
            // explicitly cast to make sure our type is correct
            val richTextBodyItem = it as Map<*, *>

            "image" == richTextBodyItem["type"]
            // filter() keeps every richTextBodyItem that is an image
        }.isNotEmpty()
    }
    companion object {
        /**
         * Fixes the Java serialization version so copies made by serialization keep matching the
         * class.
         */
        private const val serialVersionUID = 6682546710442774706L

        @JvmStatic
        fun fromPathAndParams(jsPath: String, scriptParams: Map<String, Any?>?): AppScriptInfo {
            // Leaves listParams null and target empty, so path resolves to jsPath alone.
            return AppScriptInfo(jsPath, scriptParams, null, "")
        }

        /**
         * Returns a copy of the given script made by [ObjectCloner].
         *
         * @param appScriptInfo Script of type AppScriptInfo
         * @return copied object
         */
        @JvmStatic
        fun clone(appScriptInfo: AppScriptInfo): AppScriptInfo {
            return ObjectCloner.clone(appScriptInfo) as AppScriptInfo
        }
    }
}
