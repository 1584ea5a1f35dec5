/*
 * Captures the full generic list-of-maps type for Jackson deserialization.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

class MapListTypeReference : TypeReference<List<Map<String, Any?>>>()
