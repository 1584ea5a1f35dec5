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

    /** Runs this handler's own action; `o.ActionHandlerClickListener` calls it on each click. */
    fun performAction()
}
