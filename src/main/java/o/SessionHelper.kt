package o

import com.prirero.android.PrireRoActivity
import com.prirero.android.functions.LogoutFunction
import com.reckitt.eventapp.R

/**
 * Logging out from the activity (declared nowhere in the first commit; written from
 * SessionDialogListener): the app's logout function, run on the screen the nav host shows.
 */
object SessionHelper {
    @JvmStatic
    fun logout(activity: PrireRoActivity) {
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) ?: return
        val screen = host.childFragmentManager.primaryNavigationFragment ?: return
        LogoutFunction().execute(screen)
    }
}
