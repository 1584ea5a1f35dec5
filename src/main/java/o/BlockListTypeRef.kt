/*
 * Captures the nullable List<BlockInfo> type at runtime for Jackson decoding.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockInfo

class BlockListTypeRef : TypeReference<List<BlockInfo<*, *>?>?>() {
}
