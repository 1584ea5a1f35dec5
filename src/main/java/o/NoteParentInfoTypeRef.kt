/*
 * Jackson type token holding NoteParentInfo for the mapper's generic conversion.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.notes.model.NoteParentInfo

class NoteParentInfoTypeRef : TypeReference<NoteParentInfo>()
