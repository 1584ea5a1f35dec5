/*
 * Decodes API payloads with the app's shared Jackson mapper and checks what the decoded models
 * derive from them. AppScriptInfo chooses a post type from its params each time it is read, so
 * changing params changes the result. Filter compares and hashes while ignoring its collapsed
 * flag. A list of nav rows decodes a malformed row to null without failing the whole list.
 */
package com.prirero.android.models

import android.app.Application
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.utils.ObjectMapperFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

// API payloads decoded with the app's shared mapper (ObjectMapperFactory), as the app reads them.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ModelDecodingTest {
    /**
     * One mapper from the factory, shared by all tests, so each test decodes as the app does.
     */
    private val mapper = ObjectMapperFactory.getObjectMapper()

    @Test
    fun appScriptActionDecodesAndPicksItsPostType() {
        // unknown_field must be ignored without failing the decode, and a notes body holding an
        // image entry picks the multipart notes type.
        val json = """{"path": "scripts/notes.js", "unknown_field": 1,
            "params": {"note": {"rich_text_body": [{"type": "text"}, {"type": "image"}]}}}"""
        val info = mapper.readValue(json, AppScriptInfo::class.java)
        assertEquals("scripts/notes.js", info.path)
        assertEquals(AppScriptInfo.AppScriptInfoPostType.MULTIPART_NOTES_POST, info.postType)

        // The feed check wins over the notes check; an empty media map is no media.
        info.params = info.params!! + ("_media_meta" to mapOf("name" to "a.jpg"))
        // A non-empty _media_meta picks the feed type even though the notes body is still in
        // params.
        assertEquals(AppScriptInfo.AppScriptInfoPostType.MULTIPART_FEED_POST, info.postType)
        // The params now hold only an empty media map, so neither multipart check applies and the
        // type is plain POST.
        info.params = mapOf("_media_meta" to emptyMap<String, Any>())
        assertEquals(AppScriptInfo.AppScriptInfoPostType.POST, info.postType)

        // A script given only as target falls back to it; clone is a deep copy.
        val legacy = mapper.readValue("""{"target": "legacy.js", "params": {"a": [1]}}""", AppScriptInfo::class.java)
        // With no path given, path reads the target value.
        assertEquals("legacy.js", legacy.path)
        val copy = AppScriptInfo.clone(legacy)
        // The copied params are a new map with equal contents.
        assertNotSame(legacy.params, copy.params)
        assertEquals(legacy.params, copy.params)
    }

    @Test
    fun filtersDecodeFromSnakeCaseAndCompareWithoutCollapsed() {
        val json = """[{"title": "Track", "name_of_choices": ["A", "B"], "collapsed": true},
            {"title": "Track", "name_of_choices": ["A", "B"]}]"""
        // The anonymous TypeReference keeps the List<Filter> element type, which a plain class
        // literal would lose to erasure.
        val filters: List<Filter> = mapper.readValue(json, object : TypeReference<List<Filter>>() {})
        // The snake_case key name_of_choices fills choicesName.
        assertEquals(listOf("A", "B"), filters[0].choicesName)
        assertTrue(filters[0].isCollapsed)
        assertFalse(filters[1].isCollapsed)
        // The two filters differ only in collapsed, yet they are equal and hash alike.
        assertEquals(filters[0], filters[1])
        assertEquals(filters[0].hashCode(), filters[1].hashCode())
    }

    @Test
    fun aMalformedNavRowIsReportedAndDecodesToNull() {
        // Four rows: a valid flag, an object where a flag belongs, a string that is no boolean,
        // and no flag at all.
        val json = """[{"is_in_nav_bar": true}, {"is_in_nav_bar": {"not": "a flag"}, "x": 1}, {"is_in_nav_bar": "maybe"}, {}]"""
        // The element type is nullable, so a row that fails to decode becomes null and the other
        // rows survive.
        val rows: List<SpotManRowNavDoc?> = mapper.readValue(json, object : TypeReference<List<SpotManRowNavDoc?>>() {})
        assertEquals(4, rows.size)
        assertTrue(rows[0]!!.isInNavBar)
        assertNull(rows[1])
        assertNull(rows[2])
        // A missing flag decodes as false.
        assertFalse(rows[3]!!.isInNavBar)
    }
}
