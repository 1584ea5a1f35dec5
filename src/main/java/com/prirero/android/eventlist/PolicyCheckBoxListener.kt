/*
 * Supplies a policy checkbox listener whose click callback does nothing.
 */
package com.prirero.android.eventlist

import com.prirero.android.legalrequirements.PrireRoPolicyCreator

class PolicyCheckBoxListener : PrireRoPolicyCreator.PrireRoPolicyCheckBoxListener {
    override fun onPolicyCheckBoxClicked() {}
}
