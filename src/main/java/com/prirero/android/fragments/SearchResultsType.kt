/*
 * Captures the nullable list-of-nullable-maps type so Jackson can decode search results.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

internal class SearchResultsType : TypeReference<List<Map<String, Any?>?>?>()
