/*
 * Subclassing TypeReference keeps ConversationDetails available at runtime for Jackson
 * deserialization.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc.ConversationDetails

internal class ConversationDetailsType : TypeReference<ConversationDetails>()
