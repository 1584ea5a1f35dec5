/*
 * Jackson type token that holds the full NoteDocument generic type for mapper conversion.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteDocument

class NoteDocumentReadRef : TypeReference<NoteDocument>()
