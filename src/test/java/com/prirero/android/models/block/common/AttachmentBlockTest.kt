package com.prirero.android.models.block.common

import android.app.Application
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.widget.ImageView
import com.prirero.android.PrireRoActivity
import com.prirero.android.fragments.dialogs.feed.CameraDialogFragment
import com.prirero.android.fragments.BlockInfoDecodingFlow
import com.prirero.android.fragments.BlocksNavFragmentLoadTypeRef
import com.reckitt.eventapp.R
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import shared.AppGraph

// An attachment block as a blocks screen builds it (its view from the block's layout, its holder,
// its embedded content): with nothing picked yet it shows the gallery tile (no camera on this
// device), hides the preview, sends an empty input, and its remove button falls back to the
// generic label when the photo label is empty. Picking a picture runs into setImagePreviewMode's
// integrity check (hidden class, fails by design). No event is active (with one, RenderValues stops the
// creator by design, see HomeFeedTest).
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AttachmentBlockTest {
    @Test
    fun anEmptyAttachmentShowsItsPickerAndSendsNothing() = runBlocking {
        AppGraph.eventSession().activeEvent = null
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val response = """[{"id": "a", "type": "block_common_attach_image_preview", "block_input_key": "photo",
                "embedded_block_data": {"content": {"remove_label": "Remove", "remove_photo_label": "",
                    "remove_video_label": "Drop video", "video_max_length": 30}}}]"""
            val info = BlockInfoDecodingFlow(flowOf(response), BlocksNavFragmentLoadTypeRef()).first()[0] as AttachmentBlockInfo
            val view = LayoutInflater.from(activity).inflate(R.layout.block_attachment, FrameLayout(activity), false) as ViewGroup
            val holder = AttachmentBlockCreator.AttachmentViewHolder(view)
            val creator = AttachmentBlockCreator()
            creator.initInfo(info)
            creator.withViewHolder(holder)

            creator.setupBlockView()

            assertEquals(View.VISIBLE, holder.mPickerLayout.visibility)
            assertEquals(View.GONE, holder.mPreviewLayout.visibility)
            assertEquals(View.GONE, holder.rlCamera.visibility)
            assertEquals(emptyMap<String, Any>(), holder.inputValue)
            val content = info.getEmbeddedBlockData().content
            assertEquals("Remove", creator.getRemoveImageLabel(content))
            assertEquals("Drop video", creator.getRemoveVideoLabel(content))
            assertEquals(30, content.videoMaxLength)
        }
    }

    // A picked picture in the preview, placed as placePreviewImage places it (its bitmap, and the path of its
    // re-encoded file as the tag; setImagePreviewMode's integrity check before it stops the pick by design),
    // is sent as a JPEG with its size.
    @Test
    fun aPickedPictureIsSentWithItsSize() {
        AppGraph.eventSession().activeEvent = null
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val view = LayoutInflater.from(activity).inflate(R.layout.block_attachment_elevated, FrameLayout(activity), false) as ViewGroup
            val holder = AttachmentBlockCreator.AttachmentViewHolder(view)

            holder.mImage.setImageBitmap(Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888))
            holder.mImage.tag = "/cache/stand-photo.jpg"

            assertEquals(mapOf("contentType" to "image/jpeg", "data" to "/cache/stand-photo.jpg",
                "size" to mapOf("image_height" to 48, "image_width" to 64)), holder.inputValue)
        }
    }

    // The camera dialog opened from the camera tile shows the screen behind it, which it takes out of
    // its arguments, so the state saved when the app goes to the background does not carry the bitmap.
    @Test
    fun theCameraDialogKeepsTheScreenBehindItOutOfItsSavedArguments() {
        Robolectric.buildActivity(PrireRoActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            val screen = Bitmap.createBitmap(32, 24, Bitmap.Config.ARGB_8888)
            val dialog = CameraDialogFragment().apply {
                arguments = Bundle().apply { putParcelable(CameraDialogFragment.ARG_CLIPPING_BACKGROUND, screen) }
            }
            dialog.showNow(activity.supportFragmentManager, "FeedCameraDialog")

            assertFalse(dialog.requireArguments().containsKey(CameraDialogFragment.ARG_CLIPPING_BACKGROUND))
            val background = (dialog.requireView() as ViewGroup).getChildAt(0) as ImageView
            assertSame(screen, (background.drawable as BitmapDrawable).bitmap)
        }
    }
}
