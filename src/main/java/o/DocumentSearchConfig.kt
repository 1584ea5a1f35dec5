/*
 * Bundles a document handle, a PdfConfiguration and SearchSettings for the search result handler.
 * The settings are built from a fresh builder's default values.
 */
package o

import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.internal.ik
import com.pspdfkit.internal.ld

class DocumentSearchConfig(d: DocumentHandle, config: PdfConfiguration) {
    @JvmField internal val document: ld
    val settings: SearchSettings
    internal val configuration: PdfConfiguration

    init {
        ik.a(d, "document")
        ik.a(config, "configuration")
        // Casting to ld throws ClassCastException if the handle is any other type.
        document = d as ld
        val builder = SearchSettings.Builder()
        // The fifth argument is always false, whatever the builder holds.
        settings = SearchSettings(builder.searchOptions,
                builder.itemReceiver, builder.previewLength, builder.resultLimit, false, builder
                .annotationTypes)
        configuration = config
    }
}
