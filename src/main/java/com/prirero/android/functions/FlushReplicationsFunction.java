/*
 * Asks the ReplicationManager singleton to flush, ignoring the given fragment.
 */
package com.prirero.android.functions;

import androidx.fragment.app.Fragment;

import core.ReplicationManager;

public class FlushReplicationsFunction extends PrireRoFunction {
    @Override
    public void execute(Fragment fragment) {
        ReplicationManager.getInstance().flush();
    }
}
