/*
 * Jackson type token for decoding a nullable list of BottomNavItem.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem

class BottomNavItemListReference : TypeReference<List<BottomNavItem>?>()
