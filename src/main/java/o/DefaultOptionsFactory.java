/*
 * Implements Glide's options factory by returning a brand-new default RequestOptions on every
 * build call, never a shared instance.
 */
package o;

import com.bumptech.glide.request.RequestOptions;

/**
 * RequestOptionsFactory, создающая новые RequestOptions по умолчанию.
 */
final class DefaultOptionsFactory implements com.bumptech.glide.Glide.RequestOptionsFactory {
  DefaultOptionsFactory() {
  }

  @Override
  public RequestOptions build() {
    return new RequestOptions();
  }
}
