/*
 * Builds the Compose screens of a question-and-answer feature and forwards action events to a
 * channel. questionList shows either a centred empty message or a scrolling list of question
 * headers, and it can pin a current question beneath that list. currentQuestionBanner slides a
 * closable card in and out, driven by the view model's visibility flag. questionItem wraps
 * questionHeader in a Card. Every composable reads its palette from LocalQnaColors, and whether a
 * question's pid is null decides both its background shade and where its avatar comes from.
 */
package qna

import android.content.res.Resources
import android.graphics.drawable.Drawable
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import androidx.core.graphics.drawable.toBitmap
import coil.compose.rememberImagePainter
import coil.size.Scale
import com.prirero.android.ui.livestream.model.Question
import java.text.DateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.channels.Channel
import o.AvatarFactory as QuestionAvatars

/**
 * Consumer of ActionEvent values that is bound to a single channel, which it hands on with every
 * event.
 */
class OnAction(
    @JvmField val channel: Channel<ActionEvent>
) : Consumer2<ActionEvent> {
    /**
     * Delegates to action together with the stored channel, so callers only need the event.
     */
    override fun consume(event: ActionEvent) {
        action(this.channel, event)
    }
}

/**
 * Lists questions, optionally with the current one pinned at the bottom, and auto-scrolls when a
 * new question arrives just past the visible end.
 */
@Composable
fun questionList(
    modifier: Modifier = Modifier.fillMaxSize(),
    questions: List<Question>,
    emptyText: String,
    avatarUrl: String,
    onAuthorClick: (String) -> Unit,
    current: Question?
) {
    val colors = LocalQnaColors.current
    // With no questions, no list or pinned item is built, even when current is non-null.
    if (questions.isEmpty()) {
        Text(
            emptyText,
            modifier = Modifier.fillMaxSize().padding(32.dp),
            color = colors.text[0],
            textAlign = TextAlign.Center
        )
    } else {
        ConstraintLayout(modifier) {
            // Two constraint references: one for the pinned current question and one for the list
            // above it.
            val (currentRef, listRef) = createRefs()
            val listState = rememberLazyListState()
            // True while the list shows the end, so a newly added question is scrolled into view
            val scrollToEnd = derivedStateOf {
                // For example, with 10 questions lastIndex is 9, so this holds when item 8 is the
                // last visible one, meaning the newest item was appended just below what the user
                // was already seeing.
                listState.layoutInfo.visibleItemsInfo.lastOrNull()?.index == questions.lastIndex - 1
            }
            LazyColumn(
                modifier = Modifier.constrainAs(listRef) {
                    top.linkTo(parent.top)
                    // Together with fillToConstraints, this makes the list take whatever height
                    // the pinned item leaves, or the full height when nothing is pinned.
                    bottom.linkTo(if (current != null) currentRef.top else parent.bottom)
                    height = Dimension.fillToConstraints
                },
                state = listState
            ) {
                items(questions) { question ->
                    questionHeader(
                        question = question,
                        avatarUrl = avatarUrl,
                        onAuthorClick = onAuthorClick
                    )
                }
            }
            if (current != null) {
                questionItem(
                    modifier = Modifier.constrainAs(currentRef) {
                        top.linkTo(listRef.bottom)
                        bottom.linkTo(parent.bottom)
                    },
                    question = current,
                    avatarUrl = avatarUrl,
                    onAuthorClick = onAuthorClick
                )
            }
            // The effect is keyed on a value that is always true inside this branch, so it
            // relaunches only when the branch leaves composition and enters it again.
            if (scrollToEnd.value) {
                LaunchedEffect(scrollToEnd.value) {
                    listState.animateScrollToItem(questions.lastIndex)
                }
            }
        }
    }
}

@Composable
fun currentQuestionBanner(
    modifier: Modifier,
    viewModel: QnaViewModel,
    state: CurrentQuestionState?,
    onAuthorClick: (String) -> Unit,
    scope: ColumnScope
) {
    // The banner needs both the view model flag and a non-null question to be shown.
    val question = state?.question
    scope.AnimatedVisibility(
        visible = viewModel.isCurrentQuestionVisible.value && question != null,
        modifier = modifier,
        enter = slideInVertically(initialOffsetY = { -it }),
        exit = slideOutVertically()
    ) {
        questionItem(
            modifier = Modifier.padding(16.dp).fillMaxWidth(),
            showClose = true,
            question = question,
            avatarUrl = state?.avatarUrl ?: "",
            onAuthorClick = onAuthorClick,
            onClose = { viewModel.hideCurrentQuestion() }
        )
    }
}

@Composable
fun questionItem(
    modifier: Modifier = Modifier.fillMaxWidth(),
    showClose: Boolean = false,
    question: Question?,
    avatarUrl: String,
    onAuthorClick: (String) -> Unit,
    onClose: () -> Unit = {}
) {
    val colors = LocalQnaColors.current
    // Same pid rule that questionHeader uses, so the card and its header get the same shade when
    // no explicit colour is passed.
    val backgroundColor = if (question?.pid == null) colors.background[1] else colors.background[0]
    // The closable banner uses the medium theme shape, and the pinned list item uses the small
    // one.
    val shape = if (showClose) MaterialTheme.shapes.medium else MaterialTheme.shapes.small
    Card(
        modifier = modifier,
        shape = shape,
        backgroundColor = backgroundColor,
        contentColor = Color.Transparent,
        elevation = 8.dp
    ) {
        // Animates size changes of the card content, for example when the question text changes
        // length.
        Box(Modifier.animateContentSize()) {
            if (question != null) {
                questionHeader(
                    question = question,
                    isHighlighted = true,
                    avatarUrl = avatarUrl,
                    backgroundColor = Color.Transparent,
                    onAuthorClick = onAuthorClick
                )
            }
            // The button overlays the header's top end inside the Box rather than taking up layout
            // space of its own.
            if (showClose) {
                IconButton(
                    onClick = onClose,
                    modifier = Modifier.align(Alignment.TopEnd)
                ) {
                    Icon(Icons.Filled.Close, contentDescription = null, tint = colors.text[0])
                }
            }
        }
    }
}

@Composable
fun questionHeader(
    question: Question,
    isHighlighted: Boolean = false,
    avatarUrl: String,
    modifier: Modifier = Modifier.fillMaxWidth(),
    backgroundColor: Color? = null,
    onAuthorClick: (String) -> Unit
) {
    val translator = LocalTranslator.current
    val colors = LocalQnaColors.current
    // The avatar bitmap is rebuilt only when the question changes. Its 32dp size is converted with
    // the system display density, so at a density of 2.75 it is 88 by 88 pixels.
    val avatar = remember(question) {
        val bitmap = (QuestionAvatars.create(question) as Drawable).toBitmap(
            (Resources.getSystem().displayMetrics.density * 32.0f).toInt(),
            (Resources.getSystem().displayMetrics.density * 32.0f).toInt()
        )
        bitmap.asImageBitmap()
    }
    // Uses the default locale's date and time style.
    val dateFormat = DateFormat.getDateTimeInstance()
    // sent is in seconds
    val date = Date(question.sent * 1000L)
    Box(
        modifier
            .background(
                backgroundColor
                    ?: if (question.pid == null) colors.background[1] else colors.background[0],
                RectangleShape
            )
            .padding(16.dp)
    ) {
        Column(Modifier.fillMaxWidth()) {
            // Highlighted headers get a small accent-coloured, uppercased badge above the author
            // row.
            if (isHighlighted) {
                Text(
                    translator.translate("qna.answering_now").uppercase(Locale.ROOT),
                    modifier = Modifier
                        .padding(bottom = 8.dp)
                        .background(colors.accent[0], RoundedCornerShape(4.dp))
                        .padding(4.dp),
                    color = Color.White,
                    fontSize = 10.sp
                )
            }
            Row {
                val avatarModifier = Modifier.size(32.dp).align(Alignment.CenterVertically)
                // Without a pid, the avatar is loaded from avatarUrl and clipped to a circle. With
                // a pid, the locally generated bitmap is drawn unclipped.
                if (question.pid == null) {
                    Image(
                        painter = rememberImagePainter(
                            data = avatarUrl,
                            builder = { scale(Scale.FILL) }
                        ),
                        contentDescription = "",
                        modifier = avatarModifier.clip(CircleShape)
                    )
                } else {
                    Image(
                        bitmap = avatar,
                        contentDescription = "",
                        modifier = avatarModifier
                    )
                }
                // The 40dp end padding, plus the outer 16dp, leaves 56dp at the end, where
                // questionItem can overlay its close button.
                Column(Modifier.weight(1f, true).padding(start = 8.dp, end = 40.dp)) {
                    Text(
                        question.participant ?: translator.translate("qna.input.anonymous"),
                        modifier = modifier.clickable {
                            val pid = question.pid
                            // Clicks on the author name do nothing for questions without a pid.
                            if (pid != null) {
                                onAuthorClick(pid)
                            }
                        },
                        color = colors.text[0],
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                    Text(
                        dateFormat.format(date),
                        color = colors.text[1],
                        fontSize = 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }
            // The question text has no line limit, so it wraps in full, unlike the single-line
            // name and date.
            Text(
                question.question,
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                color = colors.text[0]
            )
        }
    }
}
