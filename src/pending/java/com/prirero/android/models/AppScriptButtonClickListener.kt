package com.prirero.android.models

import android.view.View
import com.prirero.android.appscripts.AppScriptsExecutor
import com.prirero.android.models.block.BlockCreator.BlockViewHolder
import com.prirero.android.models.block.BlockInfo
import core.PrireRoApp
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.launch

/**
 * Runs a script button's app script on a tap. With an [onResult], the script's answer (the block's
 * buttons as they now stand) is handed on, with the button that was tapped in its new state.
 *
 * @throws IllegalArgumentException when there is neither a script nor a button to run.
 */
class AppScriptButtonClickListener @JvmOverloads constructor(
    private val appScript: AppScriptInfo?,
    private val blockInfo: BlockInfo<*, *>? = null,
    private val appScriptButton: AppScriptButton? = null,
    private val blockViewHolder: BlockViewHolder? = null,
    private val onResult: OnResult? = null
) : View.OnClickListener {

    private val script: AppScriptInfo = requireNotNull(appScript ?: appScriptButton) { "No app script to run" }

    interface OnResult {
        fun onSuccess(
            blockViewHolder: BlockViewHolder?,
            appScriptButton: AppScriptButton?,
            blockInfo: BlockInfo<*, *>?,
            actions: List<AppScriptButton>
        )

        fun onError(throwable: Throwable?, blockViewHolder: BlockViewHolder?, blockContent: BlockInfo<*, *>?)
    }

    override fun onClick(view: View?) {
        val executor = AppScriptsExecutor()
        if (onResult == null) {
            executor.executeAppScript(script)
            return
        }
        PrireRoApp.composition.appScope().launch {
            var failed = false
            val answer = executor.executeAppScriptFlow<List<AppScriptButton>>(script)
                .catch { t ->
                    failed = true
                    onResult.onError(t, blockViewHolder, blockInfo)
                }
                .firstOrNull()
            if (failed) return@launch
            val actions = answer ?: emptyList()
            val pressed = actions.firstOrNull { it.order == appScriptButton?.order }
            onResult.onSuccess(blockViewHolder, pressed, blockInfo, actions)
        }
    }
}
