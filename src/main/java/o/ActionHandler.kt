package o

import o.ContextualMenu.Action

/**
 * Return false so the action can be passed on to other handlers.
 */
interface ActionHandler {
    /**
     * @return true if action handled, otherwise false
     */
    fun onExecuteAction(action: Action): Boolean
}
