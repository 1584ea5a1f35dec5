package shared

import androidx.appcompat.app.AppCompatActivity

/**
 * Base of the app's activities (the launcher PrireRoActivity and the live stream and video call
 * activities). Screens cast their host to it to install their toolbar as its action bar.
 */
open class BaseActivity : AppCompatActivity()
