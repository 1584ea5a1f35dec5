/*
 * Drives a note editor screen: it either builds an empty note or loads one asynchronously, keeps
 * an ordered list of text and image elements whose positions match the fragment's child views, and
 * saves through a script action. In rich-media mode a loaded note's noteElements list becomes the
 * same list object as elements, so insertions and removals here edit the document directly; in
 * plain mode only document.content is shown. Edits go through addElement and removeElement, set
 * dirty and end with updateHintLabels, which keeps an editable field below a trailing image. The
 * parent note is found by running the parent script action with the note's parentDocId and
 * normalizing the actions it returns before the fragment shows them.
 */
package app

import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import androidx.lifecycle.lifecycleScope
import com.prirero.android.models.AppScriptInfo
import com.prirero.android.notes.NoteNavUi
import com.prirero.android.notes.model.NoteDocument
import com.prirero.android.notes.model.NoteNavDoc
import com.prirero.android.notes.model.NoteParentInfo
import com.prirero.android.utils.ObjectMapperFactory
import internal.ServiceLocator
import o.BaseNavView
import java.io.IOException
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class NoteNavDocView(frg: NoteNavUi, navDoc: NoteNavDoc, view: View) : BaseNavView<NoteNavDoc, NoteNavUi>(frg, navDoc, view) {
    /**
     * Set by removeElement and addImage; nothing in this class resets it.
     */
    var dirty = false
    /**
     * Always the element most recently made by newTextElement, which is not necessarily the
     * focused element.
     */
    var textElement: NoteDocument.TextNoteElement? = null
    var isNew = false
    /**
     * Not assigned in this class; addImage only uses it while it is still present in elements.
     */
    var focusedElement: NoteDocument.NoteElement? = null
    /**
     * Index i here is treated as child view i of the fragment: removeElement and addImage use one
     * index for both the list and the views.
     */
    var elements: MutableList<NoteDocument.NoteElement> = ArrayList()
    /**
     * For a loaded note this is assigned only after the asynchronous load emits, which is why save
     * checks isInitialized.
     */
    lateinit var document: NoteDocument

    init {
        // Media bar visibility is decided once, at construction, from the navDoc features.
        if (allowRichMediaText()) {
            fragment.showMediaBar()
        } else {
            fragment.hideMediaBar()
        }
        if (isNewNote()) {
            fragment.removeNoteParent()
            // A new note starts with the parent id from navDoc and one empty text element, so
            // there is a field to type into.
            val noteDocument = NoteDocument()
            document = noteDocument
            noteDocument.parentDocId = this.navDoc!!.getParentDocId()
            addElement(null, newTextElement())
            fragment.createEditTextOnBottom()
            updateHintLabels()
        } else {
            // Runs in the view lifecycle scope, so it is cancelled with the view; with no loader,
            // no flow or no emission, document stays uninitialized and nothing is shown.
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                val sourceLoader = this@NoteNavDocView.navDoc!!.sourceLoader ?: return@launch
                sourceLoader.consumed.set(false)
                sourceLoader.espressoIdlingResource
                val flow = sourceLoader.load<NoteDocument>(false) ?: return@launch
                val loaded = flow.firstOrNull()
                if (loaded != null) {
                    document = loaded
                    showDocument()
                }
            }
        }
        // Runs immediately, before any asynchronous load has finished.
        render()
    }

    fun allowRichMediaText(): Boolean {
        // An absent or null feature counts as false, so the value is true only for an explicit
        // true entry.
        val allowed = navDoc!!.getFeatures().get("allow_rich_media_text") as Boolean?
        return allowed != null && allowed
    }

    fun isNewNote(): Boolean {
        // True only when navDoc has no document id and isNew is still false.
        return navDoc!!.getDocId() == null && !isNew
    }

    /**
     * Also stored in textElement.
     */
    private fun newTextElement(): NoteDocument.TextNoteElement {
        textElement = NoteDocument.TextNoteElement()
        textElement!!.type = NoteDocument.NoteElement.Type.TEXT
        return textElement as NoteDocument.TextNoteElement
    }

    private fun updateHintLabels() {
        // An empty list or a list ending in an image gets an editable field at the bottom; e.g.
        // [TEXT, IMAGE] gets one, [IMAGE, TEXT] does not.
        if (allowRichMediaText() && (elements.isEmpty() || elements[elements.size - 1].type == NoteDocument.NoteElement.Type.IMAGE)) {
            fragment.createEditTextOnBottom()
        }
        fragment.updateHintLabels()
    }

    private fun addElement(index: Int?, element: NoteDocument.NoteElement) {
        // A non-null index inserts and shifts later elements right, e.g. add(1, x) on [a, b] gives
        // [a, x, b]; null appends.
        if (index != null) {
            elements.add(index, element)
            return
        }
        elements.add(element)
    }

    private fun showDocument() {
        if (fragment.isActive()) {
            if (allowRichMediaText()) {
                // Aliases the document's own list, creating and storing an empty one when absent,
                // so later edits to elements change document.noteElements.
                val noteElements = document.noteElements as MutableList<NoteDocument.NoteElement>?
                    ?: ArrayList<NoteDocument.NoteElement>().also { document.noteElements = it }
                elements = noteElements
                fragment.setNoteItems(elements)
                if (elements.isEmpty() || elements[elements.size - 1].type == NoteDocument.NoteElement.Type.IMAGE) {
                    fragment.createEditTextOnBottom()
                    addElement(null, newTextElement())
                }
            } else {
                fragment.setNoteContents(document.content)
            }
        }
        // The parent is looked up only when the note names a parent id and the navDoc defines a
        // parent action; that action's params are replaced by {"id": parentDocId}.
        if (!TextUtils.isEmpty(document.parentDocId) && navDoc!!.getActions().getParent() != null) {
            val parent: AppScriptInfo = navDoc!!.getActions().getParent()
            val params: MutableMap<String, Any> = LinkedHashMap()
            val parentDocId: String = document.parentDocId!!
            params["id"] = parentDocId
            parent.params = params
            fragment.viewLifecycleOwner.lifecycleScope.launch {
                // A null result or an empty flow ends the lookup silently, leaving the parent area
                // as it was.
                val result = ServiceLocator.getAppScriptsExecutor().executeAppScriptFlow<Any>(parent).firstOrNull() ?: return@launch
                val parentInfo = ObjectMapperFactory.getObjectMapper().convertValue(result, NoteParentInfo::class.java)
                normalizeActions(parentInfo)
                fragment?.showNoteParent(parentInfo.title, parentInfo.actions)
            }
        } else {
            fragment.removeNoteParent()
        }
        // Runs at once, without waiting for the parent lookup to finish.
        updateHintLabels()
        focusLastEditText()
    }

    fun removeElement(element: NoteDocument.NoteElement?, view: View?) {
        // Example with [T0, I1, T2] and I1 removed: elements become [T0, T2], child 0 gets focus,
        // and since it is an EditText followed by a text element, T2's text is appended to it
        // after a newline and T2 and its view are dropped.
        val indexOf = elements.indexOf(element)
        if (indexOf != -1) {
            elements.remove(element)
            fragment.removeView(view!!)
            if (indexOf > 0) {
                val childAt: View = fragment.getChildAt(indexOf - 1)!!
                childAt.requestFocus()
                if (childAt is EditText) {
                    if (indexOf < elements.size && elements[indexOf].type == NoteDocument.NoteElement.Type.TEXT) {
                        val nextElement = elements[indexOf]
                        val text = (nextElement as NoteDocument.TextNoteElement?)!!.text
                        childAt.setText(childAt.getText().append("\n").append(text ?: ""))
                        elements.remove(nextElement)
                        fragment.removeViewAt(indexOf)
                    }
                    childAt.setSelection(childAt.getText().length)
                }
            } else if (fragment.getChildCount() > 0) {
                fragment.getChildAt(indexOf)!!.requestFocus()
            } else if (!elements.isEmpty() && elements[0].type == NoteDocument.NoteElement.Type.TEXT) {
                fragment.getChildAt(0)!!.requestFocus()
            } else {
                fragment.createEditTextOnBottom()
            }
            updateHintLabels()
            dirty = true
        }
    }

    @Throws(IOException::class)
    fun save(noteDocument: NoteDocument) {
        // document is lateinit, so a note whose load has not emitted cannot be saved.
        if (!::document.isInitialized) {
            throw IOException("Unable to save note: note is not loaded.")
        }
        // A cast rather than a copy, so hasContent prunes empty elements from the document's own
        // list.
        val noteElements = document.noteElements as MutableList<NoteDocument.NoteElement>? ?: ArrayList()
        if (!hasContent(noteElements)) {
            return
        }
        val saveAction = navDoc!!.getActions().getSave()
        if (saveAction != null) {
            try {
                // The note is converted to a plain map and sent as {"note": map}; any failure in
                // conversion or execution is rethrown as an IOException. Without a save action
                // nothing is sent.
                val note = ObjectMapperFactory.getObjectMapper().convertValue(noteDocument, Map::class.java) as Map<String, Any>
                saveAction.params = mapOf("note" to note)
                ServiceLocator.getAppScriptsExecutor().executeAppScript(saveAction)
            } catch (th: Throwable) {
                throw IOException("Unable to save note: js is failed.", th)
            }
        }
    }

    // Drops empty elements from the list and tells whether anything is left to save.
    private fun hasContent(list: MutableList<NoteDocument.NoteElement>): Boolean {
        // In rich-media mode, e.g. [TEXT "", IMAGE url "a", TEXT "hi"] loses the first entry and
        // returns true; a null noteElements or empty list returns false. Plain mode always returns
        // true.
        if (allowRichMediaText()) {
            if (document.noteElements != null && list.size != 0) {
                val iterator = list.iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    when (next.type) {
                        NoteDocument.NoteElement.Type.TEXT -> {
                            if (TextUtils.isEmpty((next as NoteDocument.TextNoteElement?)!!.text)) {
                                iterator.remove()
                            }
                        }
                        NoteDocument.NoteElement.Type.IMAGE -> {
                            if (TextUtils.isEmpty((next as NoteDocument.ImageNoteElement?)!!.url)) {
                                iterator.remove()
                            }
                        }
                        else -> iterator.remove()
                    }
                }
                return !list.isEmpty()
            }
            return false
        }
        return true
    }

    fun addImage(uri: Uri) {
        // The timestamp, in seconds, later serves as the tag removeLastImage uses to find this
        // image's view.
        val imageNoteElement = NoteDocument.ImageNoteElement()
        imageNoteElement.url = uri.toString()
        imageNoteElement.type = NoteDocument.NoteElement.Type.IMAGE
        imageNoteElement.timestamp = System.currentTimeMillis() / 1000L
        val hashMap = HashMap<String, Any>()
        hashMap["content_type"] = "image/jpeg"
        hashMap["data"] = uri.toString()
        imageNoteElement.imageData = hashMap
        val focused = focusedElement
        if (focused != null && elements.indexOf(focused) != -1) {
            val indexOf = elements.indexOf(focusedElement!!)
            val indexOf2 = elements.indexOf(focusedElement!!)
            // Only an EditText focus target leads to an insertion; any other view type leaves
            // elements unchanged.
            val childAt = if (indexOf2 == -1) null else fragment.getChildAt(indexOf2)
            if (childAt is EditText) {
                val noteElement = elements[indexOf]
                val text = childAt.getText().toString()
                val selectionStart = childAt.getSelectionStart()
                // With the cursor at the start, an empty field is swapped for the image and a
                // new text element is appended; a non-empty field just gets the
                // image inserted before it.
                if (selectionStart == 0) {
                    if (text.isEmpty()) {
                        removeElement(noteElement, childAt)
                        addElement(indexOf, imageNoteElement)
                        addElement(null, newTextElement())
                    } else {
                        addElement(indexOf, imageNoteElement)
                    }
                } else if (childAt.getSelectionStart() == text.length) {
                    // Cursor at the end: a space is added to the field, the image goes right after
                    // it and a new text element is appended at the end of the whole list.
                    childAt.setText(text + " ")
                    addElement(indexOf + 1, imageNoteElement)
                    addElement(null, newTextElement())
                } else {
                    // Split the focused text around the cursor and put the image in between.
                    val cursor = childAt.getSelectionStart()
                    // Example: "hello world" with cursor 6 leaves "hello " in the focused element,
                    // the image at index+1 and "world" in a new text element at index+2.
                    val trimEnd = text.substring(0, cursor).trimEnd()
                    val trimStart = text.substring(cursor).trimStart()
                    (focusedElement as NoteDocument.TextNoteElement?)!!.text = trimEnd + " "
                    addElement(indexOf + 1, imageNoteElement)
                    val textNoteElement = newTextElement()
                    textNoteElement.text = trimStart
                    addElement(indexOf + 2, textNoteElement)
                }
            }
        } else {
            addElement(null, imageNoteElement)
            addElement(null, newTextElement())
        }
        // The whole list is handed to the fragment after every branch, then hint labels are
        // refreshed.
        fragment.setNoteItems(elements)
        updateHintLabels()
        dirty = true
    }

    fun focusLastEditText() {
        // With no views nothing happens; when the last view is not an EditText a new bottom field
        // is created and the keyboard is shown for it instead.
        if (fragment.getChildCount() > 0) {
            var childAt: View = fragment.getChildAt(fragment.getChildCount() - 1)!!
            val editText = childAt as? EditText
            if (editText?.requestFocus() == null) {
                childAt = fragment.createEditTextOnBottom()
            }
            fragment.showKeyboard(childAt)
        }
    }

    private fun findLastImage(): NoteDocument.ImageNoteElement? {
        // Scans from the end so the most recently placed image in list order is returned.
        for (size in elements.size - 1 downTo 0) {
            val noteElement = elements[size]
            if (noteElement is NoteDocument.ImageNoteElement) {
                return noteElement
            }
        }
        return null
    }

    fun removeLastImage() {
        val findLastImage = findLastImage()
        if (findLastImage != null) {
            // The image view is found by the element's timestamp tag; with no matching view
            // nothing is removed.
            val imageViewWithTag = fragment.getImageViewWithTag(findLastImage.timestamp)
            if (imageViewWithTag != null) {
                removeElement(findLastImage, imageViewWithTag)
            }
        }
    }

    override fun getViewHolder(): BaseNavView.ViewHolder? {
        return null
    }

    companion object {
        /** The parent last found by a note's parent lookup ([o.NoteParentLoader]). */
        var lastNoteParentInfo: NoteParentInfo? = null
            private set

        @JvmStatic
        fun setNoteParentInfo(info: NoteParentInfo) {
            lastNoteParentInfo = info
        }

        @JvmStatic
        fun normalizeActions(noteParentInfo: NoteParentInfo) {
            // Each action with method "runscript" (any case) and params gets an empty nested
            // params map if it lacks one, and its params are converted to an AppScriptInfo and
            // added to actions; any other action only gets an empty params map and is not added.
            val iterator = noteParentInfo.getActionsData().iterator()
            while (iterator.hasNext()) {
                val map = iterator.next()
                var isScript = true
                if (map["method"] != null && (map["method"] as String?).equals("runscript", ignoreCase = true)) {
                    if (map["params"] != null) {
                        val params = map["params"] as HashMap<String, Any>?
                        if (params!!["params"] as HashMap<*, *>? == null) {
                            (map["params"] as HashMap<String, Any>?)!!["params"] = HashMap<String, Any>()
                        }
                    }
                } else {
                    if (map["params"] == null) {
                        map["params"] = HashMap<String, Any>()
                    }
                    isScript = false
                }
                if (isScript) {
                    noteParentInfo.getActions().add(ObjectMapperFactory.getObjectMapper().convertValue(map["params"], AppScriptInfo::class.java))
                }
            }
        }
    }
}
