/*
 * A Jackson type token for NoteDocument, passed to readValue or convertValue.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

class NoteDocumentTypeRefB : TypeReference<NoteDocument>()
