/*
 * Handler for unrecognized pushes that only logs the bundle's string form as an error; the public
 * constructor builds that string with Bundle.toString().
 */
package o

import common.AppLog as Logger

import android.os.Bundle
import app.NotificationHandler

public class UnknownNotificationHandler private constructor(notificationBundle: Bundle, notification: String) : NotificationHandler() {
    private var notification: String? = null
    constructor(bundle: Bundle) : this(bundle, bundle.toString())

    public override fun handle() {
        Logger.logError("Unknown notification type. GCM data: " + this.notification)
    }

    /**
     * Property initializers and init blocks run in declaration order, so this block runs after the
     * null initializer and leaves the field set to the constructor string.
     */
    init {
        this.notification = notification
    }
}
