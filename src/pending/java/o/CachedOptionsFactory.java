package o;

/**
 * RequestOptionsFactory, возвращающая заданные RequestOptions или новые RequestOptions
 * по умолчанию, если они не заданы.
 */
public final class CachedOptionsFactory implements com.bumptech.glide.Glide.RequestOptionsFactory {

  private RequestOptions requestOptions;

  public CachedOptionsFactory(RequestOptions defaultRequestOptions) {
    this.requestOptions = defaultRequestOptions;
  }

  @Override
  public RequestOptions build() {
    // A null given at construction yields fresh defaults on each call. Otherwise the same instance
    // is returned and shared by every caller.
    return requestOptions != null ? requestOptions : new RequestOptions();
  }

}
