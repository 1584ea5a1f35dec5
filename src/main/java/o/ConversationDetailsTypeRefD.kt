/*
 * Captures ConversationDetails as a Jackson type reference by subclassing TypeReference.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc

class ConversationDetailsTypeRefD : TypeReference<MessageNavDoc.ConversationDetails>()
