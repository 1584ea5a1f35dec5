/*
 * Subclass type token that keeps List<BottomNavItem> past erasure for Jackson decoding.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem

class BottomNavItemListTypeFour : TypeReference<List<BottomNavItem>>()
