/*
 * Interface that only combines several other interfaces and nests a builder for the combined type.
 */
package o;

public interface DatadogCoilRequestListener$Companion extends R$string, R$bool, _InternalProxy$_TelemetryProxy, debug, DatadogSite$WhenMappings, tracesEndpoint {
   /**
    * Each parent is given ConfigurationBuilder itself as its type argument, the usual self-type
    * pattern for fluent builders, and build returns the combined interface.
    */
   public interface ConfigurationBuilder extends DatadogSite$WhenMappings.RemoteActionCompatParcelizer<DatadogCoilRequestListener$Companion.ConfigurationBuilder>, _InternalProxy$_TelemetryProxy.read<DatadogCoilRequestListener$Companion.ConfigurationBuilder>, R$bool.IconCompatParcelizer<DatadogCoilRequestListener$Companion.ConfigurationBuilder>, R$drawable<DatadogCoilRequestListener$Companion.ConfigurationBuilder>, error$default<DatadogCoilRequestListener$Companion.ConfigurationBuilder>, rumEndpoint<DatadogCoilRequestListener$Companion.ConfigurationBuilder> {
      DatadogCoilRequestListener$Companion build();
   }
}
