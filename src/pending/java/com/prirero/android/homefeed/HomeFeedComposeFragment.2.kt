package com.prirero.android.homefeed

import com.prirero.android.fragments.utils.NavFrg
import com.prirero.android.models.DataSource
import com.prirero.android.models.ds.SourceLoader
import com.prirero.android.models.navdoc.BlocksListNavDoc
import kotlinx.coroutines.launch
import shared.Backend
import shared.ImageUrlResolver
import shared.coroutineScopeOf
import shared.formatUserName

class HomeFeedComposeFragment : NavFrg<BlocksListNavDoc>() {

    companion object

    override fun onStart() {
        super.onStart()
        if (viewModel.state.isEventInitialized()) {
            // Setup runs only once the event is initialized and while the flag is unset.
            if (!viewModel.flag.get()) {
                // Fill the header with the nav doc settings and the event user's data
                val current = viewModel.uiState.value
                val pullToRefreshEnabled = viewModel.navDoc!!.isPullToRefreshEnabled
                val headerImageUrl = viewModel.navDoc!!.parallaxHeader?.imageUrl
                // For a pid of "abc" the path is "abc-photo/photo".
                val photoUrl = ImageUrlResolver.resolve(
                    viewModel.state.event.pid + "-photo/photo",
                    Backend.baseUrl(),
                    false
                )
                val fullName = "${viewModel.state.event.userFirstName} ${viewModel.state.event.userLastName}"
                viewModel.uiState.value = current.copy(
                    isLoading = true,
                    isPullToRefreshEnabled = pullToRefreshEnabled,
                    headerImageUrl = headerImageUrl,
                    userPhotoUrl = photoUrl,
                    userName = formatUserName(fullName)
                )

                val dataSource: DataSource = viewModel.navDoc!!.dataSource
                // Set before the launch below so the loader is in place when loading starts.
                viewModel.sourceLoader = SourceLoader.forDataSource(dataSource, viewModel.navDoc!!.id)

                // Reset the feed and start loading it
                viewModel.uiState.value = viewModel.uiState.value.copy(
                    blocks = null,
                    error = null,
                    isLoading = true,
                    isRefreshing = false
                )
                viewModel.job = coroutineScopeOf(viewModel).launch {
                    viewModel.loadSource(false)
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        val ctx = activity
        when {
            // On a configuration change the when yields null, so the load keeps running for the
            // recreated fragment; a null activity also skips cancelling.
            ctx?.isChangingConfigurations == true -> null
            else -> ctx
        }?.let {
            viewModel.job?.cancel()
            viewModel.job = null
        }
    }

    /**
     * Cancels and clears the job whenever the view is torn down, whatever onStop decided.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.job?.cancel()
        viewModel.job = null
    }
}
