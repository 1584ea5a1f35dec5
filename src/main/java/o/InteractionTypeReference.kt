/*
 * Jackson type token that carries the Interaction type for generic deserialization.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.ui.livestream.model.Interaction

class InteractionTypeReference : TypeReference<Interaction>()
