package com.prirero.android.legalrequirements

import com.prirero.android.legalrequirements.data.LegalRequirement

/** Loads the legal requirements a user must accept and keeps the ids the user accepted. */
interface LegalRequirementsManager {
    /** Told on the main thread how a requirements download ended. */
    interface LoadLegalRequirementsCallback {
        fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>)
        fun onDownloadFailed(error: Throwable)
        /** The server has no requirements to accept. */
        fun onDownloadMissing()
    }

    fun getLegalRequirementsForBrand(brand: String, callback: LoadLegalRequirementsCallback, callerClassName: String)
    fun getLegalRequirementsForBrandAndShortCode(brand: String, shortCode: String, callback: LoadLegalRequirementsCallback, callerClassName: String)
    fun storeAppLegalRequirementsAcceptedIds(legalRequirementIds: Set<String>)
    fun getAppLegalRequirementsAcceptedIds(): Set<String>
    fun storeEventLegalRequirementsAcceptedIds(legalRequirementIds: Set<String>)
    fun getEventLegalRequirementsAcceptedIds(): Set<String>
    fun clearEventLegalRequirementsAcceptedIds()
}
