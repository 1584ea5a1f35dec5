/*
 * Producer that subscribes a SourceEmitter and may throw while doing so.
 */
package o;

public interface Source {
   void subscribe(SourceEmitter emitter) throws Exception;
}
