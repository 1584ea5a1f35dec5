/*
 * Captures the generic type List<BottomNavItem> so Jackson can deserialize JSON into it.
 */
package com.prirero.android.bottombar

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.bottombar.data.BottomNavItem

@Suppress("RemoveRedundantQualifierName")
class BottomNavItemListReference : TypeReference<List<BottomNavItem>>()
