/*
 * Builds and styles a card block. setupBlockView fills the card's layout, once, with the views of
 * the elements from the embedded block data, then hides the placeholder. themeBlockView then sets
 * the card background and attaches a click action that runs a script URI built from the card's
 * action. The view holder must be in place before these run, because both steps write into its
 * views. The holder's layout getter also compares two cached checksum values, refreshing them
 * through reflection when they are stale.
 */
package com.prirero.android.cardblock;

import android.content.Context;
import android.graphics.Color;
import android.media.AudioTrack;
import android.os.SystemClock;
import android.telephony.cdma.CdmaCellLocation;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.reckitt.eventapp.R;
import com.prirero.android.cardblock.data.CardBlockAction;
import com.prirero.android.cardblock.data.CardBlockContent;
import com.prirero.android.cardblock.data.CardBlockInfo;
import com.prirero.android.cardblock.elements.CardElement;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.helpers.ContrastModeColor;
import com.prirero.android.helpers.ContrastModeHelper;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.models.block.BlockCreator;
import com.prirero.android.models.block.NewBlockCreator;

import java.util.ArrayList;
import java.util.List;

import o.PrireRoUri;
import androidx.cardview.widget.CardView;
import shared.IntegrityReport;
import shared.ReportKind;
import o.ClassLookup;
import internal.ServiceLocator;
import common.ErrorReporter;

public class CardBlockCreator extends NewBlockCreator<CardBlockContent, CardBlockCreator.CardBlockViewHolder> {
	/**
	 * Resolved once per creator; when a custom appearance is active, its Background3 color
	 * replaces the card's own color.
	 */
	private final ContrastModeHelper contrastModeHelper = ServiceLocator.getContrastModeHelper();
	/**
	 * Opaque white in #AARRGGBB form, used as both the default color and the fallback color.
	 */
	public static final String CARD_DEFAULT_WHITE_BACKGROUND_COLOR = "#ffffffff";
	/**
	 * Null means setup has not run yet, which makes it setupBlockView's run-once flag; a non-null
	 * list passed to setCardElements beforehand skips building views.
	 */
	private List<CardElementImpl> cardElements;

	@Override
	public BlockCreator setupBlockView(){
		super.setupBlockView();
		// Keeps setup idempotent, so a reused creator does not add the element views twice.
		if(cardElements == null) {
			cardElements = new ArrayList<>();
			CardBlockInfo cardBlockInfo= (CardBlockInfo) getBlockInfo();
			// Without embedded data the empty list stays, so no elements are shown but the
			// placeholder is still hidden.
			if (cardBlockInfo.getEmbeddedBlockData()!= null)
				cardElements = cardBlockInfo.getEmbeddedBlockData().getElements();
			addCardElementsViews();
			hideCardPlaceHolder();
		}
		return this;
	}

	public void addCardElementsViews(){
		try {
			if(viewHolder != null){
				// Views are appended in list order. If the list is null, or an element throws, the
				// catch reports it; views already added stay, and later elements are skipped.
				for(CardElement cardElement: cardElements)	{
					cardElement.setupView(viewHolder.itemView);
					View cardBlockView = cardElement.getView();
					viewHolder.blockCardLayout.addView(cardBlockView);
				}
			}
		} catch (Exception e) {
			ErrorReporter.report(e);
		}
	}
	public void hideCardPlaceHolder(){
		if(viewHolder != null){
			// Replaces the layout's params so it matches the parent's width and wraps its
			// content's height.
			viewHolder.blockCardLayout.setLayoutParams
					(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
			viewHolder.cardBlockPlaceholder.setVisibility(View.GONE);
		}

	}

	@Override
	public BlockCreator themeBlockView(){
		// Sets the background first, then the click listener.
		setCardBackgroundColor();
		setActionClickListener();
		return this;
	}
	public void setCardBackgroundColor(){
		try {
			CardBlockInfo cardBlockInfo= (CardBlockInfo) getBlockInfo();
			// Requires a theme with a non-null, non-empty color. A null embedded data object
			// throws here, and the catch then applies the same default as the else branch.
			if(cardBlockInfo.getEmbeddedBlockData().getCardBlockTheme() != null
					&& cardBlockInfo.getEmbeddedBlockData().getCardBlockTheme().getBackgroundColor()!= null
					&& !cardBlockInfo.getEmbeddedBlockData().getCardBlockTheme().getBackgroundColor().isEmpty()){
				// ThemeHelper parses this with white as the fallback; the custom-appearance color
				// still takes precedence.
				String bgColor = cardBlockInfo.getEmbeddedBlockData().getCardBlockTheme().getBackgroundColor();
				((CardView) viewHolder.rootCardView).setCardBackgroundColor(contrastModeHelper.getHasCustomAppearance() ?
						contrastModeHelper.resolveColor(ContrastModeColor.Background3, Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR)) :
						ThemeHelper.getInstance()
								.parseColor(bgColor, Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR)));
			} else{
				((CardView) viewHolder.rootCardView).setCardBackgroundColor(contrastModeHelper.getHasCustomAppearance() ?
						contrastModeHelper.resolveColor(ContrastModeColor.Background3, Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR)) :
						Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR));
			}
		}catch (Exception ex){
			// Any failure, such as missing data or a failed cast, is logged, and the card gets the
			// same default color as when no color is set.
			showErrorLog("Block-Card - Exception while setting the background color card: " +  ex);
			((CardView) viewHolder.rootCardView).setCardBackgroundColor(contrastModeHelper.getHasCustomAppearance() ?
					contrastModeHelper.resolveColor(ContrastModeColor.Background3, Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR)) :
					Color.parseColor(CARD_DEFAULT_WHITE_BACKGROUND_COLOR));
		}


	}
	private void setActionClickListener() {
		// Without embedded data no listener is attached, so this creator never makes the card
		// clickable.
		if ((( CardBlockInfo ) getBlockInfo()).getEmbeddedBlockData() == null) return;
		CardBlockAction cardBlockAction = (( CardBlockInfo ) getBlockInfo()).getEmbeddedBlockData().getCardBlockAction();
		if (null  != cardBlockAction) {
			viewHolder.rootCardView.setOnClickListener( view ->
					{
						List<String> actions = new ArrayList<>();
						actions.add("" +
								"prirero://runscript?" +
								"{\"path\":\"" +
								cardBlockAction.getActionPath() +
								"\"," +
								"\"params\":" + cardBlockAction.getActionParams() +
								"}");
						// Each action string is parsed into a function and executed with a null
						// argument.
						for (String action : actions) PrireRoUri.parse(action).toFunction().execute(null);
					});
		}
	}
	/**
	 * Goes through ErrorReporter.log with a message only, unlike addCardElementsViews, which
	 * reports the exception object.
	 */
	public void showErrorLog(String error) {
		ErrorReporter.log(error);
	}

	//-----------------------Setters -----------------
	public void setCardBlockViewHolder(CardBlockViewHolder cardBlockViewHolder) {
		// Sets the inherited viewHolder, which the setup and theming methods read.
		viewHolder = cardBlockViewHolder;
	}
	/**
	 * A non-null list set before setupBlockView makes setup skip building the views.
	 */
	public void setCardElements(List<CardElementImpl> cardElements) {
		this.cardElements = cardElements;
	}

	public static class CardBlockViewHolder extends BlockCreator.BlockViewHolder {
		public ViewGroup rootCardView;
		public LinearLayout blockCardLayout;
		public ImageView cardBlockPlaceholder;

		public CardBlockViewHolder(ViewGroup blockView) {
			super(blockView);
			// The root view is later cast to CardView, so blockView must be one.
			rootCardView = blockView;
			// Both views are looked up inside blockView by id, so the inflated layout must contain
			// them.
			blockCardLayout= blockView.findViewById(R.id.blockCardLayout);
			cardBlockPlaceholder = blockView.findViewById(R.id.cardBlockPlaceholder);
		}

		/**
		 * Before returning the layout, compares two cached checksum values. Class lookups go
		 * through ClassLookup, and members are read through reflection.
		 */
		public LinearLayout getBlockCardLayout(){
			try {
				Object[] checksums;
				// Breaking out of refreshChecksums recomputes the checksums; breaking out of
				// checksumsReady reuses the cached ones.
				checksumsReady: {
					refreshChecksums: {
						// cached checksums are reused while they are younger than the timeout
						try {
							int lookupId = 176 - TextUtils.lastIndexOf("", '0', 0, 0);
							long threadTime = SystemClock.currentThreadTimeMillis();
							// Reads a static long field that holds the time of the last check.
							long lastCheckTime = ((Class) ClassLookup.find(lookupId,
									33 - (threadTime < -1L ? -1 : threadTime == -1L ? 0 : 1),
									(char) (14853 - View.MeasureSpec.getMode(0))))
									.getField("RemoteActionCompatParcelizer").getLong(null);
							// A value of -1 means no check has run yet, so the checksums are
							// computed.
							if (lastCheckTime == -1L) {
								break refreshChecksums;
							}
							// The cache lasts 1875 ms of elapsedRealtime; a check at 10000 goes
							// stale once the clock passes 11875.
							if (lastCheckTime + 1875L < (Long) Class.forName("android.os.SystemClock")
									.getDeclaredMethod("elapsedRealtime").invoke(null)) {
								break refreshChecksums;
							}
						} catch (Exception e) {
							// Any reflection failure becomes a bare RuntimeException, and the
							// cause is dropped.
							throw new RuntimeException();
						}
						float maxVolume = AudioTrack.getMaxVolume();
						// The cache is still fresh, so the stored Object[] is read from a static
						// field and reused.
						checksums = (Object[]) ((Class) ClassLookup.find((maxVolume > 0.0F ? 1
								: maxVolume == 0.0F ? 0 : -1) + 176, KeyEvent.keyCodeFromString("") + 32,
								(char) (KeyEvent.keyCodeFromString("") + 14853))).getField("IconCompatParcelizer")
								.get(null);
						break checksumsReady;
					}
					// Gets the application through ActivityThread.currentApplication by
					// reflection; with no context the check is skipped and the layout is returned.
					Context context = (Context) Class.forName("android.app.ActivityThread")
							.getMethod("currentApplication").invoke(null, (Object[]) null);
					if (context != null) {
						context = context.getApplicationContext();
					}
					if (context == null) {
						return blockCardLayout;
					}
					// The holder's identity hash is passed with the context and the constant 4 to
					// the call that returns the checksum array.
					int identityHashCode = System.identityHashCode(this);
					try {
						Object[] arguments = new Object[3];
						arguments[2] = 4;
						arguments[1] = identityHashCode;
						arguments[0] = context;
						checksums = (Object[]) Class.forName("com.google.android.gms.common.internal.ImagesContract")
								.getMethod("AudioAttributesCompatParcelizer", Context.class, int.class, int.class)
								.invoke(null, arguments);
					} catch (Throwable e) {
						// Unwraps the reflective wrapper so the target method's own exception
						// propagates.
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					// Stores the new array in the static field that the fresh-cache path reads.
					int lookupId = 177 - Gravity.getAbsoluteGravity(0, 0);
					long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
					((Class) ClassLookup.find(lookupId,
							33 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
							(char) (TextUtils.getOffsetAfter("", 0) + 14853))).getField("IconCompatParcelizer")
							.set(null, checksums);
					long now;
					try {
						now = (Long) Class.forName("android.os.SystemClock").getDeclaredMethod("elapsedRealtime")
								.invoke(null);
					} catch (Exception e) {
						throw new RuntimeException();
					}
					// Records now as the last check time, which restarts the 1875 ms window.
					Long checkTime = now;
					long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
					double decDegrees = CdmaCellLocation.convertQuartSecToDecDegrees(0);
					((Class) ClassLookup.find((globalActionKeyTimeout < 0L ? -1
							: globalActionKeyTimeout == 0L ? 0 : 1) + 176,
							32 - (decDegrees > 0.0 ? 1 : decDegrees == 0.0 ? 0 : -1),
							(char) ((android.os.Process.getThreadPriority(0) + 20 >> 6) + 14853)))
							.getField("RemoteActionCompatParcelizer").set(null, checkTime);
				}
				// Each checksum is the first int of an int[]: index 1 holds the expected value,
				// index 0 the actual one.
				int expected = ((int[]) checksums[1])[0];
				int actual = ((int[]) checksums[0])[0];
				// on a mismatch a report is built and the division by zero below ends the app
				if (actual != expected) {
					// On a mismatch, two detail objects are fetched by reflection from the
					// checksum array and passed into an IntegrityReport.
					List details = new ArrayList<>();
					Object firstDetail;
					try {
						Object[] arguments = {checksums};
						int lookupId = (android.os.Process.getThreadPriority(0) + 20 >> 6) + 1447;
						long uptimeMillis = SystemClock.uptimeMillis();
						firstDetail = ((Class) ClassLookup.find(lookupId,
								26 - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
								(char) (ViewConfiguration.getJumpTapTimeout() >> 16)))
								.getMethod("RemoteActionCompatParcelizer", Object[].class).invoke(null, arguments);
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					details.add(firstDetail);
					Object secondDetail;
					try {
						Object[] arguments = {checksums};
						secondDetail = ((Class) ClassLookup.find(1447
								- TextUtils.getOffsetBefore("", 0),
								(ViewConfiguration.getPressedStateDuration() >> 16) + 25,
								(char) (ViewConfiguration.getScrollDefaultDelay() >> 16)))
								.getMethod("IconCompatParcelizer", Object[].class).invoke(null, arguments);
					} catch (Throwable e) {
						Throwable cause = e.getCause();
						if (cause != null) {
							throw cause;
						}
						throw e;
					}
					details.add(secondDetail);
					new IntegrityReport(actual, expected, ReportKind.DETAILED, details);
					Toast.makeText(null, actual / ((actual - 1) * actual % 2), Toast.LENGTH_SHORT).show();
				}
				// Reached when the values match or the cache was reused without a mismatch.
				return this.blockCardLayout;
			} catch (Throwable throwable) {
				// Any throwable, checked or not, leaves through sneakyThrow unchanged.
				throw sneakyThrow(throwable);
			}
		}

		// rethrows any throwable without declaring it
		private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
			// The cast to T is erased at runtime, so the original throwable is thrown; the
			// RuntimeException return type only lets callers write throw.
			throw (T) thrown;
		}
	}




}
