package o

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The video call screen's root (layout activity_video_call): it holds the call's navigation host,
 * and its visible bounds and size are what picture-in-picture shows.
 */
class VideoContainerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
