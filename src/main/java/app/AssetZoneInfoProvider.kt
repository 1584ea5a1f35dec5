package app

import android.content.Context
import org.joda.time.tz.ZoneInfoProvider

/**
 * joda-time's zone provider for the app: the zone files that ship inside joda-time
 * (`org/joda/time/tz/data`), read through the app's class loader. Throws IOException when they
 * can't be read.
 */
class AssetZoneInfoProvider(context: Context) : ZoneInfoProvider("org/joda/time/tz/data", context.classLoader)
