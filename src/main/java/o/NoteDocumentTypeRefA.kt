/*
 * Subclassing TypeReference lets Jackson resolve the NoteDocument type at runtime.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

class NoteDocumentTypeRefA : TypeReference<NoteDocument>()
