/*
 * Draws a horizontal strip of items from an ItemsState, one clickable cell per item, and reports
 * clicks through onItem. Each click passes the state's shared id together with that item's script,
 * so the caller decides what the click changes. The selected look comes only from each item's
 * isSelected flag.
 */
package ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import coil.compose.rememberImagePainter
import com.prirero.android.models.AppScriptInfo

@Composable
fun ItemsContent(state: ItemsState, onItem: (id: String, item: AppScriptInfo) -> Unit) {
    Row(modifier = Modifier.padding(top = 16.dp)) {
        for (item in state.items) {
            // ItemRow extends RowScope, so it can only be called inside a Row like this one, which
            // supplies the weight modifier it uses.
            ItemRow(state.id, item, onItem)
        }
    }
}

@Composable
fun RowScope.ItemRow(
    id: String,
    item: ItemState,
    onItem: (id: String, item: AppScriptInfo) -> Unit,
) {
    // Selected items get a light grey background, the others none
    val backgroundColor = if (item.isSelected) Color(0xFFF2F2F2) else Color.Transparent
    // Equal weights split the width evenly, so three items each get a third; clickable comes
    // before padding, so the padding area also takes clicks.
    Row(
        modifier = Modifier
            .clickable(onClick = { onItem(id, item.script) })
            .background(backgroundColor, CircleShape)
            .padding(8.dp)
            .weight(1f, fill = true),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        val iconUrl = resolveImageUrl(item.iconPath)
        Image(
            painter = rememberImagePainter(iconUrl),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
        )
        // A null label shows as empty text, so the icon still appears.
        Text(item.label ?: "")
    }
}
