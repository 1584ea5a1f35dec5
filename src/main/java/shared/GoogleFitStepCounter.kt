/*
 * Reads the device's step history from Google Fit and reports one step total, either to a callback
 * or as a suspending map result. Callers first obtain the activity-recognition permission and the
 * fitness permissions from buildFitnessOptions, then subscribe to start recording. Each later call
 * looks up the last signed-in Google account again rather than keeping one. readSteps sends a
 * request bucketed by one minute and sums every returned data point except user-entered ones, and
 * countSteps wraps that callback in a coroutine through StepCountListener.
 */
package shared

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.fitness.Fitness
import com.google.android.gms.fitness.FitnessOptions
import com.google.android.gms.fitness.data.DataPoint
import com.google.android.gms.fitness.data.DataSource
import com.google.android.gms.fitness.data.DataType
import com.google.android.gms.fitness.request.DataReadRequest
import java.util.concurrent.TimeUnit
import kotlin.coroutines.suspendCoroutine
import common.AppLog

object GoogleFitStepCounter : StepCounter {

    val isAvailable: Boolean
        get() = FitnessSupport.isAvailable()

    fun hasActivityRecognitionPermission(activity: Activity): Boolean {
        return ContextCompat.checkSelfPermission(activity, Manifest.permission.ACTIVITY_RECOGNITION) ==
                PackageManager.PERMISSION_GRANTED
    }

    fun requestActivityRecognitionPermission(activity: Activity) {
        // The outcome arrives in the activity's permission-result callback tagged with 1004, so
        // that handler must check this code.
        ActivityCompat.requestPermissions(
            activity,
            arrayOf(Manifest.permission.ACTIVITY_RECOGNITION),
            1004
        )
    }

    // Fitness permission


    fun buildFitnessOptions(): FitnessOptions {
        // Step-count deltas and distance deltas are both requested, and distance is explicitly
        // read-only.
        val fitnessOptions =
            FitnessOptions.builder().addDataType(DataType.TYPE_STEP_COUNT_DELTA)
                .addDataType(DataType.TYPE_DISTANCE_DELTA, FitnessOptions.ACCESS_READ)
                .build()

        return fitnessOptions
    }

    @JvmStatic
    fun hasFitnessPermissions(activity: Activity, fitnessOptions: FitnessOptions): Boolean {
        // Checks the granted scopes of whichever account last signed in against the given options.
        return GoogleSignIn.hasPermissions(
            GoogleSignIn.getLastSignedInAccount(activity), fitnessOptions
        )
    }

    @JvmStatic
    fun requestFitnessPermissions(activity: Activity, fitnessOptions: FitnessOptions) {
        // Shows the consent flow for the last signed-in account, and the result comes back to the
        // activity under request code 1003.
        GoogleSignIn.requestPermissions(
            activity,
            1003,
            GoogleSignIn.getLastSignedInAccount(activity),
            fitnessOptions
        )
    }

    fun subscribe(activity: Activity, dataType: DataType) {
        // Starts background recording of dataType; success or failure is only logged, so callers
        // get no signal back.
        Fitness.getRecordingClient(activity, GoogleSignIn.getLastSignedInAccount(activity)!!)
            .subscribe(dataType)
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    AppLog.info("StepManager - Successfully subscribed to data type: ${dataType.name}")
                } else {
                    AppLog.error("StepManager - There was a problem subscribing to data type ${dataType.name}: ${task.exception}")
                }
            }
    }

    fun readSteps(
        context: Context,
        start: Long,
        end: Long,
        listener: StepCounter.ValueCallback
    ) {
        // Without a signed-in account no request is made, and the listener receives an error at
        // once, before this method returns.
        val googleAccount: GoogleSignInAccount? = GoogleSignIn.getLastSignedInAccount(context)

        if (googleAccount != null) {
            val request = buildDataReadRequest(start, end)
            Fitness.getHistoryClient(context, googleAccount)
                .readData(request)
                .addOnSuccessListener { response ->
                    var steps = 0
                    // With one-minute bucketing the data normally arrives in buckets: a
                    // 3600-second range yields up to 60 buckets, all summed into steps.
                    if (response.buckets.size > 0) {
                        response.buckets.forEach { bucket ->
                            bucket.dataSets.forEach { dataSet ->
                                steps = sumStepValues(dataSet.dataPoints, steps)
                            }
                        }
                    } else if (response.dataSets.size > 0) {
                        // A response without buckets falls back to its top-level data sets, which
                        // are summed the same way.
                        response.dataSets.forEach { dataSet ->
                            steps = sumStepValues(dataSet.dataPoints, steps)
                        }
                    }
                    // Called once per successful read, and an empty response still reports 0
                    // steps.
                    listener.onValueReady(steps)
                }
                .addOnFailureListener { e ->
                    listener.onValueError(e.message)
                }
        } else {
            listener.onValueError("GoogleSignInAccount is Null")
            AppLog.error("StepManager - GoogleSignIn is Null, did u call StepManager.init()?")
        }
    }

    /**
     * Suspends until StepCountListener resumes it, then returns from, to and steps, or throws on
     * any read failure; the times are seconds.
     */
    suspend fun countSteps(startTime:Long, endTime:Long) : Map<String,Any> = suspendCoroutine { continuation ->
        readSteps(
            AppContext.get(),
            startTime,
            endTime,
            StepCountListener(continuation,
                startTime,
                endTime)
        )
    }

    /**
     * Builds a {@link DataReadRequest} for reading steps data from the history client.
     */
    private fun buildDataReadRequest(start: Long, end: Long): DataReadRequest {

        // Aggregates the derived estimated_steps stream into one-minute step-count buckets; start
        // and end are read as seconds, not milliseconds.
        val dataReadRequest = DataReadRequest.Builder()
            .aggregate(
                DataSource.Builder()
                    .setDataType(DataType.TYPE_STEP_COUNT_DELTA)
                    .setType(DataSource.TYPE_DERIVED)
                    .setStreamName("estimated_steps")
                    .setAppPackageName("com.google.android.gms")
                    .build(), DataType.AGGREGATE_STEP_COUNT_DELTA
            )
            .bucketByTime(1, TimeUnit.MINUTES)
            .setTimeRange(start, end, TimeUnit.SECONDS)
            .build()

        return dataReadRequest
    }

    /**
     * Returns startingSteps plus every field value of each point not entered by hand; for example,
     * starting at 120 with points of 30 and 5 steps gives 155.
     */
    private fun sumStepValues(dataPoints: List<DataPoint>, startingSteps: Int): Int {
        var steps = startingSteps
        dataPoints.forEach { dp ->
            //Counts all the points except those entered manually by the user
            if (dp.originalDataSource.streamName != "user_input") {
                dp.dataType.fields.forEach { field ->
                    steps += dp.getValue(field).asInt()
                }
            }
        }
        return steps
    }
}
