/*
 * Handles what the activation scan screen reads. An activation code loads the legal requirements
 * for the current branding and the code's short code, then takes one of three routes: a policy
 * dialog whose acceptance opens sync, straight to sync when there is nothing to accept, or an
 * error dialog when loading fails. An invitation email scan saves an email account carrying the
 * token and makes the event list the only screen on the back stack. Every successful path ends in
 * navigation through this fragment's NavController.
 */
package com.prirero.android.fragments

import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import com.reckitt.eventapp.R
import com.prirero.android.domain.db.dto.DBAccount
import com.prirero.android.eventlist.EventListFragment
import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams
import com.prirero.android.legalrequirements.LegalRequirementsManager
import com.prirero.android.legalrequirements.data.LegalRequirement
import com.prirero.android.legalrequirements.dialog.EventPolicyDialog
import kotlinx.coroutines.launch
import common.AppLog
import common.extractShortCode
import core.AppInfoHolder
import core.PrireRoApp
import internal.ServiceLocator
import o.ErrorDialogHelper

class ActivationWithScanFragment : ActivateScanFragment() {

    override fun onActivationCodeScanned(activationCode: String) {
        val fragmentManager = childFragmentManager
        activateByCodeOrShowLegalRequirements(activationCode, fragmentManager)
    }

    private fun activateByCodeOrShowLegalRequirements(
        code: String,
        manager: FragmentManager
    ) {
        // An empty scan is passed on as an empty short code without calling extractShortCode.
        val shortCode = if (code.isNotEmpty()) extractShortCode(code) else ""
        val brandCode = AppInfoHolder.current().branding()
        ServiceLocator.legalRequirementsManager().getLegalRequirementsForBrandAndShortCode(
            brandCode,
            shortCode,
            object : LegalRequirementsManager.LoadLegalRequirementsCallback {
                override fun onDownloadSuccess(legalRequirements: ArrayList<LegalRequirement>) {
                    // The full scanned code travels on, not the short code, so sync later receives
                    // exactly what was scanned.
                    showPolicyDialog(code, legalRequirements, manager)
                }

                override fun onDownloadFailed(error: Throwable) {
                    AppLog.error(error.toString())
                    // Failures end here with only a log entry and an error dialog, so the user
                    // stays on the scan screen.
                    ErrorDialogHelper.showErrorDialog(
                        childFragmentManager,
                        1721,
                        "general.operation_failed",
                        null,
                        null
                    )
                }

                // No legal requirements to accept: go straight to activation
                override fun onDownloadMissing() {
                    // Pops the child fragment manager's back stack before navigating, the same two
                    // steps the policy dialog runs on acceptance.
                    manager.popBackStack()
                    activateByCode(code)
                }
            },
            "ActivationWithScanFragment"
        )
    }

    private fun showPolicyDialog(
        activationCode: String,
        legalRequirements: ArrayList<LegalRequirement>,
        fragmentManager: FragmentManager
    ) {
        EventPolicyDialog
            .newInstance {
                fragmentManager.popBackStack()
                activateByCode(activationCode)
            }.apply {
                // The requirements reach the dialog as a serializable argument under the key
                // "legal_requirements". The dialog is shown on the parent fragment manager, unlike
                // the error dialog.
                arguments = Bundle().apply {
                    putSerializable(
                        "legal_requirements", legalRequirements
                    )
                }
            }
            .show(parentFragmentManager, "event_policy_dialog")
    }

    private fun activateByCode(activationCode: String) {
        // Marks the sync screen as opened from the event list and passes null as the third
        // argument.
        val directions = SyncFragment.navDirection(
            activationCode,
            SyncParams.openedFromEventList(true),
            null
        )
        findNavController().navigate(directions)
    }

    override fun onInvitationEmailScanned(token: String, email: String) {
        // The coroutine is tied to the view's lifecycle, so saving and navigating stop if the view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            val account = DBAccount(
                email,
                DBAccount.Type.Email,
                AppInfoHolder.current().branding(),
                token = token,
            )
            // The save finishes before navigation starts, because both steps run in order inside
            // the same coroutine.
            PrireRoApp.prireRoRepository().database.openHelper().saveAccount(account)

            // Open the event list as the new root of the navigation graph
            findNavController().navigate(
                EventListFragment.navDirection(), navOptions {
                    // Popping up to and including the whole nav graph clears the back stack, so
                    // Back from the event list cannot return to the scan screen.
                    popUpTo(R.id.nav_graph) {
                        inclusive = true
                    }
                }
            )
        }
    }
}
