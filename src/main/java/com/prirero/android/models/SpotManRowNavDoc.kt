package com.prirero.android.models

import com.fasterxml.jackson.annotation.JsonTypeInfo
import java.io.Serializable

/**
 * A row of a nav document as the API sends it. Rows placed in the nav bar are left out of the
 * nav list (EnumNavDocView, ProfileViewModel). Decoded through SpotManRowNavDocDeserializer, as
 * itself: the nav docs' "type" choice does not apply to a row.
 */
@JsonTypeInfo(use = JsonTypeInfo.Id.NONE)
open class SpotManRowNavDoc : com.prirero.android.models.navdoc.RowNavDoc(), Serializable {
    var isInNavBar: Boolean = false
}
