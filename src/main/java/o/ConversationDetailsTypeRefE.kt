/*
 * TypeReference subclass that records the ConversationDetails type for Jackson's mapper.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc

class ConversationDetailsTypeRefE : TypeReference<MessageNavDoc.ConversationDetails>()
