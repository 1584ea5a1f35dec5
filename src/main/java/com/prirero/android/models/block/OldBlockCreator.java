/*
 * Base for block creators whose actions are a plain List<Action>; it wires the whole block view as
 * a single click target. On a click, every action with non-null params is run through the app
 * scripts executor, in list order.
 */
package com.prirero.android.models.block;

import java.util.List;

import internal.ServiceLocator;

abstract class OldBlockCreator<C extends BlockContent, H extends BlockCreator.BlockViewHolder>
        extends BlockCreator<C, List<Action>, H> {

    @Override
    protected BlockCreator setupActions() {

        // The list is captured when setup runs, so if getActions() changes later, clicks will not
        // see the change.
        final List<Action> actions = getActions();

        viewHolder.getBlockView().setOnClickListener(view -> {
            // When the actions are null the listener is still installed but does nothing.
            if (actions != null) {
                for( Action action : actions ){
                    if( action.params != null ){
                        ServiceLocator.getAppScriptsExecutor().executeAppScript(action.params);
                    }
                }
            }
        });

        return this;
    }

}
