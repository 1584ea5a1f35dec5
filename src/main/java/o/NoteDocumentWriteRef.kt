/*
 * Jackson type token that captures NoteDocument, the same type as the other two NoteDocument
 * tokens.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

class NoteDocumentWriteRef : TypeReference<NoteDocument>()
