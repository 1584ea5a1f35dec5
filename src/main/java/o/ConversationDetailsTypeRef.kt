/*
 * Type token that keeps MessageNavDoc.ConversationDetails for Jackson's generic conversion calls.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.navdoc.MessageNavDoc

class ConversationDetailsTypeRef : TypeReference<MessageNavDoc.ConversationDetails>()
