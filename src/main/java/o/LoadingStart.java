/*
 * Loading-info type whose DEFAULT constant is a shared NotifyListener.
 */
package o;

public interface LoadingStart extends LoadingInfo {
  LoadingStart DEFAULT = new NotifyListener();
}
