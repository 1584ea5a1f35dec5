package app

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import java.util.TimeZone
import org.joda.time.DateTimeZone

/** Keeps joda-time's default zone on the device's zone when it changes (ACTION_TIMEZONE_CHANGED). */
class TimeZoneChangeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        val id = intent.getStringExtra("time-zone") ?: TimeZone.getDefault().id
        DateTimeZone.setDefault(DateTimeZone.forTimeZone(TimeZone.getTimeZone(id)))
    }
}
