/*
 * Lists the content block kinds, each tied to a type string, a plain and an elevated layout
 * resource, a view type number, a view holder class and a default-elevation flag. fromTypeString
 * and fromViewType map data strings and view type numbers back to a constant, falling back to
 * UNKNOWN. createBlockViewHolder inflates the chosen layout and builds the holder by reflection.
 * getViewType runs an integrity check before returning the number, caching the check values and
 * their timestamp in static fields of classes obtained from ClassTable.
 */
package com.prirero.android.models.block;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.Toast;

import com.prirero.android.cardblock.CardBlockCreator;
import com.prirero.android.models.block.common.AttachmentBlockCreator;
import com.prirero.android.models.block.common.HintEditTextBlockCreator;
import com.prirero.android.models.block.common.ListHeaderBlockCreator;
import com.prirero.android.models.block.common.SeparatorBlockCreator;
import com.prirero.android.models.block.common.ToggleBlockCreator;
import com.prirero.android.models.block.common.select.SelectBlockCreator;
import com.prirero.android.modules.feed.CommentBlockCreator;
import com.prirero.android.modules.feed.InlineBlockCreator;
import com.prirero.android.modules.feed.TopicBlockCreator;
import com.prirero.android.modules.meeting.MeetingBlockCreator;

import common.ClassTable;
import common.ErrorReporter;
import common.IntegrityPolicy;
import common.IntegrityViolation;

public enum BlockType {
	TEXT(Constants.BLOCK_TEXT, 2131624004, 2131624005, 1, TextBlockCreator.TextBlockViewHolder.class, true),
	IMAGE(Constants.BLOCK_IMAGE, 2131623987, 2131623988, 2, ImageBlockCreator.ImageBlockViewHolder.class, true),
	BANNER_IMAGE(Constants.BLOCK_BANNER, 2131623975, 2131623975, 3, SliderBlockCreator.SliderBlockViewHolder.class, false),
	LIST(Constants.BLOCK_LIST, 2131623989, 2131623990, 4, ListBlockCreator.ListBlockViewHolder.class, true),
	LIST_ROW(Constants.BLOCK_LIST_ROW, 2131623992, 2131623993, 5, ListRowBlockCreator.ListRowBlockViewHolder.class, false),
	SLIDER(Constants.BLOCK_SLIDER, 2131623999, 2131624001, 6, SliderBlockCreator.SliderBlockViewHolder.class, true),
	FEED_TOPIC(Constants.BLOCK_FEED_TOPIC, 2131623983, 2131623984, 7, TopicBlockCreator.FeedTopicViewHolder.class, true),
	FEED_COMMENT(Constants.BLOCK_FEED_COMMENT, 2131623980, 2131623981, 8, CommentBlockCreator.FeedCommentViewHolder.class, true),
	EDIT_TEXT(Constants.BLOCK_COMMON_EDIT_TEXT, 2131623985, 2131623986, 9, HintEditTextBlockCreator.HintEditTextViewHolder.class, false),
	TOGGLE(Constants.BLOCK_TOGGLE, 2131624006, 2131624007, 10, ToggleBlockCreator.ToggleViewHolder.class, false),
	ATTACHMENT(Constants.BLOCK_COMMON_ATTACH_IMAGE_PREVIEW, 2131623972, 2131623974, 11, AttachmentBlockCreator.AttachmentViewHolder.class, true),
	FEED_INLINE(Constants.BLOCK_FEED_INLINE, 2131623982, 2131623982, 12, InlineBlockCreator.InlineBlockViewHolder.class, false),
	EMPTY_STATE(Constants.BLOCK_EMPTY_STATE, 2131623979, 2131623979, 13, EmptyStateBlockCreator.EmptyStateBLockViewHolder.class, false),
	LIST_HEADER(Constants.BLOCK_LIST_HEADER, 2131623991, 2131623991, 14, ListHeaderBlockCreator.ListHeaderBlockViewHolder.class, false),
	SEPARATOR(Constants.BLOCK_SEPARATOR, 2131623998, 2131623998, 15, SeparatorBlockCreator.SeparatorBlockViewHolder.class, false),
	CARD(Constants.BLOCK_CARD, 2131623976, 2131623977, 16, CardBlockCreator.CardBlockViewHolder.class, false),
	MEETING(Constants.BLOCK_MEETING, 2131623994, 2131623994, 17, MeetingBlockCreator.MeetingBlockViewHolder.class, false),
	SELECT(Constants.BLOCK_COMMON_EDIT_SELECT, 2131623995, 2131623995, 18, SelectBlockCreator.SelectBlockViewHolder.class, false),
	/**
	 * UNKNOWN reuses TEXT's layouts and holder class, so unrecognised blocks show as text blocks
	 * without default elevation; its view type 0 is used by no other constant.
	 */
	UNKNOWN("", 2131624004, 2131624005, 0, TextBlockCreator.TextBlockViewHolder.class, false);

	public static final String ELEVATION_THEME_KEY = "card";
	public static final int ELEVATION_MAGIC_NUMBER = 1000;

	private final String typeString;
	private final int blockLayout;
	private final int elevatedBlockLayout;
	private final int viewType;
	private final Class<? extends BlockCreator.BlockViewHolder> viewHolderClass;
	private final boolean defaultElevation;

	BlockType(String typeString, int blockLayout, int elevatedBlockLayout, int viewType, Class<? extends BlockCreator.BlockViewHolder> viewHolderClass, boolean defaultElevation) {
		this.typeString = typeString;
		this.blockLayout = blockLayout;
		this.elevatedBlockLayout = elevatedBlockLayout;
		this.viewType = viewType;
		this.viewHolderClass = viewHolderClass;
		this.defaultElevation = defaultElevation;
	}

	/**
	 * Constructs this Enum using string value, See {@link com.prirero.android.models.block.BlockType.Constants}
	 */
	public static BlockType fromTypeString(String type) {
		for (BlockType blockType : values()) {
			// Comparison is exact and case-sensitive; a null type matches nothing and gives
			// UNKNOWN.
			if (blockType.typeString.equals(type)) {
				return blockType;
			}
		}
		return UNKNOWN;
	}

	/**
	 * Constructs this Enum using view type identifier, See {@link BlockType#getViewType()}
	 */
	public static BlockType fromViewType(int type) {
		for (BlockType blockType : values()) {
			if (blockType.viewType == type) {
				return blockType;
			}
		}
		// Unmatched view types give UNKNOWN, whose view type is 0.
		return UNKNOWN;
	}

	public final String getTypeString() {
		return typeString;
	}

	public final int getViewType() {
		try {
			// Integrity check: uses cached check values, refreshing them when missing or stale,
			// and aborts when the two values disagree.
			Object[] checkValues;
			// Breaking out of refresh recomputes the check values, while breaking out of cached
			// reuses the values already stored.
			cached: {
				refresh: {
					try {
						int classIndex = 129 - TextUtils.lastIndexOf("", '0');
						float minVolume = AudioTrack.getMinVolume();
						long elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos();
						// The time of the last check is the static long field "write" of a class
						// from ClassTable; a value of -1 forces a refresh.
						long lastCheckTime = ((Class) ClassTable.lookup(classIndex,
								47 - (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1),
								(char) ((elapsedRealtimeNanos < 0L ? -1 : elapsedRealtimeNanos == 0L ? 0 : 1) + 18487)))
								.getField("write").getLong(null);
						if (lastCheckTime == -1L) {
							break refresh;
						}
						// Elapsed time is in milliseconds: a stamp of 10000 read at 11900 is stale
						// because 11851 < 11900, while at 11800 the cached values are reused.
						if (lastCheckTime + 1851L < (Long) Class.forName("android.os.SystemClock")
								.getDeclaredMethod("elapsedRealtime").invoke(null)) {
							break refresh;
						}
					} catch (Exception e) {
						// Any reflection failure here becomes a RuntimeException without the
						// original cause.
						throw new RuntimeException();
					}
					// The cache is fresh, so the check values are read from the static field
					// "IconCompatParcelizer".
					checkValues = (Object[]) ((Class) ClassTable.lookup(130
							- (KeyEvent.getMaxKeyCode() >> 16), 47 - TextUtils.indexOf("", "", 0, 0),
							(char) (TextUtils.indexOf("", "") + 18488))).getField("IconCompatParcelizer").get(null);
					break cached;
				}
				// Gets the running Application through ActivityThread.currentApplication by
				// reflection; with no context available the method returns the view type without
				// any check.
				Context context = (Context) Class.forName("android.app.ActivityThread").getMethod("currentApplication")
						.invoke(null, (Object[]) null);
				if (context != null) {
					context = context.getApplicationContext();
				}
				if (context == null) {
					return viewType;
				}
				// The context and this constant's identity hash are passed to the static method
				// "RemoteActionCompatParcelizer", which returns the new check values.
				int identityHashCode = System.identityHashCode(this);
				try {
					Object[] arguments = new Object[2];
					arguments[1] = identityHashCode;
					arguments[0] = context;
					float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
					checkValues = (Object[]) ((Class) ClassTable.lookup((complexToFraction > 0.0F
							? 1 : complexToFraction == 0.0F ? 0 : -1) + 130, 47 - TextUtils.getTrimmedLength(""),
							(char) (18487 - TextUtils.indexOf("", '0', 0, 0))))
							.getMethod("RemoteActionCompatParcelizer", Context.class, int.class).invoke(null, arguments);
				} catch (Throwable e) {
					// Reflection wraps errors thrown by the invoked method, so the cause is
					// rethrown to surface the original error; the outer catch passes it on as is.
					Throwable cause = e.getCause();
					if (cause != null) {
						throw cause;
					}
					throw e;
				}
				// Stores the new values in the same field the cached path reads, then stamps
				// "write" with the current elapsedRealtime so calls within the window reuse them.
				long elapsedRealtime = SystemClock.elapsedRealtime();
				((Class) ClassTable.lookup(131
						- (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1),
						(android.os.Process.myPid() >> 22) + 47, (char) (Color.argb(0, 0, 0, 0) + 18488)))
						.getField("IconCompatParcelizer").set(null, checkValues);
				long currentTime;
				try {
					currentTime = (Long) Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
							.invoke(null);
				} catch (Exception e) {
					throw new RuntimeException();
				}
				Long checkTime = currentTime;
				int classIndex = KeyEvent.getDeadChar(0, 0) + 130;
				int groupIndex = 47 - TextUtils.indexOf("", "", 0, 0);
				float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
				((Class) ClassTable.lookup(classIndex, groupIndex,
						(char) (18488 - (complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1))))
						.getField("write").set(null, checkTime);
			}
			// checkValues[0] and checkValues[1] each hold an int array, and only their first
			// elements are compared.
			int expected = ((int[]) checkValues[1])[0];
			int actual = ((int[]) checkValues[0])[0];
			if (actual != expected) {
				new IntegrityViolation(actual, expected, IntegrityPolicy.instance);
				// This branch cannot finish normally: a negative actual fails at the allocation, 0
				// fails writing index -1, and any positive actual gives index
				// actual*(actual-1)%2-1 = -1 because the product of two consecutive integers is
				// even, e.g. 3*2%2-1 = -1. The exception leaves through the outer catch before the
				// Toast is built.
				int[] failureValues = new int[actual];
				int lastIndex = actual - 1;
				failureValues[lastIndex] = 1;
				Toast.makeText(null, failureValues[actual * lastIndex % 2 - 1], 1).show();
			}
			return viewType;
		} catch (Throwable thrown) {
			// Whatever was thrown, checked or not, leaves getViewType with its own type.
			throw rethrowUnchecked(thrown);
		}
	}

	public final boolean isDefaultElevation() {
		return defaultElevation;
	}

	public final BlockCreator.BlockViewHolder createBlockViewHolder(ViewGroup parent, boolean elevation) {
		// For constants whose two layout ids are equal, such as BANNER_IMAGE, the elevation
		// argument changes nothing.
		ViewGroup v = (ViewGroup) LayoutInflater.from(parent.getContext()).inflate(elevation
				? elevatedBlockLayout
				: blockLayout, parent, false);
		try {
			// The holder class needs a public constructor taking one ViewGroup; if it is missing
			// or throws, the error is reported and null is returned.
			return viewHolderClass.getConstructor(ViewGroup.class).newInstance(v);
		} catch (Exception e) {
			ErrorReporter.report(e);
			return null;
		}
	}

	/**
	 * Rethrows any throwable without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// The cast to T is erased, so the throwable is thrown unchanged; the RuntimeException
		// return type only lets callers write throw rethrowUnchecked(...) so the compiler sees the
		// method end.
		throw (T) thrown;
	}

	/**
	 * fromTypeString matches these values exactly; note that "block_feed_reply" is the string that
	 * maps to FEED_INLINE.
	 */
	public static class Constants {
		static final String BLOCK_TEXT = "block_text";
		static final String BLOCK_IMAGE = "block_image";
		static final String BLOCK_BANNER = "block_banner";
		static final String BLOCK_LIST = "block_list";
		static final String BLOCK_LIST_ROW = "block_list_row";
		static final String BLOCK_SLIDER = "block_slider";
		static final String BLOCK_FEED_TOPIC = "block_feed_topic";
		static final String BLOCK_EMPTY_STATE = "block_empty_state";
		static final String BLOCK_FEED_COMMENT = "block_feed_comment";
		static final String BLOCK_SEPARATOR = "block_separator";
		static final String BLOCK_CARD = "block_card";

		static final String BLOCK_COMMON_EDIT_TEXT = "block_common_edit_text";
		static final String BLOCK_COMMON_ATTACH_IMAGE_PREVIEW = "block_common_attach_image_preview";
		static final String BLOCK_COMMON_EDIT_SELECT = "block_common_edit_select";

		static final String BLOCK_FEED_INLINE = "block_feed_reply";
		static final String BLOCK_TOGGLE = "block_toggle";
		static final String BLOCK_LIST_HEADER = "block_list_header";

		static final String BLOCK_MEETING = "block_meeting";

	}

}
