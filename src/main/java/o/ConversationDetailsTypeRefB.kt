/*
 * Anonymous-subclass TypeReference that keeps ConversationDetails as a generic type for Jackson.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc

class ConversationDetailsTypeRefB : TypeReference<MessageNavDoc.ConversationDetails>()
