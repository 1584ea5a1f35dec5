/*
 * Opens a legal policy link taken from the "url" parameter. The URL is wrapped in a
 * LegalRequirement with an empty label and handed to a PrireRoPolicyCreator built for the hosting
 * activity, whose checkbox listener does nothing.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment

import com.prirero.android.PrireRoActivity
import com.prirero.android.legalrequirements.PrireRoPolicyCreator
import com.prirero.android.legalrequirements.data.LegalRequirement

class ShowLegalRequirementsFunction : PrireRoFunction() {

    override fun execute(mFrg: Fragment) {
        val legalDocumentUrl = getLegalDocumentUrl()
        // This is a hard cast, so a fragment that is detached or hosted by any other activity type
        // throws here.
        val activity = mFrg.activity as PrireRoActivity
        openPolicyLink(activity, legalDocumentUrl)
    }

    private fun getLegalDocumentUrl(): String {
        // A missing "url" value stringifies to the text "null", which is then used as the link.
        return getParameters()[urlParameter].toString()
    }

    fun openPolicyLink(prireRoActivity: PrireRoActivity, legalDocumentUrl: String) {
        val legalRequirement = createLegalRequirement(legalDocumentUrl)
        getPrireRoPolicyCreator(prireRoActivity).openPolicyLink(legalRequirement)
    }

    fun createLegalRequirement(legalDocumentUrl: String): LegalRequirement {
        val legalRequirement = LegalRequirement()
        legalRequirement.linkLabel = ""
        legalRequirement.link = legalDocumentUrl
        return legalRequirement
    }

    fun getPrireRoPolicyCreator(prireRoActivity: PrireRoActivity): PrireRoPolicyCreator {
        // Opening a link needs no checkbox handling, so the click callback is empty.
        val prireRoPolicyCheckBoxListener = object : PrireRoPolicyCreator.PrireRoPolicyCheckBoxListener {
            override fun onPolicyCheckBoxClicked() = Unit
        }
        return PrireRoPolicyCreator(prireRoActivity, prireRoPolicyCheckBoxListener)
    }

    companion object {
        const val urlParameter = "url"
    }
}
