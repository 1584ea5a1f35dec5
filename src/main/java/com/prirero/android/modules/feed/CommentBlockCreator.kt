/*
 * Binds one feed comment into its row: an avatar (or initials when there is no photo or loading
 * fails), the author name, a details line, the message with an expand button, media, attachments,
 * a contextual menu, a footer and moderator tools. Text and media come from blockContent, and
 * actions come from the embedded block data of blockInfo. Both are read with non-null and cast
 * assertions, so they must be set before setupBlockView runs. themeBlockView then makes the name
 * bold and sets the background colour.
 */
package com.prirero.android.modules.feed

import android.graphics.Typeface
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.fasterxml.jackson.databind.node.NullNode
import com.reckitt.eventapp.R
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.FeedHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.AppScriptButtonClickListener
import com.prirero.android.modules.feed.data.CommentContent
import common.ImageLoader
import internal.TrHelper
import o.InitialsDrawable
import o.NameFormatter

class CommentBlockCreator : TopLevelFeedBlockCreator<CommentContent, CommentBlockCreator.FeedCommentViewHolder>() {

    override fun setupBlockView(): CommentBlockCreator {
        super.setupBlockView()

        // Clears the previous image and initials background so nothing set by an earlier bind of
        // this holder stays visible.
        viewHolder.ivProfile.setImageDrawable(null)
        viewHolder.ivProfile.setBackground(null)

        val avatarUrl: String = blockContent!!.getAvatarUrl()
        // An avatar URL containing this path means the user has no photo, so initials are drawn
        // without loading. A failed load also falls back to initials.
        if (!avatarUrl.contains("icon.nophoto/file.png")) {
            ImageLoader.loadImage(avatarUrl, viewHolder.ivProfile, object : ImageLoader.Listener() {
                override fun onLoadingFailed(e: Exception?) {
                    showUserInitials()
                }
            })
        } else {
            showUserInitials()
        }

        setupPaxNameAndFeedChannel(viewHolder.tvPaxName)

        // View user info on one line whenever possible
        val sb = StringBuilder()
        // Time, company and position are joined, with " • " placed only between non-empty parts.
        // For example, time "2h", no company and position "CEO" give "2h • CEO".
        if (!TextUtils.isEmpty(blockContent!!.getTime())) {
            sb.append(blockContent!!.getTime())
        }
        if (!TextUtils.isEmpty(blockContent!!.getTime()) &&
                !TextUtils.isEmpty(blockContent!!.getCompany())) {
            sb.append(" • ")
        }
        if (!TextUtils.isEmpty(blockContent!!.getCompany())) {
            sb.append(blockContent!!.getCompany())
        }
        // Adds the separator before the position only when time or company was already appended,
        // so the line never starts with " • ".
        if (!(TextUtils.isEmpty(blockContent!!.getCompany()) &&
                        TextUtils.isEmpty(blockContent!!.getTime())) &&
                !TextUtils.isEmpty(blockContent!!.getPosition())) {
            sb.append(" • ")
        }
        if (!TextUtils.isEmpty(blockContent!!.getPosition())) {
            sb.append(blockContent!!.getPosition())
        }

        // When all three parts are empty, the details view is hidden rather than left as a blank
        // line.
        viewHolder.tvUserDetails.visibility = if (TextUtils.isEmpty(sb)) View.GONE else View.VISIBLE
        viewHolder.tvUserDetails.text = sb
        viewHolder.btnExpand.text = TrHelper.getInstance().translate("feed.text_expand")

        // placeText also gets the expand button and the attachments container, and isShowFullText
        // decides whether the message starts expanded.
        placeText(blockContent!!.getMessage(), viewHolder.tvComment, viewHolder.btnExpand, viewHolder.llAttachments, blockContent!!.isShowFullText())
        setupVideoView()
        FeedHelper.bindPostImage(blockContent!!.getCommentImageUrl(), viewHolder.imageLayout, viewHolder.imageView,
                blockContent!!.isVideoContent(), viewHolder.videoUrlWithPath, blockContent?.getVideoId(),
                blockContent!!.getImageAspectRatio())
        addAttachments(viewHolder.llAttachments, blockContent!!.getAttachments())

        // Throws ClassCastException if blockInfo is not a CommentBlockInfo. The actions read below
        // all come from this data.
        val blockData = (blockInfo as CommentBlockInfo).getEmbeddedBlockData()

        setupContextualMenu(viewHolder.contextualMenuIcon, blockData.actions.feedContextualMenu)

        setupSupplementaryImage(viewHolder.supplementaryImage)

        setupFooter(blockData, viewHolder.llFooterBlock)

        setupModeratorToolbar(viewHolder.moderatorFooter,
                blockData.actions.moderatorActions)

        // Runs after the footer and moderator toolbar are set up.
        applyBottomPadding()

        // The contextual menu icon gets its click listener even if the profile listener
        // constructor throws IllegalArgumentException.
        viewHolder.contextualMenuIcon.setOnClickListener { v -> showContextualMenu(v, blockData.actions.feedContextualMenu) }
        try {
            val onClickListener =
                    AppScriptButtonClickListener(blockData.actions.feedProfile)

            // The avatar, the details line and the name share one listener, so a tap on any of
            // them runs the same feedProfile action.
            viewHolder.ivProfile.setOnClickListener(onClickListener)
            viewHolder.tvUserDetails.setOnClickListener(onClickListener)
            viewHolder.tvPaxName.setOnClickListener(onClickListener)
        } catch (ex: IllegalArgumentException) {
            // The profile views are left without a click listener
        }

        return this
    }

    /**
     * Shows the user initials, taken from the name, in place of the avatar
     */
    private fun showUserInitials() {
        // Returns without drawing anything when there is no title text. The avatar then stays
        // empty, because setupBlockView cleared it.
        val titleText = blockContent?.getTitleText() ?: return
        val initials: String? = NameFormatter.initials(titleText)
        if (initials != null) {
            viewHolder.ivProfile.setBackground(
                    InitialsDrawable.create(initials))
        }
    }

    override fun themeBlockView(): CommentBlockCreator {
        super.themeBlockView()

        viewHolder.tvPaxName.setTypeface(Typeface.DEFAULT, Typeface.BOLD)

        // mainLayout is asserted non-null, so a layout without it throws here.
        Themer.applyView(viewHolder.mainLayout!!, NullNode.instance, ContrastModeColor.Background3)

        return this
    }

    /**
     * The name view reuses the title view from the base holder. The other views are found by id
     * and cast, so a layout missing any of these ids fails when the holder is built.
     */
    class FeedCommentViewHolder(blockView: ViewGroup) : TopLevelFeedBlockCreator.FeedViewHolder(blockView) {
        val tvPaxName: TextView = titleView!!
        val tvUserDetails: TextView = blockView.findViewById<View>(R.id.tvInfo) as TextView
        val tvComment: TextView = blockView.findViewById<View>(R.id.tvComment) as TextView
        val btnExpand: TextView = blockView.findViewById<View>(R.id.btnExpand) as TextView
        val ivProfile: ImageView = blockView.findViewById<View>(R.id.ivProfile) as ImageView
        val contextualMenuIcon: ImageView = blockView.findViewById<View>(R.id.ivContextualMenu) as ImageView

        override val blockTitleId: Int get() = R.id.tvName
    }
}
