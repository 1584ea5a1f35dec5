package com.prirero.android.fragments

import android.Manifest
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.ui.views.BlocksFragmentView
import com.reckitt.eventapp.R
import common.ErrorLogger
import internal.ServiceLocator
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import o.PermissionHelper

/**
 * The screen of a "blocks_nav" document (NavDirectionsType.BlocksNav): the blocks its data source
 * gives, laid out in one or two columns by BlocksFragmentView; their input values go with the
 * document's create-post action, the camera and gallery blocks ask it for the permission and the
 * picked media, and the blocks' states are kept across a recreation. Declared nowhere in the first
 * commit; written from BlocksFragmentView, its binding, BlocksNavErrorHandler and the blocks that
 * call it (AttachmentBlockCreator).
 */
class BlocksNavFragment : NavFragment<NavDoc, BlocksFragmentView>() {

    /** The creators of the blocks shown, kept by BlocksFragmentView between refreshes. */
    @JvmField
    val blockCreators: MutableList<BlockCreator<*, *, *>> = ArrayList()

    /** The blocks shown; setting them lays them out again. */
    var blocks: List<BlockInfo<*, *>> = emptyList()
        set(value) {
            field = value
            val view = navView ?: return
            view.blockInfos = value.toMutableList()
            view.refreshBlocks()
            restoreBlockStates()
        }

    private var savedBlockStates: Bundle? = null
    private var onCameraPermitted: (() -> Unit)? = null
    private var onMediaPicked: ((Uri?) -> Unit)? = null

    private val cameraPermissionRequest = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
        val action = onCameraPermitted
        onCameraPermitted = null
        if (granted) action?.invoke()
    }

    private val galleryRequest = registerForActivityResult(ActivityResultContracts.GetContent()) { uri ->
        val result = onMediaPicked
        onMediaPicked = null
        result?.invoke(uri)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedBlockStates = savedInstanceState
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflateFragmentView(inflater, container, R.layout.fragment_blocks_nav)
        navView = BlocksFragmentView(this, navDoc, rootView)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadBlocks()
    }

    override fun setTitle() {
        setTitle(navDoc?.title ?: "")
    }

    private fun loadBlocks() {
        val loader = navDoc?.sourceLoader ?: return
        sourceLoaderJob = viewLifecycleOwner.lifecycleScope.launch {
            loader.load<List<BlockInfo<*, *>>>(isHome)
                .catch { e -> BlocksNavErrorHandler(this@BlocksNavFragment)(this, e) }
                .collect { loaded -> blocks = loaded ?: emptyList() }
        }
    }

    override fun onReloadTriggered() {
        loadBlocks()
    }

    /** Runs [onGranted] once the camera may be used, asking for the permission first when needed. */
    fun requestCameraPermission(onGranted: () -> Unit) {
        if (PermissionHelper.hasPermission(Manifest.permission.CAMERA)) {
            onGranted()
            return
        }
        onCameraPermitted = onGranted
        cameraPermissionRequest.launch(Manifest.permission.CAMERA)
    }

    /** Lets the user pick an image or a video from the gallery; [onPicked] gets it, or null when none was picked. */
    fun requestMediaFromGallery(onPicked: (Uri?) -> Unit) {
        onMediaPicked = onPicked
        galleryRequest.launch("*/*")
    }

    /** Runs a nav action's script, with the blocks' input values when the action names a key. */
    fun handleNavigationAction(action: NavigationBarAction) {
        if (TextUtils.isEmpty(action.path)) return
        try {
            if (!TextUtils.isEmpty(action.actionKey)) {
                @Suppress("UNCHECKED_CAST")
                addParamsToNavigationAction(action.actionKey, action.params as Map<String, Any>?)
            }
            ServiceLocator.getAppScriptsExecutor().executeAppScript(action)
        } catch (e: Exception) {
            ErrorLogger.log(e)
        }
    }

    /** Adds each input block's value under its key to the action's parameters. */
    override fun addParamsToNavigationAction(actionKey: String, params: Map<String, Any>?) {
        val values = HashMap<String, Any?>()
        for (creator in blockCreators) {
            val key = creator.getBlockInputKey() ?: continue
            values[key] = creator.getBlockInputValue()
        }
        val action = navDoc?.navigationBarActions?.firstOrNull { it.actionKey == actionKey } ?: return
        action.params = (params ?: emptyMap()) + values
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        for (creator in blockCreators) {
            val key = creator.getBlockInputKey() ?: continue
            creator.getBundleToRestore()?.let { outState.putBundle("blocks_nav_$key", it) }
        }
    }

    /** Hands the saved states to the blocks once they are laid out again after a recreation. */
    private fun restoreBlockStates() {
        val states = savedBlockStates ?: return
        if (blockCreators.isEmpty()) return
        savedBlockStates = null
        blockCreators.forEach { it.restoreFromBundle(states) }
    }

    override fun onDestroyView() {
        blockCreators.forEach { it.unregisterFromChanges() }
        blockCreators.clear()
        super.onDestroyView()
    }

    override val viewName = "blocks"
}
