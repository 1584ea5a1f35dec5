package common

/** The properties of a screen's analytics event: the document shown and whether it may be tracked. */
open class NavigationBaseProperty : TimingProperties() {
    var documentId: String? = null
    var analyticDocumentId: String? = null
    var documentType: String? = null
    var doNotTrack: Boolean = false
}
