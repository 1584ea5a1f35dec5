package com.prirero.android.utils

import android.app.Application
import common.TemplateEngine
import common.TemplateRenderer
import internal.TrHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shared.AppGraph

// The template helpers as RenderValues registers them under their section names. RenderValues puts
// them into its map in setupTranslations, which runs a hidden-class check once an event is active
// (it fails by design here), so the values are given as it would give them.
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TemplateHelpersTest {
    private val values = mapOf(
        "name" to "Ann & Bo",
        "track" to "Science",
        "urlescape" to UrlEncodeHelper(),
        "urlunescape" to UrlDecodeHelper(),
        "equals_to" to EqualsHelper(),
        "less_than" to LessThanHelper(),
        "trstatic" to TrStaticLambda(),
    )

    private fun render(template: String) = TemplateRenderer.render(template, values)

    @Test
    fun sectionsRenderThroughTheirHelpers() {
        assertEquals("q=Ann+%26+Bo", render("q={{#urlescape}}{{name}}{{/urlescape}}"))
        assertEquals("Ann & Bo", render("{{#urlunescape}}Ann+%26+Bo{{/urlunescape}}"))
    }

    @Test
    fun comparisonsPickTheirBranch() {
        // Values compare case-insensitively; one mismatch among the others picks the else branch.
        assertEquals("yes", render("{{#equals_to}}{{track}}|science->yes|no{{/equals_to}}"))
        assertEquals("no", render("{{#equals_to}}{{track}}|science|art->yes|no{{/equals_to}}"))
        assertEquals("small", render("{{#less_than}}3|10->small|big{{/less_than}}"))
        assertEquals("big", render("{{#less_than}}30|10->small|big{{/less_than}}"))
        // Without "->" the helper writes nothing.
        assertEquals("", render("{{#equals_to}}a|a{{/equals_to}}"))
    }

    @Test
    fun staticTextsTranslateThroughTheEventsTranslations() {
        // The store SyncActivationUseCase fills with the active event's i18n; a screen's own i18n
        // comes first, and a text without a translation stays as it is.
        val translations = TrHelper.getInstance()
        translations.update(mapOf("general.continue" to "Weiter", "title" to "Agenda"))
        try {
            assertEquals("Weiter", render("{{#trstatic}}general.continue{{/trstatic}}"))
            assertEquals("general.back", render("{{#trstatic}}general.back{{/trstatic}}"))
            assertEquals("Programm", translations.translate("title", mapOf("title" to "Programm")))
            assertEquals("Agenda", translations.translate("title", mapOf("title" to 3)))
        } finally {
            translations.update(null)
        }
    }

    // RenderValues' trinline helper: a dotted key whose first part holds text, not a map, is a missing
    // key, so nothing is written.
    @Test
    fun aDottedKeyThroughTextIsAMissingKey() {
        AppGraph.eventSession().activeEvent = null
        val inline = object : RenderValues() { val helper: TemplateEngine.Helper = RenderValuesInline() }.helper
        assertEquals("", TemplateRenderer.render("{{#trinline}}name.first{{/trinline}}", values + ("trinline" to inline)))
    }
}
