package common

/** The properties of a share-document event: the shared document's id. */
class ShareProperties : EventProperties() {
    var documentId: String? = null
}
