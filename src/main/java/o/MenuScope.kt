package o

import androidx.compose.foundation.layout.ColumnScope

/** `o/ItemListLambda`'s name for the scope a drop-down menu's items are laid out in: a column. */
typealias MenuScope = ColumnScope
