package o

import com.prirero.android.models.Recipient

/** The recipient field of the new-message screen: a picked suggestion is handed to its listener. */
interface RecipientAutocomplete {
    interface Listener {
        fun addRecipient(recipient: Recipient)
    }
}
