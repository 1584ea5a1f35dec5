/*
 * Jackson type token for NoteDocument that NoteFirstLoader passes to NoteDocumentFlow with the
 * responses.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

class NoteDocumentTypeRef : TypeReference<NoteDocument>()
