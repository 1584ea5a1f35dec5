/*
 * Runs activation through a public app: it loads activation info online or offline, depending on
 * network availability, and on success, if canActivateWithPublicApp holds, requests an access
 * code. A successful code is stored in activationCode and the state becomes ACTIVATE. Errors at
 * either stage set FAILED and are logged. Each stage's LiveData is wrapped in a MediatorLiveData
 * through ResultObserver, and the outer mediator is exposed as `activation`.
 */
package com.prirero.android.activation

import androidx.lifecycle.LiveData
import com.prirero.android.models.result.NetworkResult
import common.ActivationDataModelProvider
import common.ResultMapper
import common.ResultObserver
import o.ConnectivityChangedReceiver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import common.logError
import common.logInfo

class ActivationViewModel : ViewModel() {

    /**
     * Every branch of both stages returns this same instance, so failures and successes from
     * either stage all land in one LiveData.
     */
    private val publicAppActivationState by lazy { MutableLiveData<ActivationState>() }
    private val activationCode by lazy { MutableLiveData<String>() }

    /**
     * Written only on a successful access-code result, and before ACTIVATE is set, so an observer
     * reacting to ACTIVATE can already read the code.
     */
    val activationCodeLiveData: LiveData<String> = activationCode

    private val activationDataModel by lazy { ActivationDataModelProvider.dataModel() }

    /**
     * The chain is built on first read and then reused, so the load calls inside run once per
     * ViewModel.
     */
    val activation by lazy { activateWithPublicApp() }

    private fun activateWithPublicApp(): LiveData<ActivationState> = with(activationDataModel) {
        // Connectivity is checked only when the chain is built, so a later network change does not
        // switch between online and offline loading.
        val onLoadActivationInfo = if (ConnectivityChangedReceiver.isNetworkAvailable()) {
            loadActivationInfoOnline()
        } else {
            loadActivationInfoOffline()
        }

        // Each result is mapped to the state LiveData that the returned source then follows
        val onActivationInfo = ResultMapper<NetworkResult<*>, LiveData<ActivationState>> { result ->
            when (result) {
                is NetworkResult.Success -> if (canActivateWithPublicApp) {
                    // The access-code request starts only after a successful info result with
                    // public-app activation allowed.
                    val onActivateViaPublicApp = activateViaPublicApp()
                    val onAccessCode = ResultMapper<NetworkResult<String>, LiveData<ActivationState>> { accessCode ->
                        when (accessCode) {
                            is NetworkResult.Success -> publicAppActivationState.apply {
                                activationCode.value = accessCode.data
                                value = ActivationState.ACTIVATE
                            }
                            is NetworkResult.Error -> publicAppActivationState.apply {
                                value = ActivationState.FAILED
                                accessCode.exception.logError()
                            }
                            is NetworkResult.Loading -> publicAppActivationState.also {
                                "loading activation code...".logInfo()
                            }
                        }
                    }
                    // A new inner mediator is created for each Success result, and that mediator
                    // becomes the state followed for this stage.
                    val accessCodeState = MediatorLiveData<ActivationState>()
                    accessCodeState.addSource(onActivateViaPublicApp, ResultObserver(onAccessCode, accessCodeState))
                    accessCodeState
                } else {
                    publicAppActivationState.apply {
                        value = ActivationState.FAILED
                    }
                }

                is NetworkResult.Error -> publicAppActivationState.apply {
                    value = ActivationState.FAILED
                    result.exception.logError()
                }

                is NetworkResult.Loading -> publicAppActivationState.also {
                    "loading activation info...".logInfo()
                }
            }
        }
        // Returned as `activation`, so observers of `activation` see each state the mapper
        // produces.
        val activationState = MediatorLiveData<ActivationState>()
        activationState.addSource(onLoadActivationInfo, ResultObserver(onActivationInfo, activationState))
        activationState
    }

    enum class ActivationState {
        ACTIVATE, ALREADY_ACTIVATED, FAILED
    }
}
