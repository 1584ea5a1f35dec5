package common

/** The app's version, as its package gives it. */
class AppVersionHolder {
    fun appVersion(): String = App.instance().let {
        it.packageManager.getPackageInfo(it.packageName, 0).versionName.orEmpty()
    }

    companion object {
        @JvmStatic
        val instance = AppVersionHolder()
    }
}
