package ui

import app.ApiConfig
import com.prirero.android.models.AppScriptInfo
import shared.ImageUrlResolver

/**
 * Declared nowhere in the first commit; written from `ui/ItemsContent`: a row of script items and the
 * id the row reports with each tapped item.
 */
class ItemsState(val id: String, val items: List<ItemState>)

/** One item of the row: the script a tap runs, its icon's path, its label and whether it is selected. */
class ItemState(val script: AppScriptInfo, val iconPath: String?, val label: String?, val isSelected: Boolean)

/** An image path resolved against the backend's base URL; a full URL stays as it is. */
fun resolveImageUrl(path: String?): String? = path?.let { ImageUrlResolver.resolve(it, ApiConfig.baseUrl(), false) }
