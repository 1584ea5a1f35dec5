/*
 * Loads the previous page of a block's content by running the block's load-previous app script
 * with the previous page number, then prepends the returned inline blocks. The script runs locally
 * when the local executor returns a result, and otherwise through the general executor. The
 * creator's loading flag is cleared afterwards, including when the flow fails.
 */
package com.prirero.android.modules.feed

import com.prirero.android.models.AppScriptInfo
import com.prirero.android.models.block.AdjustableSizeBlockInfo
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.firstOrNull
import common.ErrorReporter
import internal.ServiceLocator

class LoadPreviousTask(private val creator: TopLevelFeedBlockCreator<*, *>) {

    suspend fun run() {
        val loadPrevious = (creator.getBlockInfo() as AdjustableSizeBlockInfo<*>).embeddedBlockData.actions.loadPrevious

        val loadPreviousAppScriptInfo = loadPrevious as AppScriptInfo

        val params = loadPreviousAppScriptInfo.cloneParams().apply {
            creator.blockContent?.previousPage?.let {
                put("page", it)
            }
        }
        loadPreviousAppScriptInfo.params = params

        val appScriptsExecutor = ServiceLocator.appScriptsExecutor()

        // A script run locally only dispatches its events and emits nothing
        val appScriptFlow = appScriptsExecutor.getLocalAppScriptsExecutor().executeAppScriptFlowLocally(loadPreviousAppScriptInfo)?.let {
            appScriptsExecutor.handleEvents(it)
            emptyFlow<List<InlineBlockInfo>>()
        } ?: appScriptsExecutor.executeAppScriptFlow<List<InlineBlockInfo>>(loadPreviousAppScriptInfo)

        val result = appScriptFlow.catch { error ->
            ErrorReporter.report(error)
            creator.isLoading = false
        }.firstOrNull() as List<InlineBlockInfo>?

        creator.isLoading = false
        // An empty flow leaves the content untouched, whether from a reported error or a locally
        // run script.
        result ?: return

        creator.blockContent?.inlineBlocks?.let {
            // Inserting at index 0 puts the earlier page ahead of the blocks already shown.
            it.addAll(0, result)
        }
    }
}
