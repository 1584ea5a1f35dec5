package common

/** Declared nowhere in the first commit: an activity's display features (its folds), as `FoldingFeatureMapper` builds them. */
class LayoutFeatures(val displayFeatures: List<Any>)
