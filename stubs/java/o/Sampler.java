/*
 * Stand-in: the Datadog tracer's sampler (Datadog is not served) under the name o/AllSampler
 * extends. AllSampler calls no member of it.
 */
package o;

public abstract class Sampler {
}
