package common

/**
 * The new-message screen's recipient pick under the name NewMessageNavFragment gives it: the first commit's
 * o.RecipientClickListener (a suggestion picked in the recipient field becomes a recipient chip).
 */
typealias NavItemClickListener = o.RecipientClickListener
