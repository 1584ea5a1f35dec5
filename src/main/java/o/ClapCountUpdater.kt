/*
 * Converts a raw payload map into an Interaction and pushes its clap count into the reactions
 * sync; conversion errors are reported rather than thrown.
 */
package o

import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.ui.livestream.model.Interaction
import com.prirero.android.utils.ObjectMapperFactory
import common.ErrorReporter

/**
 * Handles updating the clap count on the ReactionsSync object.
 */
internal class ClapCountUpdater(
    private val payload: Map<String, Any>,
    private val sync: ReactionsSync
) {
    fun update() {
        try {
            val interaction: Interaction? = ObjectMapperFactory.getObjectMapper().convertValue(payload, object : TypeReference<Interaction>() {})
            if (interaction != null) {
                // Missing reactions or claps still update the sync, with zero.
                val claps = interaction.reactions?.claps ?: 0
                sync.updateClaps(claps)
            }
        } catch (error: Exception) {
            ErrorReporter.report(error)
        }
    }
}
