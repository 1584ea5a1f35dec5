/*
 * Message class built on zzec. One shared DEFAULT_INSTANCE is created and registered through zzS
 * when the class loads, and zzg dispatches on an integer code to return the memoized flag, a
 * schema from zzR, a new instance, a builder or the default instance. The list fields start as the
 * values of zzO() and zzN(), and setListItem stores a zzP copy in listItems before writing when
 * zzc() is false.
 */
package o;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzci;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzdb;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzec;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzei;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzek;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.zzfm;

public final class BarcodeProto extends zzec implements zzfm
{
    static final BarcodeProto DEFAULT_INSTANCE;
    public int bitFlags;
    public int formats;
    public int zoomLevel;
    private double scale;
    public PointerUpHandler pointerUpHandler;
    private ChildRect childRect;
    public zzdb unknownFields;
    public DragHandler dragHandler;
    public zzci nestedMessage;
    public ParcelFailure parcelFailure;
    public CountInfo countInfo;
    public PageTitleInfo titleInfo;
    public RootAlphaInfo rootAlphaInfo;
    public GutterDragInfo gutterDragInfo;
    public ScrollPositionInfo scrollPositionInfo;
    private byte memoizedIsInitialized;
    public String name;
    public zzek listItems;
    private zzei listBuilder;
    private String label;
    private zzek extraItems;
    private boolean enabled;
    private zzdb extensions;

    private BarcodeProto() {
        super();
        // Starts at 2, outside the 0 and 1 that zzg's default branch stores, so a flag that was
        // never set can be told apart from one that was.
        this.memoizedIsInitialized = 2;
        this.unknownFields = zzdb.zzb;
        this.name = "";
        this.listItems = zzO();
        this.listBuilder = zzN();
        this.label = "";
        this.extraItems = zzO();
        this.enabled = true;
        this.extensions = zzdb.zzb;
    }
    
    // Replaces the entry at index, copying the list first if needed
    static void setListItem(final BarcodeProto message, final int index, final ListEntry entry) {
        final zzek items = message.listItems;
        // The write below only goes to a list whose zzc() is true; any other list is first
        // replaced in the field by its zzP copy.
        if (!items.zzc()) {
            message.listItems = zzec.zzP(items);
        }
        message.listItems.set(index, entry);
    }
    
    @Override
    public final Object zzg(final int method, final Object firstArg, final Object secondArg) {
        // Codes are shifted down by one: code 1 reads the flag and code 6 returns
        // DEFAULT_INSTANCE. Code 2 has no case, so it falls to default like any other unlisted
        // code.
        switch (method - 1) {
            default: {
                // A null firstArg stores 0 and any other value stores 1.
                this.memoizedIsInitialized = (byte)(firstArg == null ? 0 : 1);
                return null;
            }
            case 5: {
                return BarcodeProto.DEFAULT_INSTANCE;
            }
            case 4: {
                return new BarcodeProtoBuilder((byte)0);
            }
            case 3: {
                return new BarcodeProto();
            }
            case 2: {
                final Object[] objects = {"", "", DataSetObserverKind.VERIFIER, "", "", "",
                        TargetPageKind.VERIFIER, "", "", "", "", "", "", "",
                        ListEntry.class, "", "", ListEntry.class, "", "", "",
                        "", "", "", "", ""};
                // A new array is built on every call and passed with the default instance to zzR,
                // whose result is returned.
                return zzR(BarcodeProto.DEFAULT_INSTANCE, "", objects);
            }
            case 0: {
                return this.memoizedIsInitialized;
            }
        }
    }
    
    static {
        // DEFAULT_INSTANCE is assigned inside the argument, so the field is already set when zzS
        // receives it.
        zzS(BarcodeProto.class, DEFAULT_INSTANCE = new BarcodeProto());
    }
}
