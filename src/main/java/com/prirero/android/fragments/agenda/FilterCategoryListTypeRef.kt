/*
 * Type token keeping List<FilterCategory> visible to Jackson at runtime despite erasure.
 */
package com.prirero.android.fragments.agenda

import com.fasterxml.jackson.core.type.TypeReference

class FilterCategoryListTypeRef : TypeReference<List<FilterCategory>>()
