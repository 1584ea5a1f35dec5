/*
 * Keeps one shared lock manager that loads lock properties through a repository callback and
 * decides whether the app lock applies. It shows the set-lock or show-lock dialog under the tag
 * "app_lock_fragment", and it handles reset intents by matching their token against the stored
 * reset code. It also notifies a dismiss listener once. requestProperties must deliver properties
 * before getProperties is called, or getProperties throws. Most methods also advance the shared
 * static counters flowCounter and branchCounter, each kept in 0..127, and the parity of those
 * values picks which branch several methods take.
 */
package core;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.prirero.android.intents.ResetAppLockIntent;
import com.prirero.android.lock.app.set.SetLockFragment;
import com.prirero.android.lock.app.show.ShowLockFragment;
import com.prirero.android.lock.data.LockCommand;
import com.prirero.android.lock.data.LockProperties;

import app.LockSettings;
import common.AppServices;
import internal.TrHelper;
import o.LockPropertiesProvider;
import o.LockScreenContract;
import o.Time;
import shared.ActivityHelper;
import shared.AppContext;

/**
 * Only one instance exists, created through Holder; callers reach it with getInstance and keep
 * state in the properties and dismissListener fields.
 */
public class AppLockManager implements LockManager {
    /**
     * Byte table that methodName reads to step from one character code to the next; its length is
     * also passed as a name argument in decode.
     */
    public static final byte[] NAME_TABLE = {};
    public static final int RESERVED;
    /**
     * Written only inside the decode loop, as the other counter plus a constant, modulo 128.
     */
    private static int decodeCounter;
    private static int decodeBranch;
    /**
     * Each write sets one counter to the other plus a constant, modulo 128, so both stay in 0..127
     * and their parity can steer branches elsewhere.
     */
    private static int flowCounter;
    private static int branchCounter;
    /**
     * These three values are each XORed with the same 64-bit constant in decode, and the results
     * are folded into every output character.
     */
    private static char decodeChar;
    private static long decodeLong;
    private static int decodeInt;
    /**
     * One-shot listener: dispatchDismissed clears it after calling it, so a later dismissal
     * reaches it only if it is set again.
     */
    private LockManager.DismissListener dismissListener;
    /**
     * Stays null until the repository callback from requestProperties arrives; getProperties
     * throws while it is null, and isAppLockEnabled returns false.
     */
    private LockProperties properties;
    /**
     * App context used for default preferences, the current account id and toasts.
     */
    private AppContext context = AppContext.instance;

    static {
        RESERVED = 179;
        decodeCounter = 0;
        decodeBranch = 1;
        flowCounter = 0;
        branchCounter = 1;
        decodeChar = '\u10d0';
        decodeLong = -3083175338004529695L;
        decodeInt = -1912685087;
    }

    /**
     * Private so that Holder.INSTANCE is the only instance.
     */
    private AppLockManager() {
    }

    /**
     * Static setter used by the anonymous callback in requestProperties; it returns the same
     * object it stored.
     */
    static LockProperties assignProperties(AppLockManager manager, LockProperties properties) {
        int step = flowCounter + 65;
        branchCounter = step % 128;
        manager.properties = properties;
        step = branchCounter + 31;
        flowCounter = step % 128;
        return properties;
    }

    /**
     * Holder-class idiom: the JVM creates INSTANCE once, the first time Holder is initialised,
     * with no explicit locking.
     */
    public static AppLockManager getInstance() {
        int step = flowCounter + 73;
        branchCounter = step % 128;
        AppLockManager manager = Holder.INSTANCE;
        if (step % 2 == 0) {
            int unreachable = 35 / 0;
        }
        step = flowCounter + 1;
        branchCounter = step % 128;
        return manager;
    }

    /**
     * Throws on a null manager before any other check. It returns silently when the saved flag is
     * set, and ignores commands other than the two handled. SHOW_LOCK first tells the shared lock
     * manager it is locked, then shows the dialog.
     */
    public final void showCommand(LockCommand command, FragmentManager manager) {
        int step = branchCounter + 65;
        flowCounter = step % 128;
        if (manager == null) {
            throw new RuntimeException("FragmentManager is NULL!");
        }
        step = flowCounter + 55;
        branchCounter = step % 128;
        if (isLockSaved()) {
            return;
        }
        switch (command) {
            case SHOW_SET_LOCK:
                showFragment(manager, SetLockFragment.newInstance());
                break;
            case SHOW_LOCK:
                shared.AppLockManager.getInstance().onLocked();
                showFragment(manager, ShowLockFragment.newInstance());
                break;
            default:
                break;
        }
    }

    /**
     * Reads a boolean from the default preferences, under a key that decode builds at runtime and
     * that is then interned; a missing key counts as false.
     */
    private boolean isLockSaved() {
        int step = branchCounter + 7;
        flowCounter = step % 128;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        Object[] result = new Object[1];
        decode(new char[]{}, new char[]{}, Color.red(0),
                (char) ((ViewConfiguration.getKeyRepeatDelay() >> 16) + 1252), new char[]{}, result);
        boolean saved = preferences.getBoolean(((String) result[0]).intern(), false);
        step = branchCounter + 97;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
        }
        return saved;
    }

    /**
     * Registers a load only while properties is null. Calls made before the first callback arrives
     * each register another callback, and whichever callback runs last sets the field.
     */
    public final void requestProperties() {
        int step = branchCounter + 103;
        flowCounter = step % 128;
        if (properties == null) {
            final AppLockManager manager = this;
            registerPropertiesListener(new LockPropertiesProvider.PropertiesCallback() {
                @Override
                public final void onPropertiesLoaded(LockProperties loaded) {
                    AppLockManager.assignProperties(manager, loaded);
                }
            });
            step = branchCounter + 67;
            flowCounter = step % 128;
        }
    }

    /**
     * Fails fast with a message instead of returning null when requestProperties has not yet
     * delivered properties.
     */
    public final LockProperties getProperties() {
        int step = branchCounter + 105;
        flowCounter = step % 128;
        LockProperties current = properties;
        if (current == null) {
            throw new RuntimeException("AppLock properties are NULL, did you init AppLockManager ?");
        }
        step = branchCounter + 7;
        flowCounter = step % 128;
        return current;
    }

    /**
     * Passes the callback straight to the lock repository, so when and on which thread it runs
     * depends on that repository.
     */
    public static void registerPropertiesListener(LockPropertiesProvider.PropertiesCallback callback) {
        int step = flowCounter + 41;
        branchCounter = step % 128;
        AppServices.lockRepository().loadProperties(callback);
        step = flowCounter + 103;
        branchCounter = step % 128;
    }

    /**
     * Does nothing if a fragment with the lock tag already exists, which keeps to one lock dialog.
     * showNow commits synchronously, so getActivity already returns the host when orientation is
     * locked.
     */
    private static void showFragment(FragmentManager manager, androidx.fragment.app.DialogFragment fragment) {
        int step = flowCounter + 13;
        branchCounter = step % 128;
        if (step % 2 != 0) {
            if (isFragmentShown(manager)) {
                return;
            }
        } else {
            boolean shown = isFragmentShown(manager);
            ((Object) null).hashCode();
            if (shown) {
                return;
            }
        }
        step = flowCounter + 99;
        branchCounter = step % 128;
        fragment.showNow(manager, "app_lock_fragment");
        ActivityHelper.lockOrientation(fragment.getActivity());
    }

    /**
     * Returns true only when properties are loaded, the saved preference flag is false and the
     * properties report the lock as enabled; each other case returns false.
     */
    public final boolean isAppLockEnabled() {
        if (properties != null) {
            int step = branchCounter + 3;
            flowCounter = step % 128;
            if (step % 2 == 0) {
                if (isLockSaved()) {
                    return false;
                }
            } else {
                boolean saved = isLockSaved();
                ((Object) null).hashCode();
                if (saved) {
                    return false;
                }
            }
            if (properties.isLockEnabled()) {
                step = branchCounter + 57;
                flowCounter = step % 128;
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false whenever the repository has no settings. Otherwise the result follows the
     * parity of flowCounter + 125: for example, flowCounter 2 gives 127, which is odd, so it
     * returns true.
     */
    public static boolean hasPendingEvent() {
        int step = branchCounter + 113;
        flowCounter = step % 128;
        boolean pending = false;
        if (step % 2 != 0) {
            LockSettings event = AppServices.lockRepository().getSettings();
            int length = ((Object[]) null).length;
            if (event == null) {
                return pending;
            }
        } else if (AppServices.lockRepository().getSettings() == null) {
            return pending;
        }
        step = flowCounter + 125;
        branchCounter = step % 128;
        if (step % 2 != 0) {
            pending = true;
        }
        return pending;
    }

    /**
     * Checks for the lock dialog by the tag shared with showFragment and showSetLockFromCode.
     */
    private static boolean isFragmentShown(FragmentManager manager) {
        boolean shown;
        int step;
        if (manager.findFragmentByTag("app_lock_fragment") == null) {
            shown = false;
            step = branchCounter + 17;
        } else {
            int inner = flowCounter + 73;
            branchCounter = inner % 128;
            shown = true;
            step = branchCounter + 15;
        }
        flowCounter = step % 128;
        return shown;
    }

    /**
     * Succeeds only when a reset code exists, its owner matches the current account and the intent
     * token equals the code. It then clears the stored code and swaps in the set-lock screen; in
     * every other case it shows the translated code-expired toast.
     */
    public final void handleResetIntent(ResetAppLockIntent intent, FragmentManager manager) {
        int step = branchCounter + 47;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            ((Object) null).hashCode();
        }
        if (manager == null) {
            throw new RuntimeException("FragmentManager is NULL!");
        }
        TrHelper translations = AppServices.translations();
        boolean missing;
        // The owner and token comparison runs only when a reset code is present.
        if (LockScreenContract.resetCode() == null) {
            step = flowCounter + 125;
            branchCounter = step % 128;
            missing = step % 2 != 0;
        } else {
            step = branchCounter + 101;
            flowCounter = step % 128;
            missing = false;
        }
        if (!missing) {
            Time resetCode = LockScreenContract.resetCode();
            // Compares the owner first, then the token, so a code issued to another account is
            // rejected even when the token matches.
            if (resetCode.getOwnerId().equals(context.getAccountId()) && intent.token.equals(resetCode.getCode())) {
                step = flowCounter + 59;
                branchCounter = step % 128;
                // Writes an empty string over "resetAppCode" in the "appLockPreferences" store
                // before the set-lock screen opens.
                AppServices.preferences("appLockPreferences").edit().putString("resetAppCode", "").apply();
                showSetLockFromCode(manager);
                if (step % 2 == 0) {
                    int length = ((Object[]) null).length;
                }
                return;
            }
        }
        // A duration of 1 is Toast.LENGTH_LONG.
        Toast.makeText(context, translations.translate("app_lock.forgot_password.code_expired"), 1).show();
    }

    /**
     * Replaces any earlier listener; only the latest one is notified.
     */
    public final void setDismissListener(LockManager.DismissListener listener) {
        int step = branchCounter + 51;
        flowCounter = step % 128;
        dismissListener = listener;
        step = branchCounter + 55;
        flowCounter = step % 128;
        if (step % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Dismisses any dialog already under the lock tag, then replaces the activity container with a
     * new SetLockFragment under the same tag. The new fragment slides in from the bottom while the
     * old one holds, and it slides out on pop.
     */
    private static void showSetLockFromCode(FragmentManager manager) {
        int step = flowCounter + 117;
        branchCounter = step % 128;
        Fragment fragment = manager.findFragmentByTag("app_lock_fragment");
        if (step % 2 == 0) {
            int unreachable = 11 / 0;
        }
        if (fragment != null) {
            ((androidx.fragment.app.DialogFragment) fragment).dismiss();
        }
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.setCustomAnimations(com.reckitt.eventapp.R.anim.slide_in_bottom, com.reckitt.eventapp.R.anim.app_lock_hold,
                com.reckitt.eventapp.R.anim.app_lock_hold, com.reckitt.eventapp.R.anim.slide_out_bottom);
        // 4097 is FragmentTransaction.TRANSIT_FRAGMENT_OPEN.
        transaction.setTransition(4097);
        transaction.replace(com.reckitt.eventapp.R.id.activity_container, SetLockFragment.newInstance(),
                "app_lock_fragment");
        // commit is asynchronous, so the new fragment is attached on a later pass of the main
        // thread.
        transaction.commit();
        step = branchCounter + 107;
        flowCounter = step % 128;
    }

    /**
     * Public entry point that forwards to dispatchDismissed.
     */
    public final void notifyDismissed() {
        int step = branchCounter + 25;
        flowCounter = step % 128;
        boolean odd = step % 2 != 0;
        dispatchDismissed();
        if (odd) {
            ((Object) null).hashCode();
        }
    }

    /**
     * Calls the listener at most once per registration. The field is cleared only after
     * onSetLockDismissed returns, so an exception from the listener leaves it registered.
     */
    private void dispatchDismissed() {
        int step = branchCounter + 57;
        flowCounter = step % 128;
        LockManager.DismissListener listener = dismissListener;
        if (listener == null) {
            return;
        }
        step = branchCounter + 71;
        flowCounter = step % 128;
        listener.onSetLockDismissed();
        dismissListener = null;
        if (step % 2 != 0) {
            int unreachable = 42 / 0;
        }
    }

    // Decodes an obfuscated string and stores it in result[0].
    private static void decode(char[] data, char[] keyA, int offset, char mask, char[] keyB, Object[] result) {
        // Any Throwable, including the causes unwrapped below, is rethrown through sneakyThrow, so
        // checked exceptions escape without a throws clause.
        try {
            DecodeState state = new DecodeState();
            // Works on clones, so the caller's key arrays stay unchanged by the XOR and addition
            // below.
            char[] left = keyA.clone();
            char[] right = keyB.clone();
            left[0] ^= mask;
            right[2] += (char) offset;
            int length = data.length;
            char[] output = new char[length];
            state.index = 0;
            // Each pass makes four reflective calls on classes returned by RuntimeClasses.resolve.
            // The first two yield indexes into right and left, the third updates state, and the
            // fourth returns the next character stored into right.
            while (state.index < length) {
                int step = decodeCounter + 97;
                decodeBranch = step % 128;
                byte zero;
                int first;
                try {
                    Object[] args = {state};
                    int classId = (android.os.Process.myPid() >> 22) + 576;
                    int variant = (ViewConfiguration.getScrollBarFadeDuration() >> 16) + 3;
                    long uptimeMillis = SystemClock.uptimeMillis();
                    Class type = (Class) RuntimeClasses.resolve(classId, variant,
                            (char) (1 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1)));
                    zero = (byte) 0;
                    byte shift = zero;
                    first = (Integer) type.getMethod(methodName(zero, shift, shift), Object.class).invoke(null, args);
                } catch (Throwable error) {
                    // Unwraps the InvocationTargetException from invoke, so the exception the
                    // target method raised is the one that propagates.
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                int second;
                try {
                    Object[] args = {state};
                    Class type = (Class) RuntimeClasses.resolve((byte) KeyEvent.getModifierMetaStateMask() + 474,
                            41 - Gravity.getAbsoluteGravity(0, 0),
                            (char) (27104 - View.MeasureSpec.makeMeasureSpec(0, 0)));
                    byte tableLength = (byte) NAME_TABLE.length;
                    second = (Integer) type.getMethod(methodName(zero, tableLength, (byte) (tableLength - 4)),
                            Object.class).invoke(null, args);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                // Taking state.index % 4 cycles leftValue through the first four entries of left.
                int leftValue = left[state.index % 4] * 32718;
                char rightValue = right[first];
                try {
                    Object[] args = new Object[3];
                    args[2] = (int) rightValue;
                    args[1] = leftValue;
                    args[0] = state;
                    int classId = 581 - TextUtils.lastIndexOf("", '0', 0, 0);
                    long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                    Class type = (Class) RuntimeClasses.resolve(classId,
                            (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1) + 3,
                            (char) (View.MeasureSpec.makeMeasureSpec(0, 0) + 17089));
                    byte one = (byte) (zero + 1);
                    type.getMethod(methodName(zero, one, (byte) (one - 1)), Object.class, int.class, int.class)
                            .invoke(null, args);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                int mixedValue = left[second] * 32718;
                char nextRight = right[first];
                char next;
                try {
                    Object[] args = new Object[2];
                    args[1] = (int) nextRight;
                    args[0] = mixedValue;
                    next = (Character) ((Class) RuntimeClasses.resolve(52 - TextUtils.lastIndexOf("", '0', 0),
                            19 - (ViewConfiguration.getPressedStateDuration() >> 16),
                            (char) (46724 - ImageFormat.getBitsPerPixel(0)))).getMethod("", int.class, int.class)
                            .invoke(null, args);
                } catch (Throwable error) {
                    Throwable cause = error.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw error;
                }
                right[second] = next;
                left[second] = state.value;
                int index = state.index;
                char source = data[state.index];
                // XORs the mixed key value, the source character and the three constants derived
                // from the static fields; the char cast keeps only the low 16 bits.
                output[index] = (char) (int) (left[second] ^ source ^ (decodeLong ^ 0xd5365c5d8dfebde1L)
                        ^ (int) (decodeInt ^ 0xd5365c5d8dfebde1L)
                        ^ (char) (int) (decodeChar ^ 0xd5365c5d8dfebde1L));
                state.index++;
                step = decodeCounter + 91;
                decodeBranch = step % 128;
            }
            // The caller reads the built string from result[0], since the method returns nothing.
            result[0] = new String(output);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Builds the method names used by the reflective calls in decode().
    private static String methodName(byte base, short shift, byte start) {
        // The first character code is 106 - shift. The name length is 1 - base * 3, so with base 0
        // the count is 1: the loop writes one byte, finds index equal to last and returns without
        // reading the table.
        int value = 106 - shift;
        int count = 1 - base * 3;
        byte[] table = NAME_TABLE;
        int position = 4 - start * 4;
        byte[] out = new byte[count];
        int last = count - 1;
        int index = 0;
        // Only when the table is null does the starting position feed into the first value.
        if (table == null) {
            value += position;
            position++;
        }
        while (true) {
            out[index] = (byte) value;
            if (index == last) {
                // The String(byte[], int hibyte) constructor turns each byte into a char whose
                // high byte is 0.
                return new String(out, 0);
            }
            byte delta = table[position];
            index++;
            value = delta + value;
            position++;
        }
    }

    /**
     * Type erasure makes the cast to T unchecked, so any Throwable, checked ones included, is
     * rethrown unchanged; the RuntimeException return type lets callers write throw
     * sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Nested holder class: it loads only when getInstance first reads INSTANCE.
     */
    static final class Holder {
        private static final AppLockManager INSTANCE = new AppLockManager();
    }
}
