/*
 * Builds a toolbar's views from a nav document: each toolbar item becomes a button, an image
 * button, a spacer or a segmented control inside the given container. Titles, images and event
 * targets are template strings rendered against the supplied render values before use. Clicks go
 * to listeners that hold the rendered tap targets and the target fragment and run them later.
 * renderToolbar is the entry point, and resolveTargets supplies the tap targets for each item and
 * each segment.
 */
package o;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.fragment.app.Fragment;

import com.fasterxml.jackson.databind.JsonNode;
import com.prirero.android.helpers.ThemeHelper;
import com.prirero.android.helpers.Themer;
import com.prirero.android.models.NavEvent;
import com.prirero.android.models.ToolbarItem;
import com.prirero.android.models.navdoc.NavDoc;
import com.prirero.android.utils.RenderValues;

import common.ImageLoader;
import common.TemplateRenderer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public final class RumResourceKind {
    /**
     * Also used by the toolbar click listener when an event string fails to run.
     */
    static String TAG = "ToolbarHelper";

    public static void renderToolbar(NavDoc navDoc, RenderValues renderValues, ViewGroup container, Fragment targetFragment) {
        String image;
        String title;
        // With an empty toolbar list nothing happens, and the container keeps whatever views it
        // already had.
        if (!navDoc.getToolbar().isEmpty()) {
            LayoutInflater inflater = LayoutInflater.from(container.getContext());
            // Old children are removed first, so a second call replaces the toolbar instead of
            // appending to it.
            container.removeAllViews();
            for (ToolbarItem toolbarItem : navDoc.getToolbar()) {
                ToolbarItem.ToolbarItemType itemType = toolbarItem.getItemType();
                if (itemType == ToolbarItem.ToolbarItemType.Button || itemType == ToolbarItem.ToolbarItemType.ImageButton) {
                    title = TemplateRenderer.render(toolbarItem.getTitle(), renderValues);
                    image = TemplateRenderer.render(toolbarItem.getImage(), renderValues);
                    // One listener serves both the button and the image button branch; it holds
                    // only the item's Tap targets.
                    RumResourceAttributesProvider onClickListener = new RumResourceAttributesProvider(resolveTargets(toolbarItem.getEvents(), renderValues), targetFragment);
                    ViewGroup viewGroup = (ViewGroup) inflater.inflate(2131624012, container, false);
                    ViewGroup.LayoutParams layoutParams = viewGroup.getLayoutParams();
                    if (layoutParams != null) {
                        // -1 is ViewGroup.LayoutParams.MATCH_PARENT, so each button item fills the
                        // container's height.
                        layoutParams.height = -1;
                    }
                    // The inflated layout carries both a button and an image button; only the one
                    // matching the item type is set visible and given the listener.
                    if (itemType == ToolbarItem.ToolbarItemType.Button) {
                        Button btn = (Button) viewGroup.findViewById(com.reckitt.eventapp.R.id.button);
                        btn.setText(title);
                        btn.setOnClickListener(onClickListener);
                        btn.setVisibility(View.VISIBLE);
                        // The button style comes from the theme's node for this nav doc.
                        Themer.applyButton("bar_button", btn, ThemeHelper.getInstance().getTheme().getNav(navDoc));
                    } else {
                        final ImageButton imageButton = (ImageButton) viewGroup.findViewById(com.reckitt.eventapp.R.id.image_button);
                        imageButton.setOnClickListener(onClickListener);
                        imageButton.setVisibility(View.VISIBLE);
                        ImageLoader.load(image, imageButton, new ImageLoader.Listener() {
                            @Override
                            public final void onLoadingComplete(Drawable drawable) {
                                // The button is laid out again once the image arrives, so its size
                                // accounts for the loaded drawable.
                                imageButton.requestLayout();
                            }
                        });
                    }
                    container.addView(viewGroup);
                } else if (itemType == ToolbarItem.ToolbarItemType.Space && (container instanceof ButtonContainerLayout)) {
                    int width = toolbarItem.getWidth();
                    // A width of zero or less means flexible: width 0 adds a FlexibleSpace and
                    // sets hasFlexibleSpace, while width 16 adds a FixedSpace of 16.
                    if (width <= 0) {
                        ((ButtonContainerLayout) container).spaces.add(new ButtonContainerLayout.FlexibleSpace(((ButtonContainerLayout) container).getContext()));
                        ((ButtonContainerLayout) container).hasFlexibleSpace = true;
                    } else {
                        ((ButtonContainerLayout) container).spaces.add(new ButtonContainerLayout.FixedSpace(((ButtonContainerLayout) container).getContext(), width));
                    }
                } else if (itemType == ToolbarItem.ToolbarItemType.SegmentedControl) {
                    SegmentedControl segmentedControl = (SegmentedControl) inflater.inflate(2131624400, container, false);
                    // The theme node is looked up once and reused for every segment label.
                    JsonNode buttonsNode = ThemeHelper.getInstance().getTheme().getNav(navDoc);
                    Iterator it = toolbarItem.getElements().iterator();
                    while (it.hasNext()) {
                        ToolbarItem.SegmentedControlElement segmentElement = (ToolbarItem.SegmentedControlElement) it.next();
                        String title2 = TemplateRenderer.render(segmentElement.getTitle(), renderValues);
                        SegmentedControl.SegmentButton newButton = new SegmentedControl.SegmentButton(segmentedControl.getContext(), title2);
                        Themer.applyTextView("segmented_control", newButton.label, buttonsNode);
                        segmentedControl.buttons.add(newButton);
                        segmentedControl.addView(newButton);
                        // Each segment gets its own listener carrying that segment's own tap
                        // targets.
                        newButton.setOnClickListener(new SegmentClickListener(newButton, resolveTargets(segmentElement.getEvents(), renderValues), targetFragment));
                    }
                    int margin = (int) segmentedControl.getResources().getDimension(2131165843);
                    // Padding puts the margin only between segments: with three buttons the first
                    // gets right padding, the middle both sides and the last left padding; a
                    // single button counts as first.
                    int c = segmentedControl.buttons.size();
                    for (int i = 0; i < c; i++) {
                        SegmentedControl.SegmentButton button = segmentedControl.buttons.get(i);
                        if (i == 0) {
                            button.setPadding(0, 0, margin, 0);
                            ((SegmentedControl) button.getParent()).selectButton(button);
                        } else if (i == segmentedControl.buttons.size() - 1) {
                            button.setPadding(margin, 0, 0, 0);
                        } else {
                            button.setPadding(margin, 0, margin, 0);
                        }
                    }
                    container.addView(segmentedControl);
                }
            }
        }
    }

    /**
     * Keeps only Tap events and renders each target; other event types are dropped, and an empty
     * input gives an empty list.
     */
    private static List<String> resolveTargets(List<NavEvent> navEvents, RenderValues renderValues) {
        List<String> targets = new ArrayList<>();
        for (NavEvent navEvent : navEvents) {
            if (navEvent.getType() == NavEvent.NavEventType.Tap) {
                targets.add(TemplateRenderer.render(navEvent.getTarget(), renderValues));
            }
        }
        return targets;
    }

    public RumResourceKind() {
        new HashMap<>();
    }
}
