/*
 * TypeReference subclass that carries the ConversationDetails type for Jackson deserialization.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc

class ConversationDetailsTypeRefC : TypeReference<MessageNavDoc.ConversationDetails>()
