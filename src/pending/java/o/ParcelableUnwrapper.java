/*
 * Reads a nested Bundle under a key, takes the Parcelable stored under the empty key inside it and
 * returns the item held by a ParcelImpl. A missing bundle or any runtime failure gives null.
 */
package o;

import android.os.Bundle;
import android.os.Parcelable;

import androidx.versionedparcelable.ParcelImpl;

public class ParcelableUnwrapper
{
  private ParcelableUnwrapper() {}
  
  public static <T extends VersionedItem> T unwrap(Bundle paramBundle, String paramString)
  {
    try
    {
      Bundle localBundle = (Bundle)paramBundle.getParcelable(paramString);
      if (localBundle == null) {
        return null;
      }
      // The class loader is set before reading so the inner Parcelable's classes can resolve.
      localBundle.setClassLoader(ParcelableUnwrapper.class.getClassLoader());
      Parcelable localParcelable = localBundle.getParcelable("");
      if ((localParcelable instanceof ParcelImpl))
      {
        return (T)((ParcelImpl)localParcelable).AudioAttributesCompatParcelizer;
      }
      // Caught just below, so a wrong type also ends in null.
      throw new IllegalArgumentException("Invalid parcel");
    }
    catch (RuntimeException localRuntimeException) {}
    return null;
  }
}
