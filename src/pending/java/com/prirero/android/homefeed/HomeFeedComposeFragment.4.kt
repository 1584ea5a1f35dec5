package com.prirero.android.homefeed

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.NavHostFragment
import com.reckitt.eventapp.R
import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.helpers.ThemeHelper
import com.prirero.android.models.navdoc.BlocksListNavDoc
import compose.Toolbar
import kotlin.math.roundToInt
import o.`getAnrDetectorExecutorService$dd_sdk_android_release`

class HomeFeedComposeFragment : NavFrg<BlocksListNavDoc>() {

    @Composable
    private fun collapsingToolbarConnection(
        scrollBehaviour: MutableState<Float>,
        toolbarHeight: Float
    ): CollapsingToolbarConnection {
        // remember has no keys, so the connection is built once, and later values of
        // scrollBehaviour or toolbarHeight passed here are ignored.
        return remember {
            CollapsingToolbarConnection(
                scrollBehaviour,
                toolbarHeight
            )
        }
    }

    @OptIn(ExperimentalComposeUiApi::class)
    @Composable
    private fun CollapsingToolbar(
        toolbarHeight: Dp,
        scrollBehaviour: MutableState<Float>,
        blocksStateHolder: BlocksListStateHolder,
        anrGuard: `getAnrDetectorExecutorService$dd_sdk_android_release`
    ) {
        // While search is active, the regular toolbar is replaced entirely by the search field.
        // Both branches use the same theme background colour.
        if (blocksStateHolder.isSearchActive) {
            // Search field shown in place of the toolbar
            val keyboardController = LocalSoftwareKeyboardController.current
            val focusManager = LocalFocusManager.current
            var isSearchFocused by remember { mutableStateOf(false) }
            // Icon, text and cursor colour follow the focus state of the search field
            val elementsColor by derivedStateOf {
                if (isSearchFocused) Color.Black else Color.White
            }

            // This is enabled only while the field has focus. The first back press clears focus,
            // and a later back press falls through to normal navigation.
            BackHandler(isSearchFocused) {
                focusManager.clearFocus()
            }

            val themeHelper: ThemeHelper = this.themeHelper
            // Modifier order matters here. The theme colour fills the full toolbar area, and the
            // 16 dp and 8 dp padding then insets the rounded white field drawn on top of it.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .offset {
                        // The value is read inside the offset lambda, so scroll changes move the
                        // row during layout without recomposing it. For example, -12.6 rounds to
                        // an offset of -13 px.
                        IntOffset(0, scrollBehaviour.value.roundToInt())
                    }
                    .height(toolbarHeight)
                    .background(
                        Color(
                            themeHelper.parseColor(
                                themeHelper.getTheme().default.path("navigation_bar").path("background_color").asText(),
                                -1
                            )
                        ),
                        RectangleShape
                    )
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .background(
                        Color.White.copy(alpha = if (isSearchFocused) 1f else 0.4f),
                        RoundedCornerShape(4.dp)
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {

                Icon(
                    painter = painterResource(id = R.drawable.ic_search),
                    contentDescription = null,
                    modifier = Modifier.padding(start = 8.dp),
                    tint = elementsColor
                )

                // The weight lets the text area take the width left between the search icon and
                // the clear button.
                Box(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(horizontal = 8.dp, vertical = 0.dp)
                        .weight(1f),
                    contentAlignment = Alignment.CenterStart
                ) {

                    // Typing only updates searchText. A search runs only on the IME Done action or
                    // when the field is cleared.
                    BasicTextField(
                        value = blocksStateHolder.searchText.value,
                        onValueChange = {
                            blocksStateHolder.searchText.value = it
                        },
                        modifier = Modifier
                            .fillMaxSize()
                            .heightIn(0.dp, 56.dp)
                            .onFocusChanged {
                                // Focus drives the element colours, the field opacity, the back
                                // handling and the placeholder visibility.
                                isSearchFocused = it.isFocused
                            },
                        textStyle = LocalTextStyle.current.copy(color = elementsColor),
                        keyboardOptions = KeyboardOptions.Default.copy(imeAction = ImeAction.Done),
                        keyboardActions = KeyboardActions(onDone = {
                            keyboardController?.hide()
                            blocksStateHolder.search(anrGuard)
                        }),
                        singleLine = true,
                        maxLines = 1,
                        cursorBrush = SolidColor(elementsColor)
                    )

                    // The placeholder shows only when the text is empty and the field is
                    // unfocused, so it never overlaps typed text or the cursor.
                    if (blocksStateHolder.searchText.value.isEmpty() && !isSearchFocused) {
                        Text(
                            text = "Search",
                            color = elementsColor
                        )
                    }
                }

                // The clear button exists only while there is text to clear.
                AnimatedVisibility(
                    visible = blocksStateHolder.searchText.value.isNotEmpty(),
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    // The text is reset before search runs, so the search sees the empty query.
                    IconButton(
                        onClick = {
                            blocksStateHolder.searchText.value = ""
                            keyboardController?.hide()
                            blocksStateHolder.search(anrGuard)
                        }
                    ) {
                        Icon(
                            imageVector = Icons.Filled.Close,
                            contentDescription = null,
                            tint = elementsColor
                        )
                    }
                }
            }
        } else {
            val themeHelper: ThemeHelper = this.themeHelper
            Toolbar(
                title,
                Color(
                    themeHelper.parseColor(
                        themeHelper.getTheme().default.path("navigation_bar").path("background_color").asText(),
                        -1
                    )
                ),
                Color(this.themeHelper.getNavigationBarTextColor()),
                if (hasNavIcon) {
                    {
                        // This lambda is passed only when hasNavIcon is true. Otherwise Toolbar
                        // gets null.
                        NavHostFragment.findNavController(this).navigateUp()
                    }
                } else null
            )
        }
    }

    companion object
}
