/*
 * Holds a carousel detail's label, color, size, style and action as bound from JSON properties,
 * and hands them out through the CarouselDetail getters that the presenter reads. getLabelColor
 * also runs a runtime check before it returns the color. The check keeps a state array and a
 * timestamp in static fields of a reflectively resolved class. It rebuilds that state when the
 * timestamp is unset or older than 1984 ms, and it stops with an exception when two values in the
 * state differ.
 */
package com.prirero.android.cardblock.elements.carousel;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Toast;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;

import java.util.ArrayList;
import java.util.List;

import o.DirectExecutor;
import o.WorkDatabase;
import o.WorkDatabase_Impl;

public class CarouselElementDetailImpl implements CarouselElementContract.CarouselDetail {

	@JsonProperty("label")
	private String label;
	@JsonProperty("label_color")
	private String color;
	/**
	 * The size is a primitive int, so a JSON document without label_size leaves it at 0, which the
	 * presenter turns into its default size.
	 */
	@JsonProperty("label_size")
	private int size;
	@JsonProperty("label_style")
	private String style;
	@JsonProperty("action")
	private CarouselElementDetailActionImpl carouselDetailAction;

	@Override
	public String getLabel() {
		return label;
	}

	@Override
	public String getLabelColor() {
		try {
			// Runtime integrity check: refreshes the cached state when it is stale and crashes when its values disagree
			Object[] state;
			// The labeled blocks choose where the state comes from: break refresh rebuilds and
			// stores it, while break loaded reuses the cached array and skips the rebuild.
			loaded: {
				refresh: {
					try {
						long timeout = ViewConfiguration.getGlobalActionKeyTimeout();
						long lastCheck = ((Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer((timeout < 0L
								? -1 : timeout == 0L ? 0 : 1) + 176, 32 - TextUtils.indexOf("", ""),
								(char) ((ViewConfiguration.getEdgeSlop() >> 16) + 14853)))
								.getField("RemoteActionCompatParcelizer").getLong(null);
						// A timestamp of -1 means the state was never built, so the first call
						// always rebuilds.
						if (lastCheck == -1L) {
							break refresh;
						}
						// Cached state is reused for 1984 ms of elapsedRealtime. For example, a
						// check stored at 10000 is reused while now is at most 11984, and a call
						// at 11985 rebuilds.
						if (lastCheck + 1984L < (Long) Class.forName("android.os.SystemClock")
								.getDeclaredMethod("elapsedRealtime").invoke(null)) {
							break refresh;
						}
					} catch (Exception e) {
						// Any reflection failure while reading the timestamp or the clock becomes
						// a bare RuntimeException with no cause.
						throw new RuntimeException();
					}
					int first = 176 - TextUtils.lastIndexOf("", '0', 0);
					int second = 32 - View.resolveSize(0, 0);
					long threadTime = SystemClock.currentThreadTimeMillis();
					state = (Object[]) ((Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(first, second,
							(char) (14854
							- (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1))))
							.getField("IconCompatParcelizer").get(null);
					break loaded;
				}
				// The bean holds no Context, so the application is fetched from ActivityThread.
				// When none is available, the color is returned unchecked and nothing cached
				// changes.
				Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
						.invoke(null, (Object[]) null);
				if (context != null) {
					context = context.getApplicationContext();
				}
				if (context == null) {
					return color;
				}
				// The identity hash of this instance and the constant 4 are passed along with the
				// context to build the fresh state array.
				int identityHashCode = System.identityHashCode(this);
				try {
					Object[] arguments = new Object[3];
					arguments[2] = 4;
					arguments[1] = identityHashCode;
					arguments[0] = context;
					state = (Object[]) Class.forName("com.pspdfkit.internal.sk")
							.getMethod("AudioAttributesCompatParcelizer", Context.class, int.class, int.class)
							.invoke(null, arguments);
				} catch (Throwable e) {
					// Reflective calls wrap errors in InvocationTargetException, so the cause is
					// rethrown to surface the original error.
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				((Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(177 - Color.red(0),
						32 - KeyEvent.normalizeMetaState(0), (char) (14853 - Color.blue(0))))
						.getField("IconCompatParcelizer").set(null, state);
				// The timestamp is written only after the new state is stored. If reading the
				// clock fails, the old timestamp stays, and the next call rebuilds again.
				long now;
				try {
					now = (Long) Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
							.invoke(null);
				} catch (Exception e) {
					throw new RuntimeException();
				}
				Long checkTime = now;
				int first = (ViewConfiguration.getScrollDefaultDelay() >> 16) + 177;
				float complexToFloat = TypedValue.complexToFloat(0);
				((Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(first,
						32 - (complexToFloat > 0.0F ? 1 : complexToFloat == 0.0F ? 0 : -1),
						(char) ((ViewConfiguration.getScrollBarFadeDuration() >> 16) + 14853)))
						.getField("RemoteActionCompatParcelizer").set(null, checkTime);
			}
			// The first int of state[0] must equal the first int of state[1]. Any difference takes
			// the failure path.
			int expectedValue = ((int[]) state[1])[0];
			int actualValue = ((int[]) state[0])[0];
			if (actualValue != expectedValue) {
				// Two reflective calls on the state each add one result. Both results are handed,
				// with the two compared values, to a DirectExecutor before the crash.
				List<Object> results = new ArrayList<>();
				Object firstResult;
				try {
					Object[] arguments = {state};
					firstResult = ((Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer((ViewConfiguration.getLongPressTimeout()
							>> 16) + 1447, 24 - TextUtils.indexOf("", '0'),
							(char) (ViewConfiguration.getTapTimeout() >> 16)))
							.getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, arguments);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				results.add(firstResult);
				Object secondResult;
				try {
					Object[] arguments = {state};
					long threadTime = SystemClock.currentThreadTimeMillis();
					secondResult = ((Class) WorkDatabase_Impl.AudioAttributesCompatParcelizer(1448
							- (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
							(ViewConfiguration.getKeyRepeatDelay() >> 16) + 25,
							(char) (ViewConfiguration.getEdgeSlop() >> 16)))
							.getMethod("IconCompatParcelizer", Object[].class).invoke(null, arguments);
				} catch (Throwable e) {
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				results.add(secondResult);
				new DirectExecutor(actualValue, expectedValue, WorkDatabase.RemoteActionCompatParcelizer, results);
				// (actualValue - 1) * actualValue multiplies two consecutive ints, so it is always
				// even, even after overflow. The divisor is therefore 0, and the division throws
				// ArithmeticException before any Toast is built.
				Toast.makeText(null, actualValue / ((actualValue - 1) * actualValue % 2), 0).show();
			}
			return color;
		} catch (Throwable thrown) {
			// Checked Throwables from the reflective calls leave this method unchanged, although
			// it declares none.
			throw rethrowUnchecked(thrown);
		}
	}

	@Override
	public int getLabelSize() {
		return size;
	}

	@Override
	public TextElementStyleType getLabelStyle() {
		return TextElementStyleType.fromString(style);
	}

	@Override
	public CarouselElementContract.CarouselDetailAction getDetailAction() {
		return carouselDetailAction;
	}

	/**
	 * A detail counts as set only when it has a non-empty label. Otherwise the presenter hides the
	 * whole detail row.
	 */
	@Override
	public boolean isSet() {
		return label != null && !label.isEmpty();
	}

	/**
	 * The cast to T is unchecked at run time, so any Throwable is thrown as is. The
	 * RuntimeException return type only lets callers write throw, since nothing is ever returned.
	 */
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
