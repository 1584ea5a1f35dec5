/*
 * Supplies a Jackson type reference for Any, for use where T is Any.
 */
package com.prirero.android.models.block

import com.fasterxml.jackson.core.type.TypeReference

class LoadLazyBlockDataTypeRefA : TypeReference<Any>()
