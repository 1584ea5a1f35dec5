package app

import android.content.Context
import android.os.Build
import java.io.File
import o.`DefaultAndroidInfoProvider$Companion`

/**
 * What the app knows about where it runs: the application's context (set by the launcher
 * activity) and whether the device is rooted (a build signed with test keys, or an `su` binary in
 * one of the usual system folders).
 */
object AppEnvironment {
    private val suPaths = listOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su")

    @JvmStatic
    fun applicationContext(): Context = `DefaultAndroidInfoProvider$Companion`.application

    @JvmStatic
    fun isJailbroken(): Boolean =
        Build.TAGS?.contains("test-keys") == true || suPaths.any { File(it).exists() }
}
