package o

/** `o.CenterSnapHelper`'s base: recyclerview's `SnapHelper` (rule 1: the class under another name). */
typealias SnapHelperBase = androidx.recyclerview.widget.SnapHelper
