/*
 * Captures the List<FilterCategory> generic type for Jackson, which erasure would otherwise hide.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference

class FilterCategoryListType : TypeReference<List<FilterCategory>>()
