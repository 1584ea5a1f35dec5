package common

import com.prirero.android.fragments.sync.SyncFragment
import com.prirero.android.fragments.sync.data.SyncParams

/**
 * The activation pages' own presenter: once the event's policies are accepted, the code is
 * activated on the sync screen (as the account login page activates a code). The pages load their
 * forms through their own presenters.
 */
class ActivationPagePresenter(view: ActivationPageContract.ActivationPageView) : ActivationPageContract.Presenter {

    private var view: ActivationPageContract.ActivationPageView? = view

    override fun start() {
        // nothing to load before the page's view exists
    }

    override fun onEventPolicyAccepted(activationCode: String) {
        val directions = SyncFragment.navDirection(activationCode,
                SyncParams.openedFromEventList(false).isAnInvitation(false), null)
        view?.showFragment(directions.actionId, directions.arguments, true, false)
    }

    override fun onViewDestroyed() {
        view = null
    }
}
