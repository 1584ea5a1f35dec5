package shared

import android.view.View
import com.prirero.android.models.actions.NavigationBarAction
import com.prirero.android.ui.views.BlocksFragmentView

/**
 * The blocks screen's create-post button (BlocksFragmentView): a tap runs the nav action with the
 * blocks' input values (BlocksNavFragment.handleNavigationAction); the button stays disabled until
 * the action ran, so a post is not sent twice. Declared nowhere in the first commit.
 */
class CreatePostClickListener(
    private val view: BlocksFragmentView,
    private val action: NavigationBarAction
) : View.OnClickListener {

    override fun onClick(button: View) {
        val fragment = view.getFragment() ?: return
        button.isEnabled = false
        try {
            fragment.handleNavigationAction(action)
        } finally {
            BlocksFragmentView.enableView(button)
        }
    }
}
