/*
 * Builds VIEW intents from link strings and checks how the intent classes read them. It checks
 * whether the link counts as the app's, which type its authority gives, and which values come from
 * its query. Before each test, the running application is stored the way the launcher stores it.
 */
package com.prirero.android.intents

import android.app.Application
import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Deep links: the app's own scheme or "prirero", typed by the link's authority. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PrireRoIntentTest {
    @Before
    fun launchedApp() {
        // What the launcher activity does first: the running application that common.App wraps.
        o.`DefaultAndroidInfoProvider$Companion`.application = RuntimeEnvironment.getApplication()
    }

    /**
     * Robolectric's Uri.parse yields real scheme, authority and query parts for the intent classes
     * to read.
     */
    private fun view(link: String) = Intent(Intent.ACTION_VIEW, Uri.parse(link))

    @Test
    fun activationLinkGivesTheUppercasedCode() {
        // The code is the bare query with no key, so "ab12cd" comes back as "AB12CD".
        val intent = ActivationIntent(view("prirero://act?ab12cd"))
        assertTrue(intent.isPrireRo)
        assertEquals(PrireRoIntent.PrireRoIntentType.ACTIVATION, intent.type)
        assertEquals("AB12CD", intent.code)
    }

    @Test
    fun appSchemeInvitationCarriesTokenAndEmail() {
        // The %40 in the email parameter is decoded to "@".
        val intent = InvitationIntent(view("examplecorp://invite?invitationToken=t0k&email=a%40b.c"))
        assertTrue(intent.isPrireRo)
        assertEquals(PrireRoIntent.PrireRoIntentType.INVITATION, intent.type)
        assertEquals("t0k", intent.invitationToken)
        assertEquals("a@b.c", intent.email)
    }

    @Test
    fun otherSchemesAreNotTheApps() {
        // The authority "act" alone doesn't make the link the app's, because the https scheme
        // rules it out. A link that isn't the app's has no type.
        val intent = PrireRoIntent(view("https://act/x"))
        assertFalse(intent.isPrireRo)
        assertNull(intent.type)
    }
}
