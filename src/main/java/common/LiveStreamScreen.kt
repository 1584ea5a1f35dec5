package common

import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.prirero.android.ui.livestream.LiveStreamUiState
import com.prirero.android.ui.livestream.LiveStreamViewModel
import com.reckitt.eventapp.R
import kotlinx.coroutines.launch
import o.throttledPostAction
import qna.CurrentQuestionState
import qna.QnaViewModel
import qna.currentQuestionBanner
import qna.questionList

/**
 * Declared nowhere in the first commit under this name and form (the decompiled `o/LiveStreamScreen`
 * is another screen's compiled body, not callable from source); written from `LiveStreamComposeContent`
 * and the view model it hands in: the live stream's title, its state, the running poll, the
 * highlighted question and the others (or the empty-Q&A text) in the first commit's Q&A views, the screen's messages (a tap removes
 * one), a question dialog ([LiveStreamScreenState.dialogOpened]) that posts through the view model's
 * rate limit, and the buttons that close, shrink into picture-in-picture and open the stream's page.
 */
@Composable
fun LiveStreamScreen(
    viewModel: LiveStreamViewModel,
    screenState: LiveStreamScreenState,
    onBackPressed: () -> Unit,
    onFinish: () -> Unit,
    onPipMode: () -> Unit,
    onRedirect: (Uri) -> Unit,
    onPrireRoUrl: (String) -> Unit
) {
    val state by viewModel.pollState.collectAsState()
    val messages by viewModel.messages.collectAsState()
    Column(Modifier.fillMaxSize().background(LocalGradientBrush.current).padding(16.dp)) {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            Action(stringResource(R.string.live_stream_close), onBackPressed)
            Action(stringResource(R.string.live_stream_picture_in_picture), onPipMode)
        }
        when (val content = state) {
            LiveStreamUiState.Loading -> BasicText(stringResource(R.string.live_stream_loading))
            is LiveStreamUiState.Content -> {
                content.title?.let { BasicText(it) }
                if (content.ended) {
                    BasicText(stringResource(R.string.live_stream_ended))
                    Action(stringResource(R.string.live_stream_leave), onFinish)
                }
                content.poll?.pollExecution?.type?.let { BasicText(stringResource(R.string.live_stream_poll, it.name)) }
                // The Q&A views of qna/OnAction: the highlighted question in its banner (until closed),
                // the others in the list (or the empty-Q&A text). The first commit names no screen that
                // a tap on an asker's name opens, so it opens none.
                val current = content.highlightedQuestion
                val qna = remember(current?.id) { QnaViewModel() }
                currentQuestionBanner(Modifier, qna, current?.let { CurrentQuestionState(it, "") }, {}, this)
                Box(Modifier.weight(1f)) {
                    questionList(
                        Modifier.fillMaxSize(), content.questions.filter { it.id != current?.id },
                        content.emptyQnaMessage.orEmpty(), "", {}, null
                    )
                }
                if (content.url.isNotEmpty()) {
                    Action(stringResource(R.string.live_stream_open_page)) {
                        if (content.url.startsWith("prirero:")) onPrireRoUrl(content.url) else onRedirect(Uri.parse(content.url))
                    }
                }
                if (!content.ended && !screenState.dialogOpened.value) {
                    Action(stringResource(R.string.live_stream_ask)) { screenState.dialogOpened.value = true }
                }
            }
        }
        messages.forEach { message -> Action(message.text) { viewModel.removeItem(message.id) } }
        if (screenState.dialogOpened.value) QuestionDialog(viewModel, screenState)
    }
}

/** The question input: Send posts the text (unless blank) and closes it, Cancel closes it. */
@Composable
private fun QuestionDialog(viewModel: LiveStreamViewModel, screenState: LiveStreamScreenState) {
    val text = remember { mutableStateOf("") }
    BasicTextField(text.value, { text.value = it }, Modifier.fillMaxWidth().background(androidx.compose.ui.graphics.Color.White).padding(8.dp))
    Row {
        Action(stringResource(R.string.live_stream_cancel)) { screenState.dialogOpened.value = false }
        Action(stringResource(R.string.live_stream_send)) {
            val question = text.value.trim()
            screenState.dialogOpened.value = false
            // The post outlives the dialog, which leaves the composition as it closes.
            if (question.isNotEmpty()) viewModel.viewModelScope.launch { viewModel.throttledPostAction(question, false) }
        }
    }
}

@Composable
private fun Action(label: String, onClick: () -> Unit) =
    BasicText(label, Modifier.clickable(onClick = onClick).padding(8.dp))
