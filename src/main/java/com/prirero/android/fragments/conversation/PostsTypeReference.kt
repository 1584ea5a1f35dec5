/*
 * Keeps the generic type List<Map<String, Any?>> so Jackson can decode post lists into it.
 */
package com.prirero.android.fragments.conversation

import com.fasterxml.jackson.core.type.TypeReference

class PostsTypeReference : TypeReference<List<Map<String, Any?>>>()
