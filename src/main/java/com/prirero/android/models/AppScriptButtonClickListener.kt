package com.prirero.android.models

import android.text.TextUtils
import android.view.View
import com.fasterxml.jackson.core.type.TypeReference
import com.prirero.android.models.block.BlockCreator
import com.prirero.android.models.block.BlockInfo
import com.prirero.android.utils.ObjectMapperFactory
import internal.ServiceLocator
import common.ErrorReporter
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

class AppScriptButtonClickListener(private val appScriptInfo: AppScriptInfo? = null, val blockInfo: BlockInfo<*, *>? = null,
                                   private val appScriptButton: AppScriptButton? = null,
                   val viewHolder: BlockCreator.BlockViewHolder? = null, val listener: OnResult? = null) : View.OnClickListener {

    override fun onClick(v: View) {
        try {
            // The app script action runs only if it has a non-empty path and non-null params;
            // otherwise the listener falls back to appScriptInfo, and does nothing if that is null
            // too.
            if (!TextUtils.isEmpty(appScriptButton?.action?.path) && appScriptButton?.action?.params != null) {
                v.setOnClickListener(null)
                ServiceLocator.applicationScope.launch {
                    val flow = with(ServiceLocator.appScriptsExecutor()) {
                        // Failures raised by the flow are routed to listener.onError instead of
                        // propagating out of the coroutine.
                        executeAppScriptFlow<Any>(appScriptButton.action)
                                .catch { error ->
                                    listener?.onError(error, viewHolder, blockInfo)
                                    v.setOnClickListener(this@AppScriptButtonClickListener)
                                }
                    }
                    // Only the first emitted value is used. A null result ends the coroutine with
                    // no onSuccess call and re-arms the click listener at once.
                    val result = flow.firstOrNull()
                    if (null != result) {

                        val mapper = ObjectMapperFactory.getObjectMapper()
                        if (result is List<*>) {
                            // A list result is read as the next actions, converted by Jackson into
                            // AppScriptButton objects.
                            val actions = mapper.convertValue(
                                    result,
                                    object : TypeReference<List<AppScriptButton>>() {}
                            )
                            listener?.onSuccess(viewHolder, appScriptButton, blockInfo, actions)
                        } else if (result is Map<*, *>) {
                            // The result updates the button itself
                            mapper.convertValue(
                                    result, object : TypeReference<Map<String, Any>>() {}
                            ).let {
                                (it["label"] as? String)?.let { label -> appScriptButton.label = label }
                                (it["icon_url"] as? String)?.let { iconUrl -> appScriptButton.iconUrl = iconUrl }
                            }
                            // An empty list tells the listener that the button's own label or icon
                            // changed rather than new actions arriving.
                            listener?.onSuccess(viewHolder, appScriptButton, blockInfo, emptyList())
                        }
                    } else {
                        v.setOnClickListener(this@AppScriptButtonClickListener)
                        return@launch
                    }

                    // Re-arm the click listener after a short delay.
                    v.postDelayed({ v.setOnClickListener(this@AppScriptButtonClickListener) }, 500)
                }

            } else if (appScriptInfo != null) {
                ServiceLocator.appScriptsExecutor().executeAppScript(appScriptInfo)
            }
        } catch (e: Exception) {
            // Exceptions thrown here while starting the work are reported. Errors inside the
            // launched coroutine do not reach this catch.
            ErrorReporter.report(e)
        }
    }


    /**
     * Interface to get callback from action execution
     */
    interface OnResult {
        /**
         * This will be called upon successful execution of @actions
         * @param viewHolder view holder instance
         * @param action next actions or button click actions
         * @param actions next actions if any, in case of button click action this will be empty
         */
        fun onSuccess(viewHolder: BlockCreator.BlockViewHolder?, action: AppScriptButton?, blockInfo: BlockInfo<*, *>?, actions: List<AppScriptButton>)

        /**
         * This will be called if action is failed to execute due to some error
         * @param error error details
         * @param viewHolder view holder instance
         * @param blockInfo block info
         */
        fun onError(error: Throwable?, viewHolder: BlockCreator.BlockViewHolder?, blockInfo: BlockInfo<*, *>?)
    }
}
