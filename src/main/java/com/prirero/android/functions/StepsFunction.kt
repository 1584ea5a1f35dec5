/*
 * Reads step counts for a script. It first requests activity-recognition or fitness permissions
 * when they are missing, then reads either a batch of time ranges or a single range. A batch from
 * "list" is counted concurrently on the injected scope and returned as one list to the callback
 * named by the first entry. A single range is read through a callback and returned as a map, and
 * both paths go through the app-script executor.
 */
package com.prirero.android.functions

import androidx.fragment.app.Fragment
import com.prirero.android.models.AppScriptInfo
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import common.ErrorReporter
import common.ScopeHolder
import internal.ServiceLocator
import shared.AppContext
import shared.GoogleFitStepCounter
import shared.StepCounter

/**
 * Scope and dispatcher are constructor parameters that default to the shared scope and IO, so
 * callers can supply their own.
 */
class StepsFunction(
        private val scope: CoroutineScope = ScopeHolder.scope,
        private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : PrireRoFunction() {
    companion object {
        const val FROM_PARAM = "from"
        const val TO_PARAM = "to"
        const val CALLBACK_PARAM = "callback"
        const val STEPS_PARAM = "steps"
        const val LIST_PARAM = "list"
    }

    override fun execute(fragment: Fragment) {

        fragment.activity?.let {
            // The fitness-permission branch also runs when Google Fit is unavailable, and
            // execution continues below straight after either request.
            if (GoogleFitStepCounter.isAvailable && !GoogleFitStepCounter.hasActivityRecognitionPermission(it)) {
                GoogleFitStepCounter.requestActivityRecognitionPermission(it)
            } else {
                val fitnessOptions = GoogleFitStepCounter.buildFitnessOptions()
                if (!GoogleFitStepCounter.hasFitnessPermissions(it, fitnessOptions)) {
                    GoogleFitStepCounter.requestFitnessPermissions(it, fitnessOptions)
                }
            }
        }

        // Without parameters, the method stops after the permission step.
        val map = this.parameters ?: return
        // These are safe casts, so a value that is not an Int, such as a Long, becomes null.
        val from = map[FROM_PARAM] as? Int
        val to = map[TO_PARAM] as? Int
        val callback = map[CALLBACK_PARAM] as? String
        val list = map[LIST_PARAM] as? List<Map<String, Any?>>

        if (list != null) {
            scope.launch(dispatcher) {
                val deffers = ArrayList<Deferred<Map<String, Any?>>>()
                for (m in list) {
                    val singleStartTimeParam = m[FROM_PARAM] as? Int
                    val singleToParam = m[TO_PARAM] as? Int

                    // Entries that lack either bound are skipped, so the result list can be
                    // shorter than the input.
                    if (singleStartTimeParam != null && singleToParam != null) {
                        deffers.add(async {
                            GoogleFitStepCounter.countSteps(singleStartTimeParam.toLong(), singleToParam.toLong())
                        })
                    }
                }
                // Results are awaited in launch order, so they follow the order of the valid
                // entries; a failed count is reported and dropped.
                val steps = deffers.mapNotNull {
                    try {
                        it.await()
                    } catch (e: Exception) {
                        ErrorReporter.report(e)
                        null
                    }
                }

                // Only the first entry's callback is used, and a missing one becomes an empty
                // script path.
                val batchCallback: String? = list.first()[CALLBACK_PARAM] as? String

                reportStepsBatch(batchCallback ?: "", steps)
            }

            // When a list is given, the top-level from, to and callback are ignored.
            return
        }

        // A single range is read only when all three parameters are present.
        if (from != null && to != null && callback != null) {
            collectNumberOfSteps(from.toLong(), to.toLong(), callback)
        }
    }

    private fun collectNumberOfSteps(
            startTime: Long,
            endTime: Long,
            appScriptPath: String) {
        GoogleFitStepCounter.readSteps(
                AppContext.get(),
                startTime,
                endTime,
                object : StepCounter.ValueCallback {
                   override fun onValueReady(result: Int) {
                       reportSteps(
                               numOfSteps = result,
                               startTime = startTime,
                               endTime = endTime,
                               appScriptPath = appScriptPath)
                   }

                   override fun onValueError(errorMessage: String?) {
                       if (errorMessage != null) {
                           ErrorReporter.report(errorMessage)
                       }
                   }
               }
        )
    }

    private fun reportSteps(
            numOfSteps: Int,
            startTime: Long,
            endTime: Long,
            appScriptPath: String) {

        // For example, 42 steps between from 100 and to 200 give {steps=42, from=100, to=200}.
        val stepsResult = mapOf(STEPS_PARAM to numOfSteps, FROM_PARAM to startTime, TO_PARAM to endTime)
        val scriptInfo = AppScriptInfo(appScriptPath, stepsResult)
        ServiceLocator.getAppScriptsExecutor().executeAppScript(scriptInfo)
    }

    internal fun reportStepsBatch(appScriptPath: String, results: List<Map<String, Any?>>) {
        // Batch results go in listParams rather than in the single-result map, and executor
        // failures are reported.
        val scriptInfo = AppScriptInfo(appScriptPath, listParams = results)
        ServiceLocator.getAppScriptsExecutor().executeAppScript(
                scriptInfo,
                onError = { ErrorReporter.report(it) })
    }
}
