package o

// Declared nowhere in the first commit: the types that the predicates `o/AnrDetectorHandlerPredicate`,
// `o/MemoryVitalMonitorPredicate`, `o/SetMemoryVitalMonitorPredicate`, `o/SamplingRatePredicate`,
// `o/ViewTrackingStrategyPredicate` and `o/VitalExecutorServicePredicate` test a value for (no members are read).

interface AnrDetectorHandlerSetter

interface MemoryVitalMonitorGetter

interface MemoryVitalMonitorSetter

interface SamplingRateGetter

interface ViewTrackingStrategySetter

interface VitalExecutorServiceGetter
