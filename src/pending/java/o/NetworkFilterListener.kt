/*
 * When the filter finishes, passes the fragment to
 * NewMessageNavFragment$performSearchOnServer$1.write, whatever the count, even zero.
 */
package o

import android.widget.Filter
import com.prirero.android.fragments.conversation.NewMessageNavFragment
import com.prirero.android.fragments.conversation.`NewMessageNavFragment$performSearchOnServer$1`

class NetworkFilterListener(private val fragment: NewMessageNavFragment) : Filter.FilterListener {
  override fun onFilterComplete(count: Int) {
    `NewMessageNavFragment$performSearchOnServer$1`.write(fragment)
  }
}
