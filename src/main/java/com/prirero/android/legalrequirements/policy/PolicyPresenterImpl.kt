/*
 * Shows a legal policy page in a web view, loading it live when the device is online and from
 * locally cached copies when it is offline. The constructor reads the title, optional inline HTML
 * text and base URL from the bundle. policyViewCreated then loads the page, sets the toolbar title
 * and decides whether the PDF share icon is shown. The icon appears only when a cached PDF link
 * matches the device language, and that link is kept in cachedLegalPdfLink for shareCachedPdfFile
 * to use later. While offline, tapped links are served from cached HTML, with a translated alert
 * when none is stored.
 */
package com.prirero.android.legalrequirements.policy

import android.os.Bundle
import android.os.Environment
import com.prirero.android.legalrequirements.CachedLegalDocumentsStoreManager
import com.prirero.android.legalrequirements.data.CachedLegalDocumentData
import com.prirero.android.legalrequirements.data.CachedLegalPdfLink
import core.AppInfoHolder
import shared.NetworkInfo
import core.LocaleUtils
import internal.ServiceLocator
import java.io.File
import java.util.Locale

class PolicyPresenterImpl
constructor(val view: PolicyContract.PolicyView,
            bundle: Bundle?,
            private val cachedStoreManager: CachedLegalDocumentsStoreManager = ServiceLocator.legalDocumentsStoreManager()) : PolicyContract.PolicyPresenter {

    private var title: String = ""
    private var text: String = ""
    private var baseUrl: String = ""
    private var cachedLegalPdfLink: CachedLegalPdfLink? = null
    // A getter, so connectivity is checked again on every read rather than once at construction.
    private val isDeviceOffline: Boolean get() = !NetworkInfo.isOnline()

    init {
        // With a null bundle, or with missing keys, all three fields stay empty strings.
        bundle?.let {
            title = it.getString(TITLE_POLICY_ARG, "")
            text = it.getString(TEXT_POLICY_ARG, "")
            baseUrl = it.getString(BASE_URL_POLICY_ARG, "")
        }
    }

    override fun policyViewCreated() {
        loadBaseUrl()
        view.showToolbarTitle(title)
        hideOrShowPdfSharingMenuItem()
    }

    fun loadBaseUrl() {
        when {
            // Offline, inline text from the bundle takes priority and is rendered against baseUrl;
            // only with no text is the cache consulted. Online, the inline text is ignored.
            isDeviceOffline -> if (text.isEmpty()) openCachedLegalDocument(baseUrl) else view.loadUrlWithData(baseUrl, text)
            else -> view.loadUrl(baseUrl)
        }
    }

    fun hideOrShowPdfSharingMenuItem() {
        val cachedLegalPdfArray: Array<CachedLegalPdfLink> = cachedStoreManager.getPdfLinks(brandingName)
        initCachedLegalPdfEventually(cachedLegalPdfArray)
        when (cachedLegalPdfLink) {
            null -> view.hidePdfSharingIcon()
            else -> view.showPdfSharingIcon()
        }
    }

    // Overwrites any earlier value, so a failed match resets the link to null, which hides the
    // icon and makes sharing do nothing.
    fun initCachedLegalPdfEventually(cachedLegalPdfArray: Array<CachedLegalPdfLink>) {
        val deviceLanguage = systemDefaultLanguage
        cachedLegalPdfLink = cachedLegalPdfArray.firstOrNull {
            it.language == deviceLanguage
        }
    }

    // True means the URL was handled here and the web view must not load it; false lets it load
    // normally. The offline check comes first, so offline even a PDF link goes to the cache, while
    // online "…/terms.pdf" opens in custom tabs.
    override fun onOverrideUrlLoading(url: String): Boolean {
        return when {
            isDeviceOffline -> {
                openCachedLegalDocument(url)
                true
            }
            url.endsWith(PDF_FILE_EXT) -> {
                view.loadUrlInCustomTabs(url)
                true
            }
            else -> false
        }
    }

    fun openCachedLegalDocument(baseUrl: String?) {
        // Only the second component of the store's result, the per-language documents, is used.
        val (_, cachedLegalDocumentDataList) = cachedStoreManager.getHtmlDocument(baseUrl!!)
        if (cachedLegalDocumentDataList.isNotEmpty()) {
            val htmlContent = getHtmlContentDependingFromDeviceLanguage(systemDefaultLanguage, cachedLegalDocumentDataList)
            view.loadUrlWithData(baseUrl, htmlContent)
        } else {
            val strings = ServiceLocator.getTrHelper()

            val title = strings.translate(ALERT_DIALOG_TITLE_I18N_KEY)
            val message = strings.translate(ALERT_DIALOG_MESSAGE_I18N_KEY)
            val ok = strings.translate(ALERT_DIALOG_OK_I18N_KEY)
            view.showOfflineAlertDialog(title, message, ok)
        }
    }

    // Example: device language "de" with cached entries "fr" and "en" finds no "de" match, so the
    // entry for Locale.US's language, "en", is returned. If neither matches, first() throws
    // NoSuchElementException; the caller only ensures the list is not empty.
    fun getHtmlContentDependingFromDeviceLanguage(selectedLanguage: String, cachedLegalDocumentDataList: List<CachedLegalDocumentData>): String {
        val filteredLanguage = cachedLegalDocumentDataList
                .filter { it.language == selectedLanguage }
        val filteredDefaultLanguage = if (filteredLanguage.isEmpty()) {
            cachedLegalDocumentDataList
                    .filter { it.language == Locale.US.language }
        } else {
            filteredLanguage
        }
        return filteredDefaultLanguage.first().htmlContent
    }

    val systemDefaultLanguage: String
        get() = LocaleUtils.defaultLanguage()

    override fun shareMenuItemClicked() {
        shareCachedPdfFile()
    }

    fun shareCachedPdfFile() {
        val pdfLink = cachedLegalPdfLink ?: return

        // The file name is derived from the link, and sharing happens only if that file already
        // exists in cacheDir; nothing is downloaded here.
        val cachedPdfFile = File(cacheDir, ServiceLocator.legalRequirementsManager().generatePdfName(pdfLink))

        if(cachedPdfFile.exists()) view.sharePdfFile(cachedPdfFile)
    }

    val brandingName: String get() = AppInfoHolder.current().branding()

    val cacheDir: File
        get() {
            val applicationContext = AppInfoHolder.current().applicationContext
            // The external cache is chosen only while external storage reports MEDIA_MOUNTED;
            // otherwise the internal app cache is used.
            val externalCacheDirIsAvailable = Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED
            return when {
                externalCacheDirIsAvailable -> applicationContext.externalCacheDir
                else -> applicationContext.cacheDir
            }
        }

    companion object {
        /**
         * Bundle keys read in init; callers must use these to pass title, inline text and URL.
         */
        const val TITLE_POLICY_ARG = "title_policy_arg"
        const val TEXT_POLICY_ARG = "text_policy_arg"
        const val BASE_URL_POLICY_ARG = "url_policy_arg"
        const val PDF_FILE_EXT = ".pdf"
        const val ALERT_DIALOG_TITLE_I18N_KEY = "general.legal_document_load_error.title"
        const val ALERT_DIALOG_MESSAGE_I18N_KEY = "general.legal_document_load_error.body"
        const val ALERT_DIALOG_OK_I18N_KEY = "general.ok"
    }
}
