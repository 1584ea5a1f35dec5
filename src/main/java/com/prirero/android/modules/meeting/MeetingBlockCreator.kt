/*
 * Fills a meeting block's view holder from MeetingContent: title, location, date, time range, a
 * response-status badge and participant avatars. setupBlockView drives the flow, turning
 * epoch-second times into text, mapping the status string onto MeetingStatusType, and building an
 * AvatarLayout. That layout is placed into rightLinearLayout straight away, while image avatars
 * are appended by AvatarLoadingListener whenever ImageLoader calls it back. themeBlockView styles
 * the same views separately.
 */
package com.prirero.android.modules.meeting

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.reckitt.eventapp.R
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.Themer
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.NewBlockCreator
import com.prirero.android.modules.meeting.data.MeetingContent
import com.prirero.android.modules.meeting.data.MeetingParticipant
import common.AvatarLayout
import common.BitmapUtils
import o.CircleImageView
import common.ImageLoader
import common.App
import java.text.DateFormat
import java.util.Date
import java.util.concurrent.TimeUnit
import org.joda.time.DateTime
import org.joda.time.base.AbstractDateTime

/**
 * Views are reached through viewHolder and data through blockContent, so both must be set before
 * setupBlockView runs.
 */
class MeetingBlockCreator : NewBlockCreator<MeetingContent, MeetingBlockCreator.MeetingBlockViewHolder>() {

    /**
     * Returns this so that calls can be chained.
     */
    override fun setupBlockView(): MeetingBlockCreator {
        super.setupBlockView()

        val context = App.instance()
        viewHolder.titleTextView.text = blockContent.title
        viewHolder.statusImageView.background = context.resources.getDrawable(R.drawable.circle, null)
        MeetingBlockViewHolder.bindText(blockContent.location, viewHolder.locationTextView)
        MeetingBlockViewHolder.bindText(getDateFormatted(blockContent), viewHolder.dateTextView)
        MeetingBlockViewHolder.bindText(getStartAndEndTimeFormatted(blockContent), viewHolder.timeTextView)

        // The status is matched against the enum labels ignoring case, so "Yes" gives YES, while
        // null or an unlisted word such as "pending" falls back to UNKNOWN.
        val meetingStatus: MeetingStatusType =
            MeetingStatusType.values().firstOrNull { it.label.equals(blockContent.status, ignoreCase = true) }
                ?: MeetingStatusType.UNKNOWN
        updateStatusImage(meetingStatus)

        val participantsContainer = AvatarLayout(context)
        addParticipantsAvatar(participantsContainer, blockContent.participants)

        return this
    }

    /**
     * MAYBE and every other status share the same values, so UNKNOWN is drawn exactly like MAYBE.
     */
    fun updateStatusImage(meetingStatusType: MeetingStatusType) {
        when (meetingStatusType) {
            MeetingStatusType.YES -> setBackgroundTintAndImageDrawable(2131099796, R.drawable.ic_check)
            MeetingStatusType.NO -> setBackgroundTintAndImageDrawable(2131100041, R.drawable.ic_cross)
            MeetingStatusType.MAYBE -> setBackgroundTintAndImageDrawable(2131099794, R.drawable.ic_question_mark)
            else -> setBackgroundTintAndImageDrawable(2131099794, R.drawable.ic_question_mark)
        }
    }

    /**
     * Both arguments are resource ids: the first is tinted onto the badge background and the
     * second is drawn as its image.
     */
    fun setBackgroundTintAndImageDrawable(backgroundColor: Int, drawableRes: Int) {
        val context = App.instance()

        viewHolder.statusImageView?.backgroundTintList = ColorStateList.valueOf(context.resources.getColor(backgroundColor))
        viewHolder.statusImageView?.setImageDrawable(context.resources.getDrawable(drawableRes, null))
    }

    /**
     * Returns null unless both times are positive, so the time view is hidden. The epoch seconds
     * go through Joda DateTime in the default zone, so start 09:05 and end 10:30 give "09:05 -
     * 10:30".
     */
    fun getStartAndEndTimeFormatted(blockContent: MeetingContent): String? {
        val meetingContent = blockContent.takeIf { it.startTime > 0 && it.endTime > 0 } ?: return null

        val startTime: AbstractDateTime = DateTime(TimeUnit.SECONDS.toMillis(meetingContent.startTime))
        val endTime: AbstractDateTime = DateTime(TimeUnit.SECONDS.toMillis(meetingContent.endTime))

        return formatTime(startTime.hourOfDay, startTime.minuteOfHour) +
            " - " +
            formatTime(endTime.hourOfDay, endTime.minuteOfHour)
    }

    /**
     * A positive startTime is rendered as a long-style date in the default locale. Otherwise null
     * is returned and bindText hides the view.
     */
    fun getDateFormatted(blockContent: MeetingContent): String? {
        return blockContent.takeIf { it.startTime > 0 }?.let {
            DateFormat.getDateInstance(DateFormat.LONG)
                .format(Date(TimeUnit.SECONDS.toMillis(it.startTime)))
        }
    }

    /**
     * Zero-pads both parts to two digits, so (9, 5) becomes "09:05".
     */
    fun formatTime(hours: Int, minutes: Int): String {
        return String.format("%02d:%02d", hours, minutes)
    }

    /**
     * Adds one image avatar per participant whose picture ImageLoader has fetched.
     */
    private class AvatarLoadingListener(
        private val avatarLayout: AvatarLayout,
        private val participant: MeetingParticipant
    ) : ImageLoader.Listener() {

        /**
         * A failed load shows only the first letter of the first name, not the two-letter initials
         * used for blank URLs.
         */
        override fun onLoadingFailed(e: Exception?) {
            avatarLayout.addInitials(participant.name.firstOrNull()?.toString() ?: "?") // On avatar load error - add participant's name's initial avatar instead
        }

        override fun onLoadingComplete(resource: Drawable?) {
            val bitmap = BitmapUtils.toBitmap(resource)
            // The count is raised before the limit check. Once the limit is reached, the overflow
            // indicator is added and this participant's image is dropped.
            avatarLayout.avatarCount++
            if (avatarLayout.hasReachedMaxAvatars()) {
                avatarLayout.addOverflowIndicator()
                return
            }
            val avatarView = CircleImageView(avatarLayout.avatarContext)
            avatarView.id = View.generateViewId()
            avatarView.scaleType = ImageView.ScaleType.CENTER_CROP
            avatarView.layoutParams = avatarLayout.createAvatarLayoutParams()
            avatarView.setCornerRadius(30f)
            avatarView.setBorderWidth(2f)
            avatarView.setBorderColor(Color.WHITE)
            if (!avatarView.backgroundMutated) {
                avatarView.backgroundMutated = true
                avatarView.updateBackgroundAttributes(true)
                avatarView.invalidate()
            }
            avatarView.setTileModeX(Shader.TileMode.CLAMP)
            avatarView.setTileModeY(Shader.TileMode.CLAMP)
            avatarView.setOval(true)
            // The new view's id is recorded on the layout before the view is added.
            avatarLayout.lastAvatarId = avatarView.id
            avatarView.setImageBitmap(bitmap)
            avatarLayout.addView(avatarView)
        }
    }

    /**
     * Blank image URLs get initials at once, and the rest are loaded through ImageLoader. The
     * container is attached after the loop without waiting for any loads.
     */
    fun addParticipantsAvatar(avatarLayout: AvatarLayout, participants: List<MeetingParticipant>) {
        for (p in participants) {
            if (p.imageUrl.isBlank()) {
                avatarLayout.addInitials(getNameAndLastNameInitials(p))
            } else {
                ImageLoader.load(
                    p.imageUrl,
                    avatarLayout.context,
                    listener = AvatarLoadingListener(avatarLayout, p)
                )
            }
        }

        updateParticipantsContainerLayout(avatarLayout)
    }

    /**
     * Clearing the column first means binding again replaces the old avatar container instead of
     * stacking another beside it.
     */
    fun updateParticipantsContainerLayout(avatarLayout: AvatarLayout) {
        viewHolder.rightLinearLayout?.removeAllViews()
        viewHolder.rightLinearLayout?.addView(avatarLayout)
    }

    /**
     * "ana" and "lopez" give "AL". With either part blank, a fullName of "maria x" gives "M", and
     * with nothing usable the result is "?".
     */
    fun getNameAndLastNameInitials(participant: MeetingParticipant): String {
        return when {
            participant.name.isNotBlank() && participant.lastName.isNotBlank() -> "${participant.name[0].uppercaseChar()}" +
                "${participant.lastName[0].uppercaseChar()}"
            participant.fullName.isNotBlank() -> "${participant.fullName[0].uppercaseChar()}"
            else -> "?"
        }
    }

    /**
     * All four text views are themed with the "title" directive and Foreground1, and the block
     * background uses Background3.
     */
    override fun themeBlockView(): MeetingBlockCreator {
        Themer.applyText("title", viewHolder.titleTextView, blockDirectives, ContrastModeColor.Foreground1)
        Themer.applyText("title", viewHolder.locationTextView, blockDirectives, ContrastModeColor.Foreground1)
        Themer.applyText("title", viewHolder.dateTextView, blockDirectives, ContrastModeColor.Foreground1)
        Themer.applyText("title", viewHolder.timeTextView, blockDirectives, ContrastModeColor.Foreground1)
        Themer.applyView(viewHolder.blockView, blockDirectives, ContrastModeColor.Background3)

        return this
    }

    /**
     * Each lookup is assigned to a non-null property, so a layout missing any of these ids fails
     * when the holder is built.
     */
    class MeetingBlockViewHolder(blockViewGroup: ViewGroup) : BlockCreator.BlockViewHolder(blockViewGroup) {
        internal val titleTextView: TextView = blockViewGroup.findViewById(R.id.titleTextView)
        internal val locationTextView: TextView = blockViewGroup.findViewById(R.id.locationTextView)
        internal val dateTextView: TextView = blockViewGroup.findViewById(R.id.dateTextView)
        internal val timeTextView: TextView = blockViewGroup.findViewById(R.id.timeTextView)
        internal val statusImageView: ImageView = blockViewGroup.findViewById(R.id.statusImageView)
        internal val rightLinearLayout: LinearLayout = blockViewGroup.findViewById(R.id.rightLinearLayout)

        companion object {
            // Null or empty text makes the view INVISIBLE, which keeps its space in the layout and
            // leaves any earlier text in place but unseen.
            fun bindText(text: String?, textView: TextView) {
                text?.takeIf { it.isNotEmpty() }?.let {
                    textView.text = it
                    textView.visibility = View.VISIBLE
                } ?: run {
                    textView.visibility = View.INVISIBLE
                }
            }
        }
    }
}
