/*
 * Stand-in (PSPDFKit, the PDF renderer, is not served): names o/AnnotationEditingToolbar gives the renderer's classes
 * that other copies name otherwise: a toolbar item view is the contextual toolbar item, the undo manager is the undo
 * history PdfFragment.getUndoManager() gives.
 */
package o

typealias ToolbarItemView = com.pspdfkit.ui.toolbar.ContextualToolbarMenuItem

typealias UndoManager = UndoHistory
