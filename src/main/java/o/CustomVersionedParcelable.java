/*
 * A generated protobuf-lite message with two int fields. A shared default instance is created and
 * registered with the runtime when the class loads, and builders start from that instance. The
 * runtime reaches everything else through the numbered zzg dispatch. The access methods set a
 * field and its presence bit in zze together.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdw;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class CustomVersionedParcelable extends zzec implements zzfm {
   static final CustomVersionedParcelable zza;
   int zze;
   public int zzf;
   public int zzg;
   /**
    * Cached initialization answer. It starts at 2, method 1 of zzg returns it, and method 2
    * replaces it with 0 when arg is null and 1 otherwise.
    */
   private byte zzh = 2;

   static {
      CustomVersionedParcelable instance = new CustomVersionedParcelable();
      zza = instance;
      zzec.zzS(CustomVersionedParcelable.class, instance);
   }

   private CustomVersionedParcelable() {
   }

   public static Builder newBuilder() {
      return (Builder)zza.zzF();
   }

   @Override
   public final Object zzg(int method, Object arg, Object extra) {
      // The switch is on method - 1. So method 1 returns the cached byte, 4 makes a new message, 5
      // a builder and 6 the default instance, while 2 and any unlisted value store the null test
      // of arg.
      switch(method - 1) {
      case 0:
         return Byte.valueOf(this.zzh);
      case 1:
      default:
         byte initialized;
         if(arg == null) {
            initialized = 0;
         } else {
            initialized = 1;
         }

         this.zzh = Byte.valueOf((byte)initialized);
         return null;
      case 2:
         Object[] fields = new Object[]{"", "", ""};
         return zzR(zza, "", fields);
      case 3:
         return new CustomVersionedParcelable();
      case 4:
         return new Builder((byte)0);
      case 5:
         return zza;
      }
   }

   /**
    * Protobuf builder for {@link CustomVersionedParcelable}.
    */
   public static final class Builder extends zzdw<CustomVersionedParcelable, Builder> implements zzfm {
      Builder(byte b) {
         super(CustomVersionedParcelable.zza);
      }
   }

   static void access$5200(CustomVersionedParcelable parcelable, int value) {
      // Bit 2 of zze marks zzg as set and bit 1 marks zzf, so presence is recorded along with each
      // value.
      parcelable.zze |= 2;
      parcelable.zzg = value;
   }

   static void access$5300(CustomVersionedParcelable parcelable, int value) {
      parcelable.zze |= 1;
      parcelable.zzf = value;
   }
}
