/*
 * Jackson type token keeping the List<Map<String, Any>> generic type at runtime.
 */
package com.prirero.android.fragments

import com.fasterxml.jackson.core.type.TypeReference

class RowListTypeReference : TypeReference<List<Map<String, Any>>>()
