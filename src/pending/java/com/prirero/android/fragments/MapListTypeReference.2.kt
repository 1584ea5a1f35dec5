/*
 * Jackson TypeReference that captures List<Map<String, Any?>>, so conversions keep the generic
 * element types.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

class MapListTypeReference : TypeReference<List<Map<String, Any?>>>()
