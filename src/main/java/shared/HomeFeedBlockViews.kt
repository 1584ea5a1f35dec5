package shared

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.rememberAsyncImagePainter
import com.prirero.android.models.AppScriptInfo

/**
 * The home feed's block composables (HomeFeedComposeFragment.toComposable): each shows its block's
 * title, texts and image, and a tap runs the block's action through onAction (the script name is
 * the block's kind, the info its action). Video and live stream blocks show their picture and hand
 * the tap on the same way; their players are the video and stream screens the action opens.
 */
object ActionBlockViews {
    @Composable
    fun render(block: ActionBlock, onAction: (String, AppScriptInfo?) -> Unit, modifier: Modifier?) {
        BlockColumn(modifier ?: Modifier, "action", block.action, onAction) { Title(block.title) }
    }
}

object CardBlockViews {
    @Composable
    fun render(block: CardBlock, onAction: (String, AppScriptInfo?) -> Unit) {
        BlockColumn(Modifier, "card", block.action, onAction) {
            Picture(block.imageUrl)
            Title(block.title)
            block.text?.let { Text(it, Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) }
        }
    }
}

object ListBlockViews {
    @Composable
    fun render(block: ListBlock, onAction: (String, AppScriptInfo?) -> Unit) {
        BlockColumn(Modifier, "list", block.action, onAction) {
            Title(block.title)
            block.rows.forEach { Text(it, Modifier.padding(horizontal = 16.dp, vertical = 4.dp)) }
        }
    }
}

object VideoBlockViews {
    /** inParallaxDoc: the block sits in a nav doc with a collapsing toolbar (the picture then fills the width). */
    @Composable
    fun render(
        block: VideoBlock,
        onAction: (String, AppScriptInfo?) -> Unit,
        onAnalytics: (com.prirero.android.utils.analytics.events.LiveStreamEvent) -> Unit,
        selectedPostId: String,
        inParallaxDoc: Boolean
    ) {
        BlockColumn(Modifier, "video", block.action, onAction) {
            Picture(block.thumbnailUrl)
            Title(block.title)
        }
    }
}

object StreamBlockViews {
    @Composable
    fun render(
        block: StreamBlock,
        onAction: (String, AppScriptInfo?) -> Unit,
        onAnalytics: (com.prirero.android.utils.analytics.events.LiveStreamEvent) -> Unit,
        selectedPostId: String,
        inParallaxDoc: Boolean
    ) {
        BlockColumn(Modifier, "stream", block.action, onAction) {
            Picture(block.thumbnailUrl)
            Title(block.title)
        }
    }
}

@Composable
private fun BlockColumn(
    modifier: Modifier,
    kind: String,
    action: AppScriptInfo?,
    onAction: (String, AppScriptInfo?) -> Unit,
    content: @Composable () -> Unit
) {
    val clickable = if (action != null) Modifier.clickable { onAction(kind, action) } else Modifier
    Column(modifier.fillMaxWidth().then(clickable).padding(vertical = 8.dp)) { content() }
}

@Composable
private fun Title(title: String?) {
    if (title != null) Text(title, Modifier.padding(horizontal = 16.dp, vertical = 4.dp), fontSize = 16.sp)
}

@Composable
private fun Picture(url: String?) {
    if (url != null) {
        Image(
            rememberAsyncImagePainter(url), null,
            Modifier.fillMaxWidth().aspectRatio(16f / 9f), contentScale = ContentScale.Crop
        )
    }
}
