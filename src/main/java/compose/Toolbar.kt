/*
 * Draws a fixed-height top bar as one Compose row: an optional back arrow, then a single-line
 * title, both tinted with the given content colour over the given background. Only whether a
 * navigation callback is passed decides if the arrow shows, and a null title shows as empty text.
 */
package compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.reckitt.eventapp.R

/**
 * The Compose screens' top bar (HomeFeedComposeFragment): the screen title on the theme's
 * navigation bar colours, with a back arrow in front when a navigation action is given.
 */
@Composable
fun Toolbar(
    title: String?,
    backgroundColor: Color,
    contentColor: Color,
    onNavigationClick: (() -> Unit)?
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(56.dp)
            .background(backgroundColor),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With a null callback there is no back button at all, so the title starts at the row's
        // left edge plus its own 16 dp padding.
        if (onNavigationClick != null) {
            IconButton(onClick = onNavigationClick) {
                // With no content description, accessibility services read no label for the arrow.
                Icon(
                    painter = painterResource(id = R.drawable.abc_ic_ab_back_material),
                    contentDescription = null,
                    tint = contentColor
                )
            }
        }
        // The 16 dp padding applies on both sides whether or not the arrow comes first, and a long
        // title is cut to one line with an ellipsis.
        Text(
            text = title ?: "",
            modifier = Modifier.padding(horizontal = 16.dp),
            color = contentColor,
            fontSize = 20.sp,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}
