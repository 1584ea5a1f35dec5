package com.prirero.android.helpers

/**
 * The colour roles of the contrast-mode palette; ContrastModeHelper.resolveColor maps each role to its
 * colour (an exhaustive `when`, so these eight roles are all there are).
 */
enum class ContrastModeColor {
    Primary,
    Foreground1,
    Foreground2,
    Background1,
    Background2,
    Background3,
    Background4,
    Background5
}
