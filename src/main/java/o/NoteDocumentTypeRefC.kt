/*
 * A TypeReference subclass that gives Jackson NoteDocument as the target type.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

class NoteDocumentTypeRefC : TypeReference<NoteDocument>()
