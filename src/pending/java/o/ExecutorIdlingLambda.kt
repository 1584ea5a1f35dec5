package o

import com.prirero.android.appscripts.AppScriptsExecutor

internal suspend fun releaseIdling(executor: AppScriptsExecutor) {
    executor.espressoIdlingResource
}
