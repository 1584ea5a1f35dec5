package com.prirero.android.attributions

import android.content.Context
import android.content.res.Resources
import com.prirero.android.attributions.data.BlackDuckLicenses
import com.prirero.android.attributions.data.Component
import com.prirero.android.utils.ObjectMapperFactory
import common.AppScopes
import common.BrandingResources
import common.ErrorReporter
import java.io.InputStream
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class OpenSourcePresenterImpl(
    val context: Context,
    val view: OpenSourceContract.OpenSourceView,
) : OpenSourceContract.OpenSourcePresenter {

    companion object {
        const val LINES_BREAK_HTML = "<br><br>"
        const val ASSETS_LICENSE_JSON = "licenses.json"
        const val TITLE_KEY_I18N = "foss.title"
    }

    /**
     * True while a component's detail is shown; backButtonClicked reads it to choose between
     * returning to the list and dismissing.
     */
    private var showingDetails = false

    /**
     * Set only in populateAdapter; the text lookups throw if a component is clicked before loading
     * completes.
     */
    private lateinit var blackDuckLicenses: BlackDuckLicenses

    init {
        loadFossLicenses(context)
    }

    /**
     * Failures while opening the asset reach logError through runCatching. Parse failures are
     * logged inside the parse method, which returns a default BlackDuckLicenses, so the adapter is
     * still filled.
     */
    fun loadFossLicenses(context: Context, dispatcher: CoroutineDispatcher = Dispatchers.IO) {
        AppScopes.readScope.launch {
            runCatching {
                // Reading and parsing happen on the given dispatcher, the adapter is filled in the scope's context.
                withContext(dispatcher) {
                    val inputStream = getFossLibsLicensesInputStream(context.resources)
                    parseResourceInputStreamToBlackDuckLicenses(inputStream)
                }
            }
                    .onSuccess { blackDuckLicenses -> populateAdapter(blackDuckLicenses) }
                    .onFailure { e -> logError(e) }
        }
    }

    fun populateAdapter(blackDuckLicenses: BlackDuckLicenses) {
        this.blackDuckLicenses = blackDuckLicenses
        view.initAdapter(blackDuckLicenses.componentLicenses)
    }

    fun getFossLibsLicensesInputStream(resources: Resources): InputStream =
            resources.assets.open(ASSETS_LICENSE_JSON)

    fun parseResourceInputStreamToBlackDuckLicenses(resourceInputStream: InputStream): BlackDuckLicenses =
            try {
                ObjectMapperFactory.getObjectMapper().readValue(resourceInputStream, BlackDuckLicenses::class.java)
            } catch (e: Exception) {
                logError(e)
                BlackDuckLicenses()
            }

    override fun viewReady() {
        // The key is also its own fallback key.
        view.displayToolbarTitle(findBrandingTranslation(TITLE_KEY_I18N, TITLE_KEY_I18N))
        view.displayFossList()
    }

    override fun fossItemClicked(component: Component) {
        showingDetails = true
        view.hideFossList()
        val licenseText = assembleLicenseText(component)
        view.displayFossDetail(licenseText)
        view.displayToolbarTitle(component.projectName)
    }

    fun assembleLicenseText(component: Component): String = StringBuilder()
            .apply {
                append(getLicenseText(component))
                append(LINES_BREAK_HTML)
                append(getCopyrightText(component))
                append(LINES_BREAK_HTML)
                append(getNoticeText(component))
                append(LINES_BREAK_HTML)
            }
            .toString()

    fun getLicenseText(component: Component): String =
            blackDuckLicenses.licenseTexts.filter { it.components.any { cp -> cp == component } }.first().text

    fun getCopyrightText(component: Component): String =
            StringBuilder()
                    .apply {
                        // Matching is by project name only; just the first matching entry is used,
                        // its texts are joined with no separator, and no match gives an empty
                        // string.
                        val componentCopyrightTexts =
                                blackDuckLicenses.componentCopyrightTexts.filter { it.componentProjectName == component.projectName }
                        componentCopyrightTexts.firstOrNull()
                                ?.apply { copyrightTexts.forEach { copyrightText -> append(copyrightText) } }

                    }
                    .toString()

    /**
     * Takes the first notice whose project name matches, or an empty string when none matches.
     */
    fun getNoticeText(component: Component): String =
            blackDuckLicenses.componentNoticeTexts
                    .filter { it.componentProjectName == component.projectName }
                    .map { it.noticeText }
                    .firstOrNull()
                    .orEmpty()

    override fun closeButtonClicked() {
        view.dismissView()
    }

    override fun backButtonClicked() {
        // In detail mode, back undoes fossItemClicked: it hides the detail and restores the list
        // and the default title.
        if (showingDetails) {
            view.hideFossDetail()
            view.displayFossList()
            view.displayToolbarTitle(findBrandingTranslation(TITLE_KEY_I18N, TITLE_KEY_I18N))
            showingDetails = false
        } else {
            view.dismissView()
        }
    }

    fun findBrandingTranslation(key: String, defaultKey: String): String =
            BrandingResources.translate(key, defaultKey)

    fun logError(error: Throwable) {
        ErrorReporter.report(error)
    }

    /**
     * Changes the mode flag only; the view is left as it is.
     */
    fun setShowingDetails(showingDetails: Boolean) {
        this.showingDetails = showingDetails
    }

}
