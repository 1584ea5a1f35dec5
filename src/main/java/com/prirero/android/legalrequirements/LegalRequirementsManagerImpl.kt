/*
 * Fetches legal requirements and cached legal documents for a brand over HTTP, and keeps what is
 * needed offline in shared preferences, the cached store manager and the cache directory.
 * Requirement requests report back through a LoadLegalRequirementsCallback posted to the main
 * looper. The cached-document, event-list and PDF requests only store results and log failures.
 * The cached-document flow runs in order: it requests with the saved etag, and on a 200 it clears
 * the store, saves the HTML and PDF links, and saves the new etag. It then requests each PDF with
 * that PDF's own stored etag and writes the file to the cache directory. Accepted requirement ids
 * for the app and for events are kept as separate string sets in the same preferences.
 */
package com.prirero.android.legalrequirements

import android.content.SharedPreferences
import android.os.Environment
import android.os.Handler
import android.os.Looper
import com.fasterxml.jackson.databind.JsonNode
import com.prirero.android.legalrequirements.data.CachedLegalDocumentData
import com.prirero.android.legalrequirements.data.CachedLegalDocumentLink
import com.prirero.android.legalrequirements.data.CachedLegalDocumentsContainer
import com.prirero.android.legalrequirements.data.CachedLegalPdfLink
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.data.LegalRequirements
import com.prirero.android.utils.ObjectMapperFactory
import com.prirero.android.utils.analytics.events.Event
import com.prirero.android.utils.analytics.events.LegalRequirementEvent
import o.AnalyticsManager
import core.AppInfoHolder
import common.ErrorLogger
import core.HttpRequest
import core.PreferencesProvider
import app.ApiConfig
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.net.MalformedURLException
import java.nio.charset.CharacterCodingException
import java.util.Locale

class LegalRequirementsManagerImpl @JvmOverloads constructor(
        private val sharedPreferences: SharedPreferences = PreferencesProvider.getPreferences(ENCRYPTED_SHARED_PREFERENCES),
        private val cachedStoreManager: CachedLegalDocumentsStoreManager
): LegalRequirementsManager {

    /**
     * Every LoadLegalRequirementsCallback call is posted through this handler, so callers receive
     * results on the main looper's thread, whatever thread the HTTP callback runs on.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Returns a fresh map on each call; the cached-document and PDF requests still copy it before
     * adding If-None-Match.
     */
    fun getHeaders(): HashMap<String, String> {
        val headers = HashMap<String, String>()
        headers["Accept-Language"] = getLocaleDefaultWithDashInsteadOfUnderscore()
        headers["platform"] = PLATFORM_HEADER
        return headers
    }

    /**
     * Locale.toString joins language and country with an underscore, which becomes a dash here:
     * en_US becomes en-US, and a language-only locale such as fr stays fr.
     */
    fun getLocaleDefaultWithDashInsteadOfUnderscore(): String {
        return Locale.getDefault().toString().replace('_', '-')
    }

    /**
     * Records a LegalRequirementEvent for the caller only when the event is valid and do-not-track
     * is off, and does so before the request whatever its outcome. The empty short code then
     * selects the brand-only URL.
     */
    override fun getLegalRequirementsForBrand(brand: String, callback: LegalRequirementsManager.LoadLegalRequirementsCallback, callerClassName: String) {
        val analyticsTracker = AnalyticsManager.getInstance()
        val event: Event = LegalRequirementEvent(callerClassName)
        if (AnalyticsManager.isValid(event) && !AnalyticsManager.isDoNotTrack()) {
            analyticsTracker.trackEvent(event)
        }

        makeLegalRequirementsRequest(brand, "", callback)
    }

    /**
     * Tracks the same way as getLegalRequirementsForBrand; passing an empty shortCode here gives
     * exactly the brand-only request.
     */
    override fun getLegalRequirementsForBrandAndShortCode(brand: String, shortCode: String, callback: LegalRequirementsManager.LoadLegalRequirementsCallback, callerClassName: String) {
        val analyticsTracker = AnalyticsManager.getInstance()
        val event: Event = LegalRequirementEvent(callerClassName)
        if (AnalyticsManager.isValid(event) && !AnalyticsManager.isDoNotTrack()) {
            analyticsTracker.trackEvent(event)
        }

        makeLegalRequirementsRequest(brand, shortCode, callback)
    }

    /**
     * Transport failures reach callback.onDownloadFailed on the main thread, and every response
     * goes to manageResponseErrorCode. If enqueue throws a MalformedURLException or
     * CharacterCodingException, the error is only logged and the callback is not called.
     */
    fun makeLegalRequirementsRequest(brand: String, shortCode: String, callback: LegalRequirementsManager.LoadLegalRequirementsCallback) {
        val endPoint = getLegalRequirementsUrl(brand, shortCode)
        val httpRequest = HttpRequest(url = endPoint, headers = getHeaders())

        try {
            httpRequest.enqueue(null, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    mainHandler.post { callback.onDownloadFailed(e) }
                }
                override fun onResponse(call: Call, response: Response) {
                    manageResponseErrorCode(response, callback)
                }
            })
        } catch (e: MalformedURLException) {
            showErrorLog(e)
        } catch (e: CharacterCodingException) {
            showErrorLog(e)
        }
    }

    /**
     * Example: brand b and short code x give baseUrl + legal/requirements/b/x; with an empty short
     * code the URL ends at legal/requirements/b.
     */
    fun getLegalRequirementsUrl(brand: String, shortCode: String): String =
            if (shortCode.isEmpty()) {
                ApiConfig.baseUrl() + LEGAL_REQUIREMENTS_SERVICES_URL + brand
            } else {
                ApiConfig.baseUrl() + LEGAL_REQUIREMENTS_SERVICES_URL + brand + '/' + shortCode
            }

    /**
     * Maps each status to exactly one callback. A 200 with a non-empty parsed list gives
     * onDownloadSuccess. A 200 whose list is empty, or whose body could not be parsed, gives
     * onDownloadMissing, as does a 404. Any other code gives onDownloadFailed with the code in the
     * message.
     */
    private fun manageResponseErrorCode(response: Response, callback: LegalRequirementsManager.LoadLegalRequirementsCallback) {
        when (response.code) {
            200 -> {
                // Parsing reads the whole body before it is closed below. A parse error is logged
                // and returns an empty list, so it ends in onDownloadMissing rather than
                // onDownloadFailed.
                val legalRequirements: ArrayList<LegalRequirement> = parseLegalRequirementsResponse(response)
                if (legalRequirements.isEmpty()) {
                    mainHandler.post { callback.onDownloadMissing() }
                } else {
                    mainHandler.post { callback.onDownloadSuccess(legalRequirements) }
                }
            }

            404 -> {mainHandler.post { callback.onDownloadMissing() }}
            500 -> {mainHandler.post { callback.onDownloadFailed(Throwable("500 - Internal Server error")) }}
            else -> {mainHandler.post { callback.onDownloadFailed(Throwable("Unknown fail reason. http code:" + response.code)) }}
        }
        // Runs for every status after the callbacks are posted; the parsed list is already in
        // memory, so the posted callbacks do not need the body.
        closeResponse(response)
    }

    /**
     * Starts the cached-document flow, which on success continues into the PDF requests. Every
     * failure along the way is only logged, and nothing reports back to the caller.
     */
    fun makeCachedLegalDocumentRequest(brand: String, callerClassName: String) {
        val analyticsTracker = AnalyticsManager.getInstance()
        val event: Event = LegalRequirementEvent(callerClassName)
        if (AnalyticsManager.isValid(event) && !AnalyticsManager.isDoNotTrack()) {
            analyticsTracker.trackEvent(event)
        }

        val endPoint = getCachedLegalDocumentsUrl(brand)
        val requestHeaders = HashMap<String, String>(getHeaders())
        // The saved collection etag lets a 304 reply leave everything as it is; before any etag
        // has been saved, the header is sent with an empty value.
        requestHeaders["If-None-Match"] = getCachedDocumentLegalUrlETag()
        val httpRequest = HttpRequest(url = endPoint, headers = requestHeaders)

        val requestParam = HashMap<String, String>()
        // This request and the event-list request carry ANDROID_VERSION_GET_PARAM with a fixed
        // value, while the requirement and PDF requests pass null.
        requestParam[ANDROID_VERSION_GET_PARAM] = "2.14.1+1"

        try {
            httpRequest.enqueue(requestParam, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    showErrorLog(e)
                }
                override fun onResponse(call: Call, response: Response) {
                    manageCachedLegalDocumentResponse(response, cachedStoreManager)
                }
            })
        } catch (e: MalformedURLException) {
            showErrorLog(e)
        } catch (e: CharacterCodingException) {
            showErrorLog(e)
        }
    }

    /**
     * Only a 200 changes stored state. A 304 leaves the store, the PDF files and the etag as they
     * are, and every other code is only logged.
     */
    fun manageCachedLegalDocumentResponse(response: Response, cachedStoreManager: CachedLegalDocumentsStoreManager) {
        when (response.code) {
            200 -> {
                // Clearing the store before writing makes entries the server no longer lists
                // disappear. The etag is saved only after the new links are stored, so the next
                // request's If-None-Match matches what the store now holds. PDFs are requested
                // last, because each PDF request reads its etag from the store. A body that fails
                // to parse leaves the store and the etag as they were, so the next request asks
                // for it again.
                val (listOfLinks, listOfPdfLinks) = parseCachedLegalDocumentResponse(response) ?: return closeResponse(response)
                cachedStoreManager.clear()
                storeCachedLegalDocumentLinks(listOfLinks, cachedStoreManager)
                storeCachedLegalPdfLinks(listOfPdfLinks, cachedStoreManager)
                // A 200 without an etag header saves an empty etag, so the next request sends an
                // empty If-None-Match.
                storeCachedDocumentLegalUrlETag(response.header("etag") ?: "")

                makePdfDocumentRequest(listOfPdfLinks, cachedStoreManager)
            }

            304 -> ErrorLogger.logMessage("No data changes on the server")
            404 -> showErrorLog(Exception("404"))
            500 -> showErrorLog(Exception("500 - Internal Server error"))
            else -> showErrorLog(Exception("Unknown fail reason. http code: " + response.code))
        }
        // Closes the body for every status once parsing has read it; the early return on a failed
        // parse closes it on its own path.
        closeResponse(response)
    }

    /**
     * Fetches the event-list document URL. A 200 stores it in preferences for
     * getStoredEventListLegalDocumentLink, and failures are only logged.
     */
    fun makeEventListLegalDocumentRequest(brand: String) {
        val endPoint = getEventListLegalDocumentsUrl(brand)
        val httpRequest = HttpRequest(url = endPoint, headers = getHeaders())

        val requestParam = HashMap<String, String>()
        requestParam[ANDROID_VERSION_GET_PARAM] = "2.14.1+1"

        try {
            httpRequest.enqueue(requestParam, object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    showErrorLog(e)
                }
                override fun onResponse(call: Call, response: Response) {
                    manageEventListLegalDocumentResponse(response)
                }
            })
        } catch (e: MalformedURLException) {
            showErrorLog(e)
        } catch (e: CharacterCodingException) {
            showErrorLog(e)
        }
    }

    /**
     * Enqueues one request per link in list order and does not wait for earlier responses. Each
     * link's etag is looked up by the name generatePdfName gives, which is also the name its file
     * is saved under, so the file and its etag stay paired.
     */
    fun makePdfDocumentRequest(cachedLegalPdfLinks: ArrayList<CachedLegalPdfLink>, cachedStoreManager: CachedLegalDocumentsStoreManager) {
        for (cachedLegalPdfLink in cachedLegalPdfLinks) {
            val pdfName = generatePdfName(cachedLegalPdfLink)
            val requestHeaders = HashMap<String, String>(getHeaders())
            val cachedPdfLegalUrlETag = getCachedPdfLegalUrlETag(cachedStoreManager, pdfName)
            // A PDF stored without an etag stops any further PDF requests
            if (cachedPdfLegalUrlETag == NO_ETAG){
                break
            }
            requestHeaders["If-None-Match"] = cachedPdfLegalUrlETag
            val httpRequest = HttpRequest(url = cachedLegalPdfLink.pdfUrl, headers = requestHeaders)

            try {
                httpRequest.enqueue(null, object : Callback {
                    override fun onFailure(call: Call, e: IOException) {
                        showErrorLog(e)
                    }
                    override fun onResponse(call: Call, response: Response) {
                        manageCachedPdfDocumentResponse(cachedLegalPdfLink, response, cachedStoreManager)
                    }
                })
            } catch (e: MalformedURLException) {
                showErrorLog(e)
            } catch (e: CharacterCodingException) {
                showErrorLog(e)
            }
        }
    }

    /**
     * Only a 200 writes anything: the body replaces the file named by generatePdfName in the cache
     * directory, and an etag is stored under the same name. Other codes, 304 included, close the
     * body and keep the existing file and etag.
     */
    fun manageCachedPdfDocumentResponse(cachedLegalPdfLink: CachedLegalPdfLink,
                                        response: Response,
                                        cachedStoreManager: CachedLegalDocumentsStoreManager
    ) {
        val pdfName = generatePdfName(cachedLegalPdfLink)
        if (response.code != 200) {
            closeResponse(response)
            return
        }
        savePdfFileOnCacheDir(pdfName, response)
        // header returns the last etag value and headers()[0] the first; the two differ only when
        // the response has more than one etag header.
        if (response.header("etag") != null) {
            storeCachedPdfLegalUrlETag(cachedStoreManager, pdfName, response.headers("etag")[0])
        } else {
            storeCachedPdfLegalUrlETag(cachedStoreManager, pdfName, NO_ETAG)
        }
    }

    /**
     * Prefixes the last path segment with the language, so two languages with the same file name
     * get separate files. For example, language en and url a/b/terms.pdf give en_terms.pdf. A url
     * ending in a slash has an empty last segment, so the name is just en_.
     */
    fun generatePdfName(cachedLegalPdfLink: CachedLegalPdfLink): String {
        val pdfURL = cachedLegalPdfLink.pdfUrl.split("/")
        val pdfName = pdfURL.last()
        return cachedLegalPdfLink.language + '_' + pdfName
    }

    /**
     * With a null body nothing is written and no file is created; otherwise any existing file with
     * this name is truncated and overwritten.
     */
    fun savePdfFileOnCacheDir(pdfName: String, response: Response) {
        val inputStream = response.body?.byteStream()
        val outputPdfFile = File(getCacheDir(), pdfName)
        inputStream?.let { copyInputStreamToFile(outputPdfFile, inputStream) }
    }

    /**
     * use closes both streams even when copying throws, and closing the byte stream also closes
     * the response body, so the 200 path needs no separate close.
     */
    private fun copyInputStreamToFile(file: File, inputStream: InputStream) {
        inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
    }

    /**
     * Chooses the external cache directory while external storage is mounted and the internal one
     * otherwise. The check runs on every call, so two calls can return different directories if
     * the storage state changes between them.
     */
    fun getCacheDir(): File {
        val context = AppInfoHolder.current().applicationContext
        return when {
            Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED -> context.externalCacheDir!!
            else -> context.cacheDir
        }
    }

    /**
     * Stores the links under the app's branding name from AppInfoHolder, not under the brand the
     * request was made for.
     */
    fun storeCachedLegalPdfLinks(cachedLegalPdfLinks: ArrayList<CachedLegalPdfLink>,
                                 cachedStoreManager: CachedLegalDocumentsStoreManager
    ) {
        val projectName: String = getBrandingName()
        cachedStoreManager.storePdfLinks(projectName, cachedLegalPdfLinks.toTypedArray())
    }

    fun getBrandingName(): String{
        return AppInfoHolder.current().branding()
    }


    /**
     * A 200 stores the parsed value even when it is empty, replacing any earlier URL; other codes
     * leave the stored URL unchanged.
     */
    fun manageEventListLegalDocumentResponse(response: Response) {
        when (response.code) {
            200 -> {
                val eventListLink = parseEventListLegalDocumentResponse(response)
                storeEventListLegalDocumentLink(eventListLink)
            }
            404 -> showErrorLog(Exception("404"))
            500 -> showErrorLog(Exception("500 - Internal Server error"))
            else -> showErrorLog(Exception("Unknown fail reason. http code: " + response.code))
        }
        closeResponse(response)
    }

    /**
     * Gives an empty string when there is no body or when the url field is JSON null, and
     * otherwise the field's text.
     */
    fun parseEventListLegalDocumentResponse(response: Response): String {
        var eventListUrl = ""
        response.body?.let {  body ->
            val mapper = ObjectMapperFactory.getObjectMapper()
            val rootNode = mapper.readValue(body.string(), JsonNode::class.java)
            if (!rootNode.get("url").isNull) {
                eventListUrl = rootNode.get("url").asText()
            }
        }
        return eventListUrl
    }

    /**
     * Returns null only when reading or mapping the body throws. A missing body is logged but
     * still gives two empty lists, so the caller clears the store and saves the etag as it would
     * for a 200 that lists nothing.
     */
    fun parseCachedLegalDocumentResponse(response: Response): Pair<ArrayList<CachedLegalDocumentLink>, ArrayList<CachedLegalPdfLink>>? {
        var cachedLegalDocumentLinks = ArrayList<CachedLegalDocumentLink>()
        var cachedLegalPdfLinks = ArrayList<CachedLegalPdfLink>()
        response.body?.let {  body ->
            try {
                val mapper = ObjectMapperFactory.getObjectMapper()

                // Any parse failure, including missing fields in the container, is logged and
                // gives null.
                val rootNode = (mapper.readValue(body.bytes(), CachedLegalDocumentsContainer::class.java))

                // A failure in either parser is also caught below, so the caller never gets one
                // list without the other.
                cachedLegalDocumentLinks = parseCachedLegalDocumentLinks(rootNode.listOfLinks)
                cachedLegalPdfLinks = parseCachedLegalPdfLinks(rootNode.listOfPdf)
            } catch (e: Exception) {
                showErrorLog(e)
                return null
            }
        } ?: showErrorLog(Exception("Legal Document response body is NULL!"))

        // Reached with both lists filled, or both empty when the body was missing.
        return Pair(cachedLegalDocumentLinks, cachedLegalPdfLinks)
    }

    /**
     * Expects an object keyed by document URL whose values map a language to the document's HTML
     * (what PolicyPresenterImpl shows offline). Example: {"u1": {"en": "<p>"}} gives one
     * CachedLegalDocumentLink("u1", [CachedLegalDocumentData("en", "<p>")]).
     */
    fun parseCachedLegalDocumentLinks(listOfLinksJsonNode: JsonNode): ArrayList<CachedLegalDocumentLink> {
        // Adds one CachedLegalDocumentLink per top-level field, in the order the fields appear.
        // Each field value is read as a nested object by parseCachedLegalDocumentData.
        val cachedLegalDocumentLinks = ArrayList<CachedLegalDocumentLink>()
        val listsIterator = listOfLinksJsonNode.fields()
        while (listsIterator.hasNext()) {
            val legalDocumentEntry = listsIterator.next()
            val language = legalDocumentEntry.key
            val htmlDataTranslationsJsonNode = legalDocumentEntry.value

            val cachedLegalDocumentData = parseCachedLegalDocumentData(htmlDataTranslationsJsonNode)
            cachedLegalDocumentLinks.add(CachedLegalDocumentLink(language, cachedLegalDocumentData))
        }
        return cachedLegalDocumentLinks
    }

    /**
     * Turns every field of the object into a CachedLegalDocumentData made of its key and its
     * value's text. A node that is not an object has no fields and gives an empty list.
     */
    fun parseCachedLegalDocumentData(htmlDataTranslationsJsonNode: JsonNode): ArrayList<CachedLegalDocumentData> {
        val cachedLegalDocumentDatas = ArrayList<CachedLegalDocumentData>()

        val htmlDataIterator = htmlDataTranslationsJsonNode.fields()
        while (htmlDataIterator.hasNext()) {
            val htmlDataEntry = htmlDataIterator.next()
            val htmlDataHash = htmlDataEntry.key
            val htmlDataURL = htmlDataEntry.value.asText()

            cachedLegalDocumentDatas.add(CachedLegalDocumentData(htmlDataHash, htmlDataURL))
        }
        return cachedLegalDocumentDatas
    }

    /**
     * A missing listOfPdf gives an empty list, so no PDFs are stored or requested. For example,
     * {"en": "a/terms.pdf", "de": "a/terms_de.pdf"} gives two links in that order, which become
     * the files en_terms.pdf and de_terms_de.pdf.
     */
    fun parseCachedLegalPdfLinks(listOfPdfJsonNode: JsonNode?): ArrayList<CachedLegalPdfLink> {
        listOfPdfJsonNode ?: return ArrayList(0)

        val cachedLegalPdfLinks = ArrayList<CachedLegalPdfLink>()
        val listsIterator = listOfPdfJsonNode.fields()
        while (listsIterator.hasNext()) {
            val legalDocumentEntry = listsIterator.next()
            val language = legalDocumentEntry.key
            val pdfURL = legalDocumentEntry.value.asText()
            cachedLegalPdfLinks.add(CachedLegalPdfLink(language, pdfURL))
        }
        return cachedLegalPdfLinks
    }

    /**
     * Stores each link in turn. On a 200, manageCachedLegalDocumentResponse clears the store just
     * before calling this, so the store holds only links from that response.
     */
    fun storeCachedLegalDocumentLinks(cachedLegalDocumentLinks: ArrayList<CachedLegalDocumentLink>,
                                      cachedStoreManager: CachedLegalDocumentsStoreManager
    ) {
        for (cachedLegalDocumentLink: CachedLegalDocumentLink in cachedLegalDocumentLinks) {
            cachedStoreManager.storeHtmlDocument(cachedLegalDocumentLink)
        }
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background, so a
     * read right after sees the new URL.
     */
    fun storeEventListLegalDocumentLink(eventListDocumentUrl: String) {
        val sharedPreferencesEditor: SharedPreferences.Editor  = sharedPreferences.edit()
        sharedPreferencesEditor.putString(LEGAL_EVENT_LIST_URL_PREF, eventListDocumentUrl)
        sharedPreferencesEditor.apply()
    }

    /**
     * Gives an empty string when no URL has been stored yet.
     */
    fun getStoredEventListLegalDocumentLink(): String? {
        return sharedPreferences.getString(LEGAL_EVENT_LIST_URL_PREF, "")
    }

    fun storeCachedDocumentLegalUrlETag(eTag: String) {
        val sharedPreferencesEditor: SharedPreferences.Editor = sharedPreferences.edit()
        sharedPreferencesEditor.putString(CACHED_LEGAL_DOCUMENTS_ETAG_PREF, eTag)
        sharedPreferencesEditor.apply()
    }

    /**
     * Never returns null: a missing key or a null stored value becomes an empty string, which is
     * then sent as the If-None-Match value.
     */
    fun getCachedDocumentLegalUrlETag(): String {
        return sharedPreferences.getString(CACHED_LEGAL_DOCUMENTS_ETAG_PREF, "") ?: ""
    }

    /**
     * Replaces the whole set rather than adding to it, so callers must pass every accepted id.
     */
    override fun storeAppLegalRequirementsAcceptedIds(legalRequirementIds: Set<String>) {
        val sharedPreferencesEditor: SharedPreferences.Editor = sharedPreferences.edit()
        sharedPreferencesEditor.putStringSet(APP_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF, legalRequirementIds)
        sharedPreferencesEditor.apply()
    }

    /**
     * Returns a copy because the set getStringSet hands back must not be modified; callers may
     * change the result freely. When no set is stored, the result is an empty set.
     */
    override fun getAppLegalRequirementsAcceptedIds(): Set<String> {
        return HashSet<String>(sharedPreferences.getStringSet(APP_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF, null) ?: emptySet())
    }

    /**
     * Kept under a key separate from the app ids, so clearEventLegalRequirementsAcceptedIds
     * removes only the event ids.
     */
    override fun storeEventLegalRequirementsAcceptedIds(legalRequirementIds: Set<String>) {
        val sharedPreferencesEditor: SharedPreferences.Editor = sharedPreferences.edit()
        sharedPreferencesEditor.putStringSet(EVENT_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF, legalRequirementIds)
        sharedPreferencesEditor.apply()
    }

    override fun getEventLegalRequirementsAcceptedIds(): Set<String> {
        return HashSet<String>(sharedPreferences.getStringSet(EVENT_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF, null) ?: emptySet())
    }

    override fun clearEventLegalRequirementsAcceptedIds() {
        val sharedPreferencesEditor: SharedPreferences.Editor = sharedPreferences.edit()
        sharedPreferencesEditor.remove(EVENT_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF)
        sharedPreferencesEditor.apply()
    }

    /**
     * PDF etags live in the store manager, keyed by PDF file name, while the collection etag is
     * kept in preferences.
     */
    fun storeCachedPdfLegalUrlETag(cachedStoreManager: CachedLegalDocumentsStoreManager,
                                   pdfName: String, eTag: String
    ) {
        cachedStoreManager.storeETag(pdfName, eTag)
    }

    fun getCachedPdfLegalUrlETag(cachedStoreManager: CachedLegalDocumentsStoreManager,
                                 pdfName: String
    ): String {
        return cachedStoreManager.getETag(pdfName)
    }

    /**
     * Example: brand b gives baseUrl + legal/documents/b/cache-all; getEventListLegalDocumentsUrl
     * differs only in the last segment.
     */
    fun getCachedLegalDocumentsUrl(brand: String): String {
        return ApiConfig.baseUrl() + CACHED_LEGAL_DOCUMENTS_SERVICE_URL + brand + "/cache-all"
    }

    fun getEventListLegalDocumentsUrl(brand: String): String {
        return ApiConfig.baseUrl() + CACHED_LEGAL_DOCUMENTS_SERVICE_URL + brand + "/event-list"
    }

    /**
     * The !! makes a null body throw inside the try, so it is logged and ends as an empty list,
     * like any mapping error.
     */
    fun parseLegalRequirementsResponse(response: Response): ArrayList<LegalRequirement> {
        try {
            val mapper = ObjectMapperFactory.getObjectMapper()
            val list: LegalRequirements = mapper.readValue(response.body!!.string(), LegalRequirements::class.java)

            return ArrayList(list.getLegalRequirements())
        } catch (e: Exception) {
            showErrorLog(e)
        }

        return ArrayList()
    }

    fun closeResponse(response: Response) {
        response.body?.close()
    }

    /**
     * Failures in the flows that have no caller callback all end here and go no further.
     */
    fun showErrorLog(exception: Exception) {
        ErrorLogger.log(exception)
    }


    companion object {
        /**
         * Names the preferences PreferencesProvider supplies when the constructor's
         * sharedPreferences argument is left out.
         */
        private const val ENCRYPTED_SHARED_PREFERENCES: String = "legal_encrypted_shared_prefs"
        const val APP_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF: String = "reckitt_" + "app_legal_requirements_accepted_ids"
        const val EVENT_LEGAL_DOCUMENTS_ACCEPTED_IDS_PREF: String = "reckitt_" + "event_legal_requirements_accepted_ids"
        const val LEGAL_EVENT_LIST_URL_PREF: String = "reckitt_" + "legal_event_list_url"
        const val CACHED_LEGAL_DOCUMENTS_ETAG_PREF: String = "reckitt_" + "cached_legal_documents_etag"
        const val PLATFORM_HEADER: String = "android"
        const val CACHED_LEGAL_DOCUMENTS_SERVICE_URL: String = "legal/documents/"
        const val LEGAL_REQUIREMENTS_SERVICES_URL: String = "legal/requirements/"
        /**
         * Stored as a PDF's etag when its response had no etag header; makePdfDocumentRequest
         * compares each stored etag against it.
         */
        const val NO_ETAG: String = "no_etag"

        const val ANDROID_VERSION_GET_PARAM: String = "android_version"
    }
}
