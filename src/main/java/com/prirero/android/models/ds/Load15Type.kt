/*
 * A TypeReference for Any, which gives untyped results when used with the mapper.
 */
package com.prirero.android.models.ds

import com.fasterxml.jackson.core.type.TypeReference

class Load15Type : TypeReference<Any>()
