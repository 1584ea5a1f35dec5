/*
 * Abstract base that keeps a script's name and info and returns them from name() and info().
 */
package o

import com.prirero.android.models.AppScriptInfo

abstract class ScriptEntry(
    private val scriptName: String,
    private val scriptInfo: AppScriptInfo,
) : ScriptDescriptor(scriptName, scriptInfo) {
    override fun name(): String = scriptName
    override fun info(): AppScriptInfo = scriptInfo
}
