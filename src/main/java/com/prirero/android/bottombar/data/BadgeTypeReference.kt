/*
 * Singleton type token that lets Jackson deserialize JSON into Badge.
 */
package com.prirero.android.bottombar.data

import com.fasterxml.jackson.core.type.TypeReference

object BadgeTypeReference: TypeReference<Badge>()
