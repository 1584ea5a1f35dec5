package shared

import com.prirero.android.models.AppScriptInfo
import java.util.UUID

/**
 * Action row for loading more items, carrying its own loading flag.
 */
internal data class LoadMoreAction private constructor(
    val label: String,
    val isLoading: Boolean,
    override val action: AppScriptInfo?,
    override val id: String
) : ActionItem(id, action) {

    /**
     * Starts the item not loading and gives it a fresh random UUID string as id.
     */
    constructor(
        label: String,
        action: AppScriptInfo?
    ) : this(
        label,
        false,
        action,
        id = UUID.randomUUID().toString()
    )

}
