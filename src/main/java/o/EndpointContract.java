/*
 * Marker interface that adds no members to Contracts.Contract.
 */
package o;

public interface EndpointContract extends Contracts.Contract {

}
