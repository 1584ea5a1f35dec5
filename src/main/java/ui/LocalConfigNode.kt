package ui

import androidx.compose.runtime.staticCompositionLocalOf
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.NullNode

/**
 * The theme node of the screen being composed (its nav doc's entry of the event theme), provided
 * by a Compose screen's root so that the composables below read their colours from it. Without a
 * provider it is an empty node, which the theme readers treat as "nothing set".
 */
val LocalConfigNode = staticCompositionLocalOf<JsonNode> { NullNode.instance }
