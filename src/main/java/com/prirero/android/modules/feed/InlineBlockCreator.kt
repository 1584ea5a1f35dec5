/*
 * Renders a feed block with an author avatar, name, time, message, an optional image or video, a
 * footer row of script-driven action buttons, and a nested list of child blocks. setupBlockView
 * binds the content fields, then builds the footer and finally the inner blocks, while
 * themeBlockView sets a bold name and the inline background color. Child block creators are cached
 * between binds, so a rebind reuses creators whose block still matches and unregisters the ones
 * that are no longer shown. A "load previous" button, when offered, runs a script for an earlier
 * page and inserts the returned blocks at the front of the content's inline list. When a footer
 * action reports success, it replaces the entry with the same order and redraws the footer.
 */
package com.prirero.android.modules.feed

import android.animation.ObjectAnimator
import android.content.Context
import android.graphics.Typeface
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.fasterxml.jackson.databind.node.NullNode
import com.reckitt.eventapp.R
import com.prirero.android.PrireRoActivity
import com.prirero.android.helpers.FeedHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.AppScriptButton
import com.prirero.android.models.addAction
import com.prirero.android.models.AppScriptButtonClickListener
import com.prirero.android.models.block.AdjustableSizeBlockInfo
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.block.BlockType
import com.prirero.android.models.block.MultipleActionBlockData
import com.prirero.android.modules.feed.data.InlineContent
import com.prirero.android.modules.feed.toolbar.FooterToolbarAction
import com.prirero.android.ui.player.PlayerFragment
import com.prirero.android.utils.ObjectMapperFactory
import internal.ServiceLocator
import o.AppLogger
import common.ErrorReporter
import common.ImageLoader
import common.MediaUriInfoFactory
import common.TextStyler
import common.ViewStyler
import o.BlockColors
import o.InitialsDrawable
import o.NameFormatter
import o.ViewUtils
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

@Suppress("KotlinUnusedMethod")
class InlineBlockCreator : BaseFeedBlockCreator<InlineContent, InlineBlockCreator.InlineBlockViewHolder>() {

    /**
     * Passed to every footer action. On success it puts the updated button into the block's
     * left-action list and rebuilds the footer from the view's message queue.
     */
    private val mBlockLeftActionListener = object : AppScriptButtonClickListener.OnResult {

        override fun onSuccess(
            viewHolder: BlockCreator.BlockViewHolder?,
            action: AppScriptButton?,
            blockInfo: BlockInfo<*, *>?,
            currentActions: List<AppScriptButton>
        ) {
            // An action with neither an icon nor a label has nothing to show, so the list and the
            // footer stay as they are.
            if (action?.iconUrl == null && action?.label == null) return

            // The callback's block info is cast to AdjustableSizeBlockInfo, and any other type
            // throws ClassCastException here.
            val blockActions =
                (blockInfo as AdjustableSizeBlockInfo<*>)
                    .embeddedBlockData
                    .actions
                    .leftActions
            // The footer is rebuilt from this creator's own block info, not from the one passed to
            // the callback.
            val blockCiActions =
                ((this@InlineBlockCreator.blockInfo!!.embeddedBlockData as MultipleActionBlockData<*>).actions)

            for (i in blockActions.indices) {
                // Stored entries are converted to AppScriptButton only to read their order. The
                // first entry whose order matches is replaced: if the update has order 2, the
                // first entry with order 2 is swapped and any later duplicate stays.
                val oldAction =
                    ObjectMapperFactory.getObjectMapper().convertValue(
                        blockActions[i], AppScriptButton::class.java
                    )
                if (oldAction.order == action!!.order) {
                    // replace the updated action in our list
                    blockActions[i] = action
                    // When viewHolder is null the list is still updated, but no redraw is posted.
                    viewHolder?.itemView?.post {
                        setupFooter(
                            blockCiActions,
                            (viewHolder as InlineBlockViewHolder).llActions
                        )
                    }
                    break
                }
            }
        }

        override fun onError(
            error: Throwable?,
            viewHolder: BlockCreator.BlockViewHolder?,
            blockInfo: BlockInfo<*, *>?
        ) {
            // do nothing
        }
    }

    /**
     * Child creators from the last createInnerBlocks pass. The next pass matches blocks against
     * them with isFromBlockInfo.
     */
    private val cachedBlockCreators: MutableList<BlockCreator<*, *, *>?> = ArrayList()

    /**
     * Cached child creators are unregistered along with this one, so nested blocks stop listening
     * when their parent does.
     */
    override fun unregisterFromChanges() {
        super.unregisterFromChanges()
        for (innerCreator in cachedBlockCreators) {
            innerCreator?.unregisterFromChanges()
        }
    }

    override fun setupBlockView(): InlineBlockCreator {
        super.setupBlockView()

        // Clearing first keeps a recycled view from showing the previous avatar or initials while
        // the new image loads.
        viewHolder.ivProfile.setImageDrawable(null)
        viewHolder.ivProfile.background = null

        // Every level other than 1 drops the avatar's left margin.
        if (blockContent!!.level != TOP_LEVEL) {
            val params = viewHolder.ivProfile.layoutParams as ConstraintLayout.LayoutParams
            params.leftMargin = 0

            viewHolder.ivProfile.layoutParams = params
        }

        val imageUrlWithDimensions = blockContent!!.avatarUrl
        // A URL containing the placeholder path means there is no photo, so initials are drawn
        // instead; a failed load falls back the same way.
        if (!imageUrlWithDimensions.contains("icon.nophoto/file.png")) {
            ImageLoader.load(
                imageUrlWithDimensions,
                viewHolder.ivProfile,
                object : ImageLoader.Listener() {
                    override fun onLoadingFailed(exception: Exception?) {
                        showUserInitials()
                    }
                })
        } else {
            showUserInitials()
        }
        viewHolder.tvName.text = blockContent!!.titleText
        viewHolder.tvTime.text = blockContent!!.time
        viewHolder.tvComment.text = blockContent!!.message

        setupVideoView()

        FeedHelper.bindPostImage(
            blockContent!!.imageUrl,
            viewHolder.imageLayout,
            viewHolder.ivImage,
            blockContent!!.isVideoContent,
            viewHolder.videoUrlWithPath,
            viewHolder.videoId,
            blockContent!!.imageAspectRatio
        )

        // An IndexOutOfBoundsException while linking is only logged, and the rest of the bind goes
        // on.
        try {
            FeedHelper
                .applyLinks(viewHolder.tvComment, blockContent!!.links, actions!!.links)
        } catch (ex: IndexOutOfBoundsException) {
            AppLogger.logError(
                this.javaClass.simpleName,
                "Error while applying feed links: ",
                ex
            )
        }

        val multipleBlockDataActions =
            (blockInfo!!.embeddedBlockData as MultipleActionBlockData<*>).actions
        setupFooter(multipleBlockDataActions, viewHolder.llActions)

        // If building the listener throws IllegalArgumentException, the avatar and name are left
        // without a click handler.
        try {
            val listener = AppScriptButtonClickListener(actions!!.feedProfile)
            viewHolder.ivProfile.setOnClickListener(listener)
            viewHolder.tvName.setOnClickListener(listener)
        } catch (ignore: IllegalArgumentException) {
        }

        // Inner blocks are built last, after every field of this block is bound.
        createInnerBlocks()

        return this
    }

    /**
     * The initials go in as the background drawable. If the title is null, nothing is drawn.
     */
    private fun showUserInitials() {
        blockContent?.titleText
            ?.let { title -> NameFormatter.initials(title) }
            ?.let { initials ->
                viewHolder.ivProfile.background = InitialsDrawable.create(initials)
            }
    }

    /**
     * Order matters: setVideoUri fills videoUrlWithPath, which setVideoListeners then reads.
     */
    private fun setupVideoView() {
        setVideoUri()
        showPlayFullScreenVideoIcon()
        setVideoListeners()
    }

    /**
     * The fields are cleared when there is no video, so a recycled holder does not keep an earlier
     * URL.
     */
    private fun setVideoUri() {
        if ((viewHolder != null) && (blockContent!!.videoUrl != null)) {
            viewHolder.videoUrlWithPath = MediaUriInfoFactory.resolveUrlWithPath(blockContent!!.videoUrl!!)
            viewHolder.videoId = blockContent?.videoId
        } else if (viewHolder != null) {
            viewHolder.videoUrlWithPath = null
            viewHolder.videoId = null
        }
    }

    private fun showPlayFullScreenVideoIcon() {
        if (viewHolder != null && blockContent!!.isVideoContent) {
            viewHolder.playFullScreenVideo.visibility = View.VISIBLE
        } else if (viewHolder != null) {
            viewHolder.playFullScreenVideo.visibility = View.GONE
        }
    }

    /**
     * A tap opens the player only when a URL was resolved. Otherwise the old listener is removed.
     */
    private fun setVideoListeners() {
        if (viewHolder != null && viewHolder.videoUrlWithPath != null) {
            viewHolder.imageLayout.setOnClickListener {
                showExpandedVideoDialog()
            }
        } else if (viewHolder != null) {
            viewHolder.imageLayout.setOnClickListener(null)
        }
    }

    private fun showExpandedVideoDialog() {
        if (viewHolder != null) {
            val view = viewHolder.ivImage
            // Navigation is skipped if no PrireRoActivity hosts the view or it has no nav
            // controller.
            val activity: PrireRoActivity? = ViewUtils.findPrireRoActivity(view)
            activity
                ?.navController
                ?.navigate(
                    R.id.to_fragment_player,
                    PlayerFragment.newBundle(viewHolder.videoUrlWithPath!!, null, true),
                    null,
                    null
                )
        }
    }

    /**
     * Visibility is decided and the container cleared before buttons are added, so repeated calls
     * rebuild the row instead of adding to it.
     */
    @Suppress("Detekt.MagicNumber")
    fun setupFooter(
        multipleBlockDataActions: MultipleActionBlockData<*>.Actions,
        actionContainer: ViewGroup
    ) {
        val leftActions = getFooterActionList(multipleBlockDataActions)

        showOrHideActionContainer(leftActions, actionContainer)
        cleanActionsContainer(actionContainer)

        addLeftAppScriptActions(leftActions, actionContainer)
    }

    fun addLeftAppScriptActions(
        leftActions: List<*>,
        actionsContainer: ViewGroup
    ) {
        val footerToolbarAction = initFooterToolbarAction(actionsContainer.context)
        addAppScriptActions(leftActions, actionsContainer, footerToolbarAction)
    }

    fun initFooterToolbarAction(context: Context?): FooterToolbarAction = FooterToolbarAction(context!!)

    /**
     * Entries that are not yet AppScriptButton are converted with the shared object mapper. Only
     * index 0 sets the padding flags on the shared FooterToolbarAction, and later actions see
     * whatever state it then holds.
     */
    fun addAppScriptActions(
        leftActions: List<*>,
        actionsContainer: ViewGroup?,
        footerToolbarAction: FooterToolbarAction
    ) {
        for (i in leftActions.indices) {
            val action = leftActions[i]
            val leftAction = if (action is AppScriptButton) {
                action
            } else {
                ObjectMapperFactory.getObjectMapper().convertValue(
                    action,
                    AppScriptButton::class.java
                )
            }
            if (i == 0) {
                footerToolbarAction.setRemoveLeftParentPadding(true)
                footerToolbarAction.setRemoveRightParentPadding(false)
            }
            leftAction.addAction(
                actionsContainer,
                viewHolder,
                blockInfo,
                mBlockLeftActionListener,
                footerToolbarAction
            )
        }
    }

    /**
     * Blocks repeated taps while a load is pending. It is reset on an error or when a result list
     * arrives.
     */
    private var isLoading = false

    /**
     * Adds a tappable text button to the inner-block container, with a divider above it and
     * another below it when children follow.
     */
    @Suppress("MagicNumber")
    protected fun addLoadMoreNestedBlocksButton() {
        val textButton = TextView(viewHolder.itemView.context)
        TextStyler.applyStyle(textButton, R.style.SocialFeed_InlineButton)
        ViewStyler.applyButtonStyle(textButton)

        val layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        textButton.layoutParams = layoutParams
        textButton.gravity = Gravity.CENTER
        // 4 dp in pixels: on a screen with density 2.0 this gives 8 px of top and bottom padding.
        val padding =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 4f,
                textButton.resources.displayMetrics
            ).toInt()
        textButton.setPadding(0, padding, 0, padding)
        textButton.tag = VIEW_TAG_LOAD_MORE_INNER_BLOCKS
        textButton.text = actions?.loadPrevious?.label
        // A tap first shows the translated loading text in grey with no background, then launches
        // the script.
        textButton.setOnClickListener {
            if (isLoading) return@setOnClickListener
            isLoading = true
            textButton.text = ServiceLocator.getTrHelper().translate("general.loading_data")
            textButton.resources
            textButton.setTextColor(0xFF969696.toInt())
            textButton.background = null
            // Runs in the application-wide scope rather than one tied to this view.
            ServiceLocator.applicationScope.launch {
                val appScriptInfo =
                    (blockInfo as AdjustableSizeBlockInfo<*>?)!!
                        .embeddedBlockData
                        .actions
                        .loadPrevious
                        .apply {
                            // The params from cloneParams get the previous page under "page" and
                            // are assigned back to the loadPrevious script info.
                            val params = cloneParams()
                            params["page"] = blockContent!!.previousPage
                            this.params = params
                        }
                val executor = ServiceLocator.appScriptsExecutor()
                // Errors are reported and the flag is cleared. The first emitted list is inserted
                // at index 0 of the content's inline blocks, so earlier blocks come before those
                // already there.
                executor.executeAppScriptFlow<List<InlineBlockInfo>>(appScriptInfo)
                    .catch { t ->
                        ErrorReporter.report(t)
                        isLoading = false
                    }
                    .firstOrNull()?.let {
                        isLoading = false
                        blockContent?.inlineBlocks?.addAll(0, it)
                    }
            }
        }
        ViewStyler.addDivider(viewHolder.llInnerBlocks, "#969696")
        viewHolder.llInnerBlocks.addView(textButton)
        if (blockContent!!.inlineBlocks.isNotEmpty()) {
            ViewStyler.addDivider(viewHolder.llInnerBlocks, "#969696")
        }
    }

    /**
     * Runs on every bind: it clears the container, adds the optional load button, then lays out
     * the children with dividers.
     */
    override fun createInnerBlocks() {
        viewHolder.llInnerBlocks.removeAllViews()

        if (canLoadMoreNestedBlocks()) {
            addLoadMoreNestedBlocksButton()
        }

        if (hasNestedBlocks()) {
            val blockCreators: MutableList<BlockCreator<*, *, *>> = mutableListOf()

            // Reset on each pass, so new child views get ids 1, 2, 3 and so on in order.
            viewId = 1

            with(blockContent!!.inlineBlocks) {
                for ((counter, block) in withIndex()) {

                    // Without the load button, its trailing divider is missing, so the first child
                    // gets a divider above it instead.
                    if (counter == 0 && !canLoadMoreNestedBlocks()) {
                        ViewStyler.addDivider(viewHolder.llInnerBlocks, "#969696")
                    }

                    val bd = block as BlockInfo<*, *>
                    // A cached creator for the same block is reused instead of being created and
                    // set up again.
                    var blockCreator = getCachedBlockCreator(bd)
                    val isNewCreator = blockCreator == null

                    if (blockCreator == null) {
                        blockCreator =
                            (block as InlineBlockInfo)
                                .newBlockCreator
                                .createNewBlockView(
                                    viewHolder.llInnerBlocks,
                                    viewId++
                                )
                                .setupBlockView()
                                .themeBlockView()
                    }
                    // removeAllViews detaches reused views, so a view without a parent is added
                    // back.
                    val blockCreatorView = blockCreator!!.viewHolder.blockView as View
                    if (blockCreatorView.parent == null) {
                        viewHolder.llInnerBlocks.addView(blockCreatorView)
                    }
                    // Only newly created children fade in, going from alpha 0.1 to 1.0 over 400
                    // ms.
                    if (isNewCreator) {
                        ObjectAnimator.ofFloat(
                            blockCreatorView, "alpha", 0.1F,
                            1.0F
                        ).apply {
                            duration = 400
                        }
                            .start()
                    }
                    // Dividers go between children, not after the last one: three children get two
                    // dividers.
                    if (counter < size - 1) {
                        ViewStyler.addDivider(viewHolder.llInnerBlocks, "#969696")
                    }
                    blockCreators.add(blockCreator)
                }
            }

            // The cache is replaced by the creators used in this pass. Creators whose blocks are
            // gone are unregistered and dropped here.
            for (oldCreator in cachedBlockCreators) {
                // The match is by identity, so only creators not reused in this pass are
                // unregistered.
                if (oldCreator != null && blockCreators.none { it === oldCreator }) {
                    oldCreator.unregisterFromChanges()
                }
            }
            cachedBlockCreators.clear()
            cachedBlockCreators.addAll(blockCreators)
        }
    }

    /**
     * Returns the first cached creator that reports it belongs to the given block info, or null if
     * none matches.
     */
    fun getCachedBlockCreator(blockInfo: BlockInfo<*, *>?): BlockCreator<*, *, *>? {
        for (creator in cachedBlockCreators) {
            if (creator!!.isFromBlockInfo(blockInfo!!)) {
                return creator
            }
        }
        return null
    }

    /**
     * The name is bolded, and the background comes from the "background" entry of the FEED_INLINE
     * colors.
     */
    override fun themeBlockView(): InlineBlockCreator {
        viewHolder.tvName.setTypeface(Typeface.DEFAULT, Typeface.BOLD)
        val themeValues = BlockColors.colorsFor(BlockType.FEED_INLINE)
        Themer.applyView(
            viewHolder.itemView, NullNode.instance,
            themeValues["background"]
        )
        return this
    }

    private fun hasNestedBlocks(): Boolean {
        return !blockContent!!.inlineBlocks.isEmpty()
    }

    /**
     * True only when a loadPrevious action exists and previousPage has at least one entry. A null
     * previousPage counts as size 0 and gives false.
     */
    private fun canLoadMoreNestedBlocks(): Boolean {
        return actions?.loadPrevious?.let {
            blockContent!!.previousPage?.size ?: 0 > 0
        } == true
    }

    /**
     * Views are looked up once per holder by id from the block layout.
     */
    class InlineBlockViewHolder(blockView: ViewGroup) : BlockCreator.BlockViewHolder(blockView) {

        val ivProfile: ImageView = blockView.findViewById(R.id.ivProfile)
        val tvName: TextView = blockView.findViewById(R.id.tvName)
        val tvTime: TextView = blockView.findViewById(R.id.tvTime)
        val tvComment: TextView = blockView.findViewById(R.id.tvComment)
        val ivImage: ImageView = blockView.findViewById(R.id.ivCommentImage)
        val llActions: LinearLayout = blockView.findViewById(R.id.llActions)
        val llInnerBlocks: LinearLayout = blockView.findViewById(R.id.llInnerBlocks)
        val imageLayout: ViewGroup = blockView.findViewById(R.id.rlImage)
        /**
         * Set by setVideoUri and read by the tap handler and by the player navigation.
         */
        var videoUrlWithPath: String? = null
        var videoId: String? = null
        var playFullScreenVideo: ImageView = blockView.findViewById(R.id.playFullScreenVideo)

        /**
         * The name view serves as this block's title view.
         */
        override val blockTitleId: Int get() = R.id.tvName
    }

    override fun onBlockVisible() {
        super.onBlockVisible()
    }

    override fun onBlockHidden() {
        super.onBlockHidden()
    }

    /**
     * Next id given to a newly created child view. createInnerBlocks resets it on each pass.
     */
    var viewId = 1

    companion object {
        /**
         * Nesting level that keeps the avatar's left margin.
         */
        private const val TOP_LEVEL = 1

        /**
         * Tag set on the load-previous button so the view can be identified.
         */
        private const val VIEW_TAG_LOAD_MORE_INNER_BLOCKS = "LoadMoreInnerBlocks"
    }
}
