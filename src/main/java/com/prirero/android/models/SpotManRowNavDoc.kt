package com.prirero.android.models

import java.io.Serializable

/**
 * A row of a nav document as the API sends it. Rows placed in the nav bar are left out of the
 * nav list (EnumNavDocView, ProfileViewModel). Decoded through SpotManRowNavDocDeserializer.
 */
open class SpotManRowNavDoc : Serializable {
    var isInNavBar: Boolean = false
}
