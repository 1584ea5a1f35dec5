/*
 * Captures the full generic type BlockInfo<*, *> so Jackson can deserialize it.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

internal class BlockInfoTypeReference : TypeReference<BlockInfo<*, *>>()
