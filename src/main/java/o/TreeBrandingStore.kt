/*
 * Keeps the tree branding map in a LiveData cache and refreshes it on a background coroutine.
 * refresh uses the stored JSON while its refresh time lies ahead, otherwise asks the repository,
 * then merges the result into the cached map and posts it; only a successful fetch is written back
 * by persistBranding. per and view are lateinit and must be assigned before refresh runs, or the
 * first access throws. loadDefault separately parses a bundled raw JSON resource.
 */
package o

import android.content.SharedPreferences
import android.content.res.Resources
import androidx.lifecycle.MutableLiveData
import com.fasterxml.jackson.core.type.TypeReference
import com.reckitt.eventapp.R
import com.prirero.android.models.result.NetworkResult
import com.prirero.android.utils.ObjectMapperFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import common.ErrorLogger
import common.ScopeHolder
import common.TrTreeBrandingRepository

object TreeBrandingStore {
    lateinit var per: SharedPreferences
    val cache = MutableLiveData<Map<String, Any?>>()
    lateinit var view: TrTreeBrandingRepository

    /**
     * Before anything has been posted this is an empty map, and since postValue is delivered later
     * on the main thread it can still return the older map right after a refresh.
     */
    fun currentBranding(): Map<String, Any?> {
        return cache.value ?: emptyMap()
    }

    /**
     * Any failure to open or parse the resource is logged and yields an empty map instead of an
     * exception.
     */
    fun loadDefault(from: Resources): Map<String, Any?> {
        return try {
            val stream = from.openRawResource(R.raw.tree_default_branding)
            val mapper = ObjectMapperFactory.getObjectMapper()
            mapper.readValue(stream, object : TypeReference<Map<String, Any?>>() {}) as Map<String, Any?>
        } catch (err: Throwable) {
            ErrorLogger.log(err)
            emptyMap()
        }
    }

    fun refresh() {
        ScopeHolder.scope.launch(Dispatchers.IO) {
            var fetched = false
            // use the stored branding until its refresh time has passed, then fetch it again
            val newBranding = if (System.currentTimeMillis() < per.getLong("tr.tree.branding.refresh", 0)) {
                readStored()
            } else {
                val result = view.loadBranding()
                if (result is NetworkResult.Success) {
                    fetched = true
                    result.data as Map<String, Any?>
                } else {
                    // A result that is neither Success nor Error also yields an empty map, just
                    // without logging anything.
                    if (result is NetworkResult.Error) {
                        ErrorLogger.log(result.exception)
                    }
                    emptyMap()
                }
            }
            cache.postValue(mergeBranding(currentBranding(), newBranding))
            // Only a successful fetch rewrites the stored branding and pushes the next refresh
            // time a week ahead.
            if (fetched) persistBranding(newBranding)
        }
    }

    /**
     * When merging throws, the error is logged and current is returned, so a failed merge leaves
     * the cache as it was.
     */
    suspend fun mergeBranding(current: Map<String, Any?>, stored: Map<String, Any?>): Map<String, Any?> {
        return withContext(Dispatchers.IO) {
            try {
                MapMerger.mergeUnique(current, stored)
            } catch (err: Throwable) {
                ErrorLogger.log(err)
                current
            }
        }
    }

    suspend fun persistBranding(branding: Map<String, Any?>) {
        withContext(Dispatchers.IO) {
            try {
                val data = ObjectMapperFactory.getObjectMapper().writeValueAsString(branding)
                val editor = per.edit()
                editor.putString("tr.tree.branding", data)
                // next refresh is due in one week
                editor.putLong("tr.tree.branding.refresh", System.currentTimeMillis() + 604800000L)
                editor.apply()
            } catch (err: Throwable) {
                ErrorLogger.log(err)
            }
        }
    }

    suspend fun readStored(): Map<String, Any?> {
        return withContext(Dispatchers.IO) {
            try {
                // A missing value becomes an empty string, which Jackson cannot parse, so the
                // catch turns it into an empty map.
                val stored = per.getString("tr.tree.branding", "") ?: ""
                ObjectMapperFactory.getObjectMapper().readValue(stored, object : TypeReference<Map<String, Any?>>() { }) as Map<String, Any?>
            } catch (err: Throwable) {
                ErrorLogger.log(err)
                emptyMap()
            }
        }
    }
}
