/*
 * Arguments come from newBundleWithPdfFileUriAndNavDoc. onViewCreated sets the action bar title
 * from the nav doc and adds the PdfFragment on first creation only. When the nav doc has an id, it
 * loads that document's annotations into whichever PdfFragment is in the container.
 */
package com.prirero.android.pdf.showpdf

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.prirero.android.models.navdoc.DocumentNavDoc
import com.pspdfkit.ui.PdfFragment
import com.reckitt.eventapp.R
import common.AppLog
import o.AnnotationsTarget
import o.PdfAnnotationsPresenter

/**
 * The PDF screen (`to_fragment_pdf`), opened by LoadPdfFragment once the document's PDF is in the
 * cache: shows the file in the PDF renderer's fragment, under the document's title, and syncs the
 * document's annotations from the event's node into the renderer (PdfAnnotationsPresenter).
 */
class ShowPdfFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_show_pdf, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        val navDoc = args.getSerializable(NAV_DOC_ARG) as? DocumentNavDoc
        navDoc?.title?.let { (activity as? AppCompatActivity)?.supportActionBar?.title = it }
        // On recreation the child fragment manager restores the PdfFragment itself, so replacing
        // it again would reload the file for nothing.
        if (savedInstanceState == null) {
            val uri = args.getParcelable<Uri>(PDF_FILE_URI_ARG)
            childFragmentManager.beginTransaction()
                .replace(R.id.pdf_container, PdfFragment.newInstance(uri))
                .commit()
        }
        // The load runs in the view's lifecycle scope and stops with the view. The target looks up
        // the PdfFragment when annotations are delivered, so a restored fragment also receives
        // them, and nothing happens if the container holds none.
        navDoc?.id?.let { docId ->
            PdfAnnotationsPresenter(PdfAnnotationsPresenter.Session(docId)) { AppLog.log("PDF annotations:", it) }
                .load(viewLifecycleOwner.lifecycleScope, AnnotationsTarget { annotations ->
                    (childFragmentManager.findFragmentById(R.id.pdf_container) as? PdfFragment)?.setAnnotations(annotations)
                })
        }
    }

    companion object {
        private const val PDF_FILE_URI_ARG = "pdf_file_uri_arg"
        private const val NAV_DOC_ARG = "nav_doc_arg"

        /**
         * A null nav doc is stored as null, which leaves the screen with no title change and no
         * annotation load.
         */
        @JvmStatic
        fun newBundleWithPdfFileUriAndNavDoc(pdfFileUri: Uri, navDoc: DocumentNavDoc?): Bundle =
            Bundle().apply {
                putParcelable(PDF_FILE_URI_ARG, pdfFileUri)
                putSerializable(NAV_DOC_ARG, navDoc)
            }
    }
}
