/*
 * Interface that adds default, minimum and maximum text sizes, as floats, to R$anim.
 */
package o;

public interface DatadogCoilRequestListener extends R$anim {
   float getDefaultTextSize();

   float getMaxTextSize();

   float getMinTextSize();
}
