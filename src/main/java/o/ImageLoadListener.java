/*
 * Image load listener whose failure callback only passes the exception on to the base listener.
 */
package o;

final class ImageLoadListener extends common.ImageLoader.Listener
{
    @Override
    public final void onLoadingFailed(final Exception ex) {
        super.onLoadingFailed(ex);
    }
}
