/*
 * Reads the view model's owner state as BlockStrategies and creates a config state from its
 * strategyState. That state is bound with an OnCreateViewCardClick handler, the holder's expanded
 * flag, a top-only indicator padding, and a body lambda from OnCreateViewCardBody. All these
 * pieces share one fragment and holder.
 */
package com.prirero.android.homefeed

import androidx.preference.PreferenceGroup
import o.BlockStrategies
import o.ComposableLambdas
import o.Composer
import o.ConfigProvider
import o.FloatUtils
import o.IndicatorLambdas
import o.Paddings

internal class OnCreateViewCardContent(private val fragment: HomeFeedComposeFragment, private val holder: HomeFeedComposeFragment.BlocksListStateHolder) : (PreferenceGroup.write, Composer, Int) -> Unit {
    override fun invoke(padding: PreferenceGroup.write, composer: Composer, changed: Int) {
        // Nothing to recompose when the inputs are unchanged
        if ((changed and 0x51 xor 0x10) == 0 && composer.isSkipping()) {
            composer.skipToGroupEnd()
        } else {
            // The cast throws if ownerState holds anything other than a BlockStrategies.
            val owner = fragment.viewModel.ownerState.value() as BlockStrategies
            val state = ConfigProvider.create(owner.strategyState, composer)
            val isExpanded = holder.isExpanded
            // Only the second Paddings value is non-zero: 56 converted by FloatUtils.dp.
            val indicatorPadding = Paddings.create(0f, FloatUtils.dp(56f), 0f, 0f, 13)
            val contract = OnCreateViewCardClick(holder, fragment)
            ConfigProvider.bind(state, contract, null, isExpanded, 0f, null, indicatorPadding, IndicatorLambdas.indicator(), false,
                ComposableLambdas.create(composer, -819889444, OnCreateViewCardBody(fragment, owner, holder)),
                composer, 806879232, 308)
        }
    }
}
