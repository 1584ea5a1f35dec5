package common

/** The participants sheet's name for the first commit's list divider, [o.DividerDecoration]. */
typealias DividerDecoration = o.DividerDecoration
