package com.prirero.android.legalrequirements

import android.text.style.ClickableSpan

/**
 * Declared nowhere in the first commit: the link part of a policy label (PrireRoPolicyCreator
 * opens the policy on a click).
 */
abstract class PolicyClickableSpan : ClickableSpan()
