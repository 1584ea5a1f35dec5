/*
 * Shows a note as a vertical list of editable text fields and image views, lets the user attach
 * pictures from the gallery or the camera, and saves, deletes or shares the note. Rendering and
 * editing are split with NoteNavDocView, created in onActivityCreated, which holds the document,
 * its element list, the dirty flag and the focused element. The fragment draws what the presenter
 * passes to setNoteItems or createEditTextOnBottom, and view listeners write edits back into
 * element objects or the document while setting dirty. Attaching an image goes through chained
 * activity-result launchers: a permission request, then the picker or the camera, then
 * presenter.addImage. Back navigation either runs the delete script for an empty existing note, or
 * saves a dirty note and pops the back stack.
 */
package com.prirero.android.notes

import android.Manifest
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.ScaleAnimation
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ScrollView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.NavHostFragment
import com.fasterxml.jackson.databind.node.NullNode
import com.reckitt.eventapp.R
import com.prirero.android.fragments.NavFragment
import com.prirero.android.helpers.ContrastModeColor
import com.prirero.android.helpers.ContrastModeHelper
import com.prirero.android.helpers.ShareHelper
import com.prirero.android.helpers.Themer
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.notes.model.NoteDocument
import com.prirero.android.notes.model.NoteDocument.NoteElement.Type.IMAGE
import com.prirero.android.notes.model.NoteDocument.NoteElement.Type.TEXT
import com.prirero.android.notes.model.NoteNavDoc
import app.NoteNavDocView
import com.prirero.android.utils.ObjectMapperFactory
import shared.AppContext
import internal.ServiceLocator
import common.BitmapUtils
import o.DeviceInfo
import common.DialogBuilder
import common.ErrorReporter
import androidx.core.content.FileProvider
import common.ImageLoader
import widgets.NoteParent
import common.NoteEditText
import common.NoteImageView
import o.PermissionHelper
import o.RootLayout
import common.setSafeOnClickListener
import java.io.File
import java.io.IOException
import java.util.Date

/**
 * Views are looked up in onCreateView, but the presenter and the click listeners are set up only
 * in onActivityCreated, so any method that touches presenter must not run before that point.
 */
open class NoteNavUi : NavFragment<NoteNavDoc, NoteNavDocView>() {

    /**
     * Assigned in onActivityCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    protected lateinit var presenter: NoteNavDocView

    override fun providesOptionsMenu() = true

    /**
     * Filled by initViews and dereferenced with !!, so using any of them before onCreateView
     * throws NullPointerException.
     */
    private var noteParent: NoteParent? = null
    private var parentTitle: TextView? = null
    private var separator: View? = null
    private var gallery: ImageView? = null
    private var camera: ImageView? = null
    private var attachImages: RootLayout? = null
    private var popupMenuAnchor: View? = null
    private var notesLayout: LinearLayout? = null
    private var scrollView: ScrollView? = null

    private val contrastModeHelper: ContrastModeHelper = ServiceLocator.getContrastModeHelper()

    /**
     * Image loads still pending from the first render; scrollOnInitialLoad scrolls to the bottom
     * once this reaches zero.
     */
    private var imagesToLoad = 0
    /**
     * Set after the one initial scroll; from then on setNoteItems stops adding to imagesToLoad.
     */
    private var alreadyScrolled = false
    /**
     * Set by the gallery result callback and cleared in every onResume; read through
     * isOpenedFromResult.
     */
    private var openedFromResult = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // Restores the camera target saved in onSaveInstanceState, so a TakePicture result can
            // still be added after the fragment is recreated while the camera app was open; a
            // missing key gives an empty string, which the result callback treats as no pending
            // photo.
            pendingImageUri = savedInstanceState.getString(URI_KEY, "")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflateFragmentView(inflater, container, R.layout.fragment_note)!!
        initViews(view)
        return view
    }

    private fun initViews(view: View) {
        notesLayout = view.findViewById(R.id.notesLayout)
        noteParent = view.findViewById(R.id.noteParent)
        parentTitle = view.findViewById(R.id.parentTitle)
        separator = view.findViewById(R.id.noteSeparator)
        popupMenuAnchor = view.findViewById(R.id.popupMenuAnchor)
        scrollView = view.findViewById(R.id.noteScrollView)
        attachImages = view.findViewById(R.id.attachImagesLayout)
        gallery = view.findViewById(R.id.ivGallery)
        camera = view.findViewById(R.id.ivCamera)
    }

    /**
     * Runs after onViewCreated, so contrast theming is applied before the presenter exists.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The callback is tied to the view lifecycle and is always enabled, so every system back
        // press while the view exists goes to onBackPressed instead of the default back handling.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    onBackPressed()
                }
            }
        )

        // The presenter takes the fragment, the nav document and the root view; navDoc must
        // already be set or the !! throws.
        presenter = NoteNavDocView(this, navDoc!!, requireView())

        // The listeners call into presenter, so they are attached only after it is assigned.
        initListeners()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        themeUIForContrastMode()
    }

    private fun themeUIForContrastMode() {
        // Any appearance other than Default counts as contrast mode.
        val requireContrastMode = contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default

        if (!requireContrastMode) return

        // The root background and the attach bar get Background4; the gallery and camera icons are
        // tinted with Foreground1, with white as the fallback.
        Themer.applyView(
            view!!.findViewById<View>(R.id.noteRL),
            NullNode.instance,
            ContrastModeColor.Background4
        )

        Themer.applyView(attachImages!!, NullNode.instance, ContrastModeColor.Background4)
        gallery!!.imageTintList =
            ColorStateList.valueOf(contrastModeHelper.resolveColor(ContrastModeColor.Foreground1, Color.WHITE))

        camera!!.imageTintList =
            ColorStateList.valueOf(contrastModeHelper.resolveColor(ContrastModeColor.Foreground1, Color.WHITE))
    }

    private fun initListeners() {
        // Tapping empty space in the note list moves focus to the last text field.
        notesLayout!!.setOnClickListener {
            presenter.focusLastEditText()
        }
        gallery!!.setSafeOnClickListener(2000L) {
            hideKeyboard()
            // From API 33 (Tiramisu) the image permission from PermissionHelper is requested, and
            // below that READ_EXTERNAL_STORAGE; the result callback opens the picker or explains
            // the refusal.
            if (DeviceInfo.isAtLeastTiramisu()) {
                storagePermissionRequest.launch(PermissionHelper.imagePermission)
            } else {
                storagePermissionRequest.launch(Manifest.permission.READ_EXTERNAL_STORAGE)
            }
        }
        camera!!.setSafeOnClickListener(2000L) {
            hideKeyboard()
            // The permission result starts the photo flow in cameraPermissionRequest.
            cameraPermissionRequest.launch(Manifest.permission.CAMERA)
        }
    }

    /**
     * Returns true for every item, including items this method does not act on.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == android.R.id.home -> onBackPressed()
            item.itemId == R.id.menu_share -> {
                val data: List<Map<String, String>> =
                    presenter.elements
                        .map {
                            val mapItem = hashMapOf<String, String>()
                            if (it is NoteDocument.TextNoteElement) {
                                mapItem.let { mapItem ->
                                    mapItem["type"] = "text"
                                    mapItem["mime_type"] = "text/plain"
                                    mapItem["content"] = it.text.orEmpty()
                                }
                            } else if (it is NoteDocument.ImageNoteElement) {
                                mapItem.let { mapItem ->
                                    mapItem["type"] = "image"
                                    mapItem["mime_type"] = "image/*"
                                    mapItem["content"] = it.url.orEmpty()
                                }
                            }
                            mapItem
                        }
                val items = hashMapOf<String, Any>(
                    "title" to "Shared notes",
                    "data" to data
                )
                // Goes through the fragment held by the presenter, whose shareAllNotesItems hands
                // the map to ShareHelper.shareExternal.
                presenter.fragment!!.shareAllNotesItems(items)
            }
        }
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // The share item is inflated into the fragment's own toolbar rather than into the passed
        // menu; if there is no toolbar, nothing is added.
        setToolbarMenu()
    }

    private fun setToolbarMenu() {
        val toolbar = toolbar ?: return
        toolbar.inflateMenu(R.menu.menu_note_share)

        val requireContrastMode = contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default
        if (requireContrastMode) {
            // In contrast mode the share item, when found, is tinted with the Primary color.
            val shareMenuItem = if (toolbar.menu != null) toolbar.menu.findItem(R.id.menu_share) else null
            shareMenuItem?.let {
                Themer.applyMenuItem(shareMenuItem, ContrastModeColor.Primary)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        openedFromResult = false
    }

    fun onBackPressed() {
        var isMarkedForDeletion = false
        // New notes skip the emptiness check, so an empty new note goes through the save path
        // below.
        if (!presenter.isNewNote()) {
            // In rich-media mode a note is empty when it has no elements; otherwise it is empty
            // when its plain content is null or empty.
            val isNoteEmpty = if (presenter.allowRichMediaText()) {
                presenter.elements.isEmpty()
            } else {
                presenter.document.content.isNullOrEmpty()
            }
            // An empty note is deleted instead of saved, and the screen closes.
            if (isNoteEmpty) {
                val doc: NavDoc = presenter.navDoc!!
                val deleteAction = (doc as NoteNavDoc).actions.deleteButton
                if (deleteAction != null) {
                    try {
                        // The action's params are cloned, the whole document is converted by
                        // Jackson into a map under the note key, and the extended params are set
                        // back on the action before the script runs.
                        val params = deleteAction.cloneParams()
                        params["note"] = ObjectMapperFactory.getObjectMapper().convertValue(
                            presenter.document,
                            Map::class.java
                        ) as Map<String, Any>
                        deleteAction.params = params
                        ServiceLocator.getAppScriptsExecutor().executeAppScript(deleteAction)
                    } catch (t: Throwable) {
                        // Any failure from the script is rethrown as IOException, so it leaves
                        // this back handler and closeView is not reached.
                        throw IOException("Unable to delete note: js is failed.", t)
                    }
                }
                // Without a delete action the note is still treated as deleted: nothing is saved
                // and the screen closes.
                isMarkedForDeletion = true
                closeView()
            }
        }

        if (!isMarkedForDeletion) {
            // Only a dirty note is saved; in both cases the back stack is popped afterwards.
            if (presenter.dirty) {
                if (presenter.allowRichMediaText()) {
                    // In rich-media mode the current element list is copied into the document
                    // before saving, and no timestamps are set.
                    presenter.document.noteElements = presenter.elements
                    presenter.save(presenter.document)
                    presenter.isNew = true
                } else {
                    val noteContent = presenter.document.content
                    presenter.document.content = noteContent
                    // Timestamps are stored in whole seconds; e.g. a Date().time of 1700000000123
                    // ms is stored as 1700000000. timestampPersistent is set only for a new note,
                    // while timestampEdited is set on each plain-text save.
                    val date = Date()
                    presenter.document.timestampEdited = date.time / 1000
                    if (presenter.isNewNote()) {
                        presenter.document.timestampPersistent = date.time / 1000
                    }
                    presenter.save(presenter.document)
                    presenter.isNew = true
                }
            }

            NavHostFragment.findNavController(this@NoteNavUi).popBackStack()
        }
    }

    fun setNoteItems(
        noteElements: List<NoteDocument.NoteElement>?
    ) {

        // A null or empty list returns before removeAllViews, so the current views stay on screen.
        if (noteElements.isNullOrEmpty()) return

        notesLayout!!.removeAllViews()

        // Before the first scroll, each image element is counted as a pending load; e.g. two
        // images among five elements add 2, and the bottom scroll waits until both loads finish or
        // fail.
        if (!alreadyScrolled) imagesToLoad += noteElements
            .filter { it.type === IMAGE }.count()

        for (element in noteElements) {
            when (element.type) {
                TEXT -> {
                    val editText = createEditTextView(element as NoteDocument.TextNoteElement)
                    notesLayout!!.addView(editText)
                }
                IMAGE -> {
                    val remoteImageView = NoteImageView(context)
                    val imageElement = element as NoteDocument.ImageNoteElement
                    remoteImageView.apply {
                        // The element timestamp is the view tag that removeImageView and
                        // getImageViewWithTag later search for.
                        tag = imageElement.timestamp
                        layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        // The selection overlay and the loading spinner both use the theme primary
                        // color, which must not be null here.
                        selectionOverlay.backgroundTintList = ColorStateList.valueOf(Themer.primaryColor()!!)
                        progressBar.indeterminateDrawable
                            .setColorFilter(Themer.primaryColor()!!, PorterDuff.Mode.SRC_ATOP)
                    }
                    notesLayout!!.addView(remoteImageView)
                    remoteImageView.apply {
                        // The spinner stays visible until the loader reports either outcome; both
                        // outcomes count down the pending loads and may trigger the initial
                        // scroll.
                        progressBar.visibility = View.VISIBLE
                        ImageLoader.loadImage(
                            imageElement.url,
                            imageView,
                            object : ImageLoader.Companion.LoadingListener {
                                override fun onLoadingFailed(e: Exception?) {
                                    remoteImageView.progressBar.visibility = View.GONE
                                    imagesToLoad--
                                    scrollOnInitialLoad()
                                }

                                override fun onLoadingComplete(drawable: Drawable?) {
                                    remoteImageView.progressBar.visibility = View.GONE
                                    imagesToLoad--
                                    scrollOnInitialLoad()
                                    // The loaded drawable is converted to a bitmap before it is
                                    // shown.
                                    remoteImageView.imageView.setImageBitmap(BitmapUtils.toBitmap(drawable))
                                }
                            }
                        )
                        // A focused image becomes the presenter's focused element, which other
                        // presenter actions can use.
                        setOnFocusChangeListener { _, hasFocus ->
                            if (hasFocus) {
                                presenter.focusedElement = element
                            }
                        }
                        // A long press highlights the image and shows share and delete entries
                        // anchored at popupMenuAnchor; dismissing the popup hides the highlight.
                        // Returning false reports the long click as not consumed.
                        setOnLongClickListener {
                            selectionOverlay.visibility = View.VISIBLE
                            val popup = PopupMenu(this@NoteNavUi.context, popupMenuAnchor)
                            popup.menu.add(0, MENU_ID_SHARE, 0, trHelper.translate(I18N_SHARE))
                            popup.menu.add(0, MENU_ID_DELETE, 0, trHelper.translate(I18N_DELETE))
                            popup.setOnMenuItemClickListener { item ->
                                when (item.itemId) {
                                    MENU_ID_DELETE -> {
                                        presenter.removeElement(element, this)
                                    }
                                    MENU_ID_SHARE -> {
                                        shareImage(imageElement)
                                    }
                                    else -> {
                                        // Unknown ids report the menu click as unhandled.
                                        return@setOnMenuItemClickListener false
                                    }
                                }
                                true
                            }
                            popup.setOnDismissListener {
                                selectionOverlay.visibility = View.GONE
                            }
                            popup.show()
                            false
                        }
                        // The delete key on a focused image removes it and marks the note dirty;
                        // if that empties the list, a new bottom text field is added so the note
                        // still has a place to type. Returning false lets the key event continue
                        // to other handlers.
                        setOnKeyListener { _, keyCode, _ ->
                            if (hasFocus() && keyCode == KeyEvent.KEYCODE_DEL) {
                                presenter.dirty = true
                                presenter.removeElement(element, this)
                                if (notesLayout!!.childCount == 0) {
                                    createEditTextOnBottom()
                                }
                            }
                            false
                        }
                    }
                }
                else -> {}
            }
        }
    }

    private fun shareImage(image: NoteDocument.ImageNoteElement) {
        val shareHelper = ShareHelper()
        // The share file name carries the current time in milliseconds, so repeated shares get
        // different names.
        shareHelper.shareImage(
            image.url.orEmpty(),
            "note_image_${System.currentTimeMillis()}.jpg",
            this
        )
    }

    /**
     * Launchers are created as field initializers because the Activity Result API requires
     * registration before the fragment is created. A null URI from the picker, as on cancel, is
     * ignored.
     */
    private val pickImagePermissionRequest =
        registerForActivityResult(
            ActivityResultContracts.GetContent()
        ) { uri ->
            uri?.let {
                presenter.addImage(it)
                openedFromResult = true
            }
        }

    private val storagePermissionRequest =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted ->
            if (granted) {
                // On grant the content picker opens, limited to image MIME types.
                pickImagePermissionRequest.launch("image/*")
            } else {
                // On refusal a dialog explains why and offers a shortcut to the app settings.
                DialogBuilder(requireContext()).setTitle("Grant permissions")
                    .setPositiveButton("Settings") { _, _ ->
                        PermissionHelper.openAppSettings(requireActivity())
                    }
                    .setNegativeButton("Cancel", null)
                    .setMessage("You have to grant access to the storage in order to select a photo")
                    .create().show()
            }
        }

    /**
     * Scrolls to the bottom once, when no image loads remain; post defers the scroll until after
     * pending layout. This private method is called only from the two image-load callbacks, so a
     * note without images never scrolls here.
     */
    private fun scrollOnInitialLoad() {
        if (!alreadyScrolled && imagesToLoad == 0) {
            scrollView!!.post {
                scrollView!!.fullScroll(ScrollView.FOCUS_DOWN)
            }
            alreadyScrolled = true
        }
    }

    /**
     * Adds a trailing text field bound to presenter.textElement instead of to a passed element,
     * and attaches it to the list itself before returning it.
     */
    fun createEditTextOnBottom(): EditText {
        // The lambda passed to NoteEditText calls removeLastImage.
        return NoteEditText(context) { presenter.removeLastImage() }.apply {
            id = R.id.notes_edit_text_bottom
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            background = null
            notesLayout!!.addView(this)
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    presenter.focusedElement = presenter.textElement
                }
            }
            addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                    // Rich-media mode writes the text into the presenter's text element; plain
                    // mode writes it into the document content. Either way the note becomes dirty.
                    if (presenter.allowRichMediaText()) {
                        presenter.dirty = true
                        presenter.textElement!!.text = s.toString()
                    } else {
                        val content = s.toString()
                        presenter.dirty = true
                        presenter.document.content = content
                    }
                    // An emptied bottom field is removed while other views remain.
                    if (TextUtils.isEmpty(s.toString())) {
                        // The emptied field is removed only when the list holds other views; e.g.
                        // with an image above it the field goes away, but as the only child it
                        // stays.
                        if (presenter.fragment!!.getChildCount() > 1) {
                            presenter.removeElement(presenter.textElement, this@apply)
                        }
                    }
                }
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            })
            styleEditTextForContrastMode(this)
        }
    }

    @Deprecated("")
    fun setNoteContents(noteContents: String?) {
        val noteTextEditor = EditText(context).apply {
            id = R.id.notes_edit_text
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            setText(noteContents)
            background = null
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    presenter.dirty = true
                    presenter.document.content = s.toString()
                }
            })
        }
        notesLayout!!.addView(noteTextEditor)
    }

    fun showNoteParent(parentTitle: String?, parentAppscriptsToExecuteOnClick: List<AppScriptInfo>?) {
        noteParent!!.visibility = View.VISIBLE
        noteParent!!.setOnClickListener {
            // Each script in the list runs in order; one that throws is reported and the rest
            // still run. The list is checked for null only when the header is clicked.
            parentAppscriptsToExecuteOnClick!!.forEach { info ->
                try {
                    ServiceLocator.getAppScriptsExecutor().executeAppScript(info)
                } catch (e: Exception) {
                    ErrorReporter.report(e)
                }
            }
        }
        this.parentTitle!!.text = parentTitle
        separator!!.visibility = View.VISIBLE
        // Scales x from 0 to 1 around the center while y stays 1, so the separator grows outward
        // from its middle; it starts after 400 ms, runs for 400 ms, and fillAfter keeps the final
        // scale.
        val scaleAnimation = ScaleAnimation(0f, 1f, 1f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        scaleAnimation.apply {
            interpolator = DecelerateInterpolator()
            startOffset = 400
            fillAfter = true
            duration = 400
        }
        separator!!.startAnimation(scaleAnimation)
    }

    fun removeNoteParent() {
        noteParent!!.visibility = View.GONE
        separator!!.visibility = View.GONE
    }

    /**
     * Builds the field for one text element; each edit writes the new text into that element and
     * marks the note dirty, and focusing it makes it the presenter's focused element.
     */
    private fun createEditTextView(textElement: NoteDocument.TextNoteElement): EditText {

        return NoteEditText(context) { presenter.removeLastImage() }.apply {
            id = R.id.notes_edit_text
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            setText(textElement.text)
            background = null
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
                override fun afterTextChanged(s: Editable) {
                    presenter.dirty = true
                    textElement.text = s.toString()
                }
            })
            onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    presenter.focusedElement = textElement
                }
            }
            styleEditTextForContrastMode(this)
        }
    }

    /**
     * Outside contrast mode the field keeps its default colors; in contrast mode text uses
     * Foreground1 and hints use Foreground2, both falling back to white.
     */
    private fun styleEditTextForContrastMode(editText: EditText) {
        val requireContrastMode = contrastModeHelper.appearance != ContrastModeHelper.Appearance.Default
        if (!requireContrastMode) return
        editText.setTextColor(contrastModeHelper.resolveColor(
            ContrastModeColor.Foreground1,
            Color.WHITE
        ))
        editText.setHintTextColor(contrastModeHelper.resolveColor(
            ContrastModeColor.Foreground2,
            Color.WHITE
        ))
    }

    fun showMediaBar() {
        attachImages!!.visibility = View.VISIBLE
    }

    fun hideMediaBar() {
        attachImages!!.visibility = View.GONE
    }

    fun updateHintLabels() {
        // Only a text field at the very top of the note shows the hint.
        val children = (0 until notesLayout!!.childCount)
            .map { notesLayout!!.getChildAt(it) }
        // E.g. children [text, image, text] give the first field the translated hint and clear the
        // third field's hint; if an image comes first, no field gets a hint.
        children.forEachIndexed { index, element ->
            if (element is EditText) {
                if (index == 0) {
                    element.hint = trHelper.translate(I18N_NOTE_HINT)
                } else {
                    element.hint = null
                }
            }
        }
    }

    fun getChildAt(index: Int): View? {
        return notesLayout!!.getChildAt(index)
    }

    fun getChildCount(): Int {
        return notesLayout!!.childCount
    }

    fun removeImageView(timestamp: Long) {
        // Image views are found by their Long timestamp tag; findViewWithTag compares with equals,
        // so a boxed Long with the same value matches. If no view matches, nothing is removed.
        notesLayout!!.findViewWithTag<View>(timestamp)?.let {
            removeView(it)
        }
    }

    fun getImageViewWithTag(timestamp: Long): NoteImageView? {
        // A view of another type carrying this tag makes the cast throw ClassCastException; no
        // match returns null.
        return notesLayout!!.findViewWithTag<View>(timestamp) as NoteImageView?
    }

    fun removeView(view: View?) {
        notesLayout!!.removeView(view)
    }

    fun removeViewAt(index: Int) {
        notesLayout!!.removeViewAt(index)
    }

    /**
     * Reflects a gallery pick made since the last onResume.
     */
    fun isOpenedFromResult(): Boolean {
        return openedFromResult
    }

    fun showKeyboard(viewToFocus: View) {
        DeviceInfo.showKeyboard(context, viewToFocus)
    }

    fun hideKeyboard() {
        DeviceInfo.hideKeyboard(activity, view)
    }

    /**
     * Hides the keyboard before popping, so it does not stay open over the previous screen.
     */
    fun closeView() {
        DeviceInfo.hideKeyboard(activity, view)
        NavHostFragment.findNavController(this@NoteNavUi).popBackStack()
    }

    /**
     * Content URI string of the file the camera is asked to write; an empty string means none. It
     * is kept across recreation through onSaveInstanceState and onCreate.
     */
    private var pendingImageUri = ""

    private val cameraPermissionRequest =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->

            if (granted) {
                // The photo file goes into internal_media under the cache directory, named with
                // the current milliseconds and no extension; mkdir's result is ignored, so an
                // existing directory is fine.
                val imageName = "note_image_" + System.currentTimeMillis()
                val internalMediaDir = File(
                    AppContext.get().cacheDir,
                    "internal_media"
                )
                internalMediaDir.mkdir()
                val image = File(internalMediaDir, imageName)

                // FileProvider turns the file into a content URI the camera app can write to; the
                // authority must match a provider declared in the manifest.
                val photoUri = FileProvider.getUriForFile(
                    AppContext.get(),
                    "com.example.eventapp.fileprovider",
                    image
                )
                pendingImageUri = photoUri.toString()
                takePhotoPermissionRequest.launch(photoUri)
            } else {
                val dialogBuilder = DialogBuilder(requireContext())
                dialogBuilder.setTitle("Grant permissions")
                dialogBuilder.setPositiveButton("Settings") { _, _ ->
                    PermissionHelper.openAppSettings(requireActivity())
                }
                dialogBuilder.setNegativeButton("Cancel", null)
                dialogBuilder.setMessage("You have to grant permissions in order to take a photo")
                dialogBuilder.create().show()
            }
        }

    private val takePhotoPermissionRequest =
        registerForActivityResult(ActivityResultContracts.TakePicture()) { imageTaken ->
            if (imageTaken && !TextUtils.isEmpty(pendingImageUri)) {
                val uri = Uri.parse(pendingImageUri)
                presenter.addImage(uri)
            }
        }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the pending camera URI so the photo result can be handled after recreation.
        outState.putString(URI_KEY, pendingImageUri)
    }

    override fun onReloadTriggered() {
    }

    fun shareAllNotesItems(items: Map<String, *>) {
        ShareHelper().shareExternal(this, items)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the click listeners, whose lambdas reference this fragment and its presenter.
        notesLayout!!.setOnClickListener(null)
        gallery!!.setOnClickListener(null)
        camera!!.setOnClickListener(null)
    }
    override fun onDestroy() {
        super.onDestroy()
        // The four launchers are unregistered when the fragment is destroyed.
        pickImagePermissionRequest.unregister()
        takePhotoPermissionRequest.unregister()
        cameraPermissionRequest.unregister()
        storagePermissionRequest.unregister()
    }

    companion object {
        private const val URI_KEY = "NoteNavUi.pendingImageUri"
        private const val I18N_DELETE = "general.delete"
        private const val I18N_SHARE = "general.share"
        private const val I18N_NOTE_HINT = "note_nav.write_note_hint"
        /**
         * Item ids for the image long-press popup, compared in its click listener.
         */
        private const val MENU_ID_DELETE = 1
        private const val MENU_ID_SHARE = 2
    }
}
