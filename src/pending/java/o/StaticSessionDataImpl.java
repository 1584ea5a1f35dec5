/*
 * Immutable holder of app, OS and device data that compares equal to any StaticSessionData whose
 * three accessors return equal values. The hashCode and equals methods call each field's own
 * methods directly.
 */
package o;

public final class StaticSessionDataImpl extends StaticSessionData {
   private final AppData appData;
   private final OsData osData;
   private final DeviceData deviceData;

   public StaticSessionDataImpl(AppData appData, OsData osData, DeviceData deviceData) {
      this.appData = appData;
      this.osData = osData;
      this.deviceData = deviceData;
   }

   @Override
   public final AppData appData() {
      return this.appData;
   }

   @Override
   public final OsData osData() {
      return this.osData;
   }

   @Override
   public final DeviceData deviceData() {
      return this.deviceData;
   }

   @Override
   public final String toString() {
      StringBuilder builder = new StringBuilder();
      // Produces the form StaticSessionData{appData=..., osData=..., deviceData=...} from each
      // part's own toString.
      return builder.append("StaticSessionData{").append("appData=").append(this.appData).append(", osData=").append(this.osData).append(", deviceData=").append(this.deviceData).append("}").toString();
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if(other == this) {
         result = true;
      } else {
         compare: {
            // Compares through the accessors, so a different StaticSessionData implementation with
            // equal parts also counts as equal.
            if(other instanceof StaticSessionData) {
               StaticSessionData data = (StaticSessionData)other;
               if(this.appData.equals(data.appData()) && this.osData.equals(data.osData()) && this.deviceData.equals(data.deviceData())) {
                  result = true;
                  break compare;
               }
            }

            result = false;
         }
      }

      return result;
   }

   @Override
   public final int hashCode() {
      // Starts from appData's hash XOR 1000003, then twice multiplies by 1000003 and XORs in the
      // next part's hash, letting int overflow wrap.
      return ((this.appData.hashCode() ^ 1000003) * 1000003 ^ this.osData.hashCode()) * 1000003 ^ this.deviceData.hashCode();
   }
}
