/*
 * Keeps the full generic type List<Map<String, Any>> for Jackson decoding calls.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

class MapListTypeReference : TypeReference<List<Map<String, Any>>>()
