package o

import com.prirero.android.models.AppScriptInfo

/** A named app script: the name it is listed under and the script to run (ScriptEntry). */
abstract class ScriptDescriptor(private val name: String, private val info: AppScriptInfo) {
    open fun name(): String = name

    open fun info(): AppScriptInfo = info
}
