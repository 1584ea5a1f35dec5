package com.prirero.android.fragments.sync

import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import com.reckitt.eventapp.R
import com.prirero.android.fragments.CoreFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.models.navdoc.NavDoc
import com.prirero.android.utils.ObjectMapperFactory
import common.NavDocRegistry
import common.logException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import o.LoadingScreen
import o.SyncSession
import o.ToHomeDirections
import shared.ParentScope

/**
 * The screen that activates (syncs) an event by its activation code. Its arguments carry the code,
 * the [SyncParams] it was opened with and an event login's participant field and value; while it runs it shows the loading text and progress ([LoadingScreen]).
 * It activates the code and syncs its event ([SyncSession]); a failed activation leaves for the
 * landing page or, for an invitation, the event list ([ShowErrorDialogLambda]).
 */
class SyncFragment : CoreFragment(2131624145) {

    private val session = SyncSession()

    val actCode: String
        get() = requireArguments().getString(ARG_ACT_CODE, "")

    val params: SyncParams
        get() = requireArguments().getSerializable(ARG_PARAMS) as? SyncParams ?: SyncParams()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Under the toolbar CoreFragment adds, the layout's root is the parent of its progress view; its
        // controller shows the loading text, the theme's background and the progress.
        LoadingScreen(this, view.findViewById<View>(R.id.activation_horizontal_progress).parent as View).showProgress()
        val leave = ShowErrorDialogLambda(params.invitation, this)
        val scope = lifecycleScope
        val onError = { error: Throwable?, _: Int? ->
            error?.logException()
            scope.launch(Dispatchers.Main) { leave() }
            Unit
        }
        scope.launch(Dispatchers.IO) {
            try {
                session.activate(actCode, forceRefresh = false, onError = onError,
                    paxField = arguments?.getString(ARG_PAX_FIELD), paxValue = arguments?.getString(ARG_PAX_VALUE),
                    onBootstrap = {
                        scope.launch(Dispatchers.Main) {
                            try {
                                navigateHome(findNavController())
                            } catch (e: Exception) {
                                e.logException()
                            }
                        }
                    })
            } catch (e: Exception) {
                onError(e, null)
            }
        }
    }

    override fun onDestroyView() {
        session.cancel()
        super.onDestroyView()
    }

    override val viewName: String
        get() = "sync"

    companion object {
        const val ARG_ACT_CODE = "act_code"
        const val ARG_PARAMS = "sync_params"
        /** An event login's participant field and the value given for it, sent with the activation. */
        const val ARG_PAX_FIELD = "pax_field"
        const val ARG_PAX_VALUE = "pax_value"

        /**
         * Opens the synced event's home: its "home" nav doc (the key SyncActivationUseCase.fetchHomeData
         * reads it under), whose screen goes under fragment_home (as ParentScope puts a tab's screen),
         * with ToHomeDirections' arguments; home becomes the root, so back cannot go past it.
         */
        @JvmStatic
        fun navigateHome(navController: NavController) {
            val navDoc = ObjectMapperFactory.getObjectMapper()
                .convertValue(NavDocRegistry.instance.getNavDocs()["home"], NavDoc::class.java)
            ParentScope.addDestination(navController.navigatorProvider, navController.graph, navDoc.navDirectionsType, R.id.fragment_home)
            navController.navigate(ToHomeDirections(navDoc), NavOptions.Builder().setPopUpTo(navController.graph.id, true).build())
        }

        /** Directions to the sync screen for [actCode]; [extras] are added to its arguments. */
        @JvmStatic
        fun navDirection(actCode: String, params: SyncParams?, extras: Bundle?): NavDirections =
            SyncDirections(Bundle().apply {
                extras?.let { putAll(it) }
                putString(ARG_ACT_CODE, actCode)
                putSerializable(ARG_PARAMS, params ?: SyncParams())
            })

        private class SyncDirections(override val arguments: Bundle) : NavDirections {
            override val actionId: Int
                get() = R.id.to_fragment_sync
        }
    }
}
