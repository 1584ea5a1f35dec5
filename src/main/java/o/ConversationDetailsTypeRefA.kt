/*
 * Captures the ConversationDetails type for Jackson through a TypeReference subclass.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc

class ConversationDetailsTypeRefA : TypeReference<MessageNavDoc.ConversationDetails>()
