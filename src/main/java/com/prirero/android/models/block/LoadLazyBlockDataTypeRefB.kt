/*
 * Provides a Jackson type reference whose target type is Any.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

class LoadLazyBlockDataTypeRefB : TypeReference<Any>()
