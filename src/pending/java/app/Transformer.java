package app;

/**
 * transform takes no input; Upstream appears only as a type parameter.
 */
public interface Transformer<Upstream, Downstream> {
	Source<Downstream> transform();
}
