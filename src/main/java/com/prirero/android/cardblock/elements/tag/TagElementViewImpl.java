/*
 * Builds one card element that shows an optional bold title above a horizontally scrolling row of
 * chip-like tags. The presenter is handed the card config in setupView. The contract setters below
 * only store flags, the title and the tag list. getView reads them once to build the view tree and
 * reuses that tree afterwards. Each tag with an action gets a click listener that fires a
 * runscript deep link, moves the single selection when selectable, and recolours every tag from
 * its selected state.
 */
package com.prirero.android.cardblock.elements.tag;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.reckitt.eventapp.R;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementType;
import com.prirero.android.cardblock.elements.actions.ActionElementImpl;
import com.prirero.android.helpers.ThemeHelper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import common.DeepLinkHandler;

public class TagElementViewImpl extends CardElementImpl<TagElementConfig> implements TagElementContract.TagElementView {

    public static final String DEFAULT_TITLE_COLOR = "#808080";
    private static final String TRANSPARENT_COLOR = "#00000000";
    private static final String DEFAULT_TAG_BACKGROUND_COLOR = "#f4511e";
    private static final String DEFAULT_TAG_STROKE_COLOR = "#f4511e";

    private static final int HORIZONTAL_SCROLL_LEFT_MARGIN_DP = 0;
    private static final int HORIZONTAL_SCROLL_RIGHT_MARGIN_DP = 0;
    private static final int HORIZONTAL_SCROLL_TOP_MARGIN_DP = 8;
    private static final int HORIZONTAL_SCROLL_BOTTOM_MARGIN_DP = 0;
    private static final int HORIZONTAL_SCROLL_TOP_NO_TITLE_MARGIN_DP = 0;
    private static final int TITLE_TEXT_LEFT_MARGIN_DP = 8;
    private static final int TITLE_TEXT_RIGHT_MARGIN_DP = 0;
    private static final int TITLE_TEXT_TOP_MARGIN_DP = 0;
    private static final int TITLE_TEXT_BOTTOM_MARGIN_DP = 8;
    private static final int HORIZONTAL_LIST_LEFT_PADDING = 0;
    private static final int HORIZONTAL_LIST_RIGHT_PADDING = 0;
    private static final int HORIZONTAL_LIST_TOP_PADDING = 0;
    private static final int HORIZONTAL_LIST_BOTTOM_PADDING = 0;
    private static final int TAGS_LIST_HORIZONTAL_PADDING = 8;

    /**
     * Insertion-ordered, so the row shows tags in list order; it also pairs each tag with its view
     * so a click can repaint all of them. It is filled only once, because getView builds the tree
     * only while mainContainer is null; a tag equal to an earlier key replaces that entry's view.
     */
    private LinkedHashMap<TagElementImpl, TagView> tagsMap = new LinkedHashMap<>();
    private CardElementMargin cardElementMargin;
    private TagElementPresenterImpl tagElementPresenter;
    private RelativeLayout mainContainer;
    private HorizontalScrollView horizontalScrollView;
    private ThemeHelper themeHelper;

    private List<TagElementImpl> tagElements;
    private String title;
    private boolean isTitleEnabled;
    private boolean isListEnabled;
    private boolean isSelectable;

    public TagElementViewImpl() {
        themeHelper = ThemeHelper.getInstance();
        tagElementPresenter = new TagElementPresenterImpl(this);
    }

    @Override
    public CardElementType getElementType() {
        return CardElementType.TAG;
    }

    @Override
    public void setupView(View parent) {
        // The parent must be set here before getView, since every builder below reads its Context.
        setParent(parent);
        tagElementPresenter.setup(getCardElementConfig());
    }

    @Override
    public void setMargin(CardElementMargin cardElementMargin) {
        this.cardElementMargin = cardElementMargin;
    }

    @SuppressWarnings("NullableProblems")
    @Override
    public View getView() {
        // The tree is built on the first call only, so the flags, title, list and margin must all
        // be set before it; later calls return the same container.
        if (mainContainer == null) {
            initContainer();
            setContainerMarginEventually();
            addTitleEventually();
            addElementsEventually();
        } else {
            // Detaches the cached container from its previous parent, because adding a view that
            // already has a parent throws IllegalStateException.
            removeViewFromParentEventually();
        }
        return mainContainer;
    }

    private void removeViewFromParentEventually() {
        if (mainContainer.getParent() != null) {
            ((ViewGroup) mainContainer.getParent()).removeView(mainContainer);
        }
    }

    public void initContainer() {
        Context context = parent.getContext();
        mainContainer = new RelativeLayout(context);
        mainContainer.setId(R.id.cb_tag_list_main_layout);
        horizontalScrollView = new HorizontalScrollView(context);
        RelativeLayout.LayoutParams parameters = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // Places the scroll row under the title by its id; RelativeLayout resolves the rule at
        // layout time, so the title can be added after the scroll view.
        parameters.addRule(RelativeLayout.BELOW, R.id.cb_tag_list_title);
        parameters.setMargins(DeepLinkHandler.dpToPx(HORIZONTAL_SCROLL_LEFT_MARGIN_DP),
                DeepLinkHandler.dpToPx(HORIZONTAL_SCROLL_TOP_MARGIN_DP),
                DeepLinkHandler.dpToPx(HORIZONTAL_SCROLL_RIGHT_MARGIN_DP),
                DeepLinkHandler.dpToPx(HORIZONTAL_SCROLL_BOTTOM_MARGIN_DP));
        horizontalScrollView.setLayoutParams(parameters);
        horizontalScrollView.setHorizontalScrollBarEnabled(false);
        horizontalScrollView.setOverScrollMode(HorizontalScrollView.OVER_SCROLL_NEVER);
        horizontalScrollView.setFocusable(true);
        horizontalScrollView.setFocusableInTouchMode(true);
        mainContainer.addView(horizontalScrollView);
    }

    public void setContainerMarginEventually() {
        Context context = parent.getContext();
        LinearLayout.LayoutParams paramsContainer = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // cardElementMargin holds dp values and must be set before the first getView, or this
        // dereferences null; these LinearLayout params only take effect in a LinearLayout parent.
        paramsContainer.setMargins(
                DeepLinkHandler.dpToPx(cardElementMargin.getLeftMargin()),
                DeepLinkHandler.dpToPx(cardElementMargin.getTopMargin()),
                DeepLinkHandler.dpToPx(cardElementMargin.getRightMargin()),
                DeepLinkHandler.dpToPx(cardElementMargin.getBottomMargin()));
        mainContainer.setLayoutParams(paramsContainer);
    }

    public void addTitleEventually() {
        if (isTitleEnabled) {
            TextView titleText = initTitle();
            mainContainer.addView(titleText);
        } else {
            // Without a title the scroll row's params are replaced: the top margin drops from 8 dp
            // to 0 and the BELOW rule is dropped, so the row sits at the container's top.
            updateHorizontalScrollViewMargin();
        }
    }

    private void updateHorizontalScrollViewMargin() {
        Context context = parent.getContext();
        RelativeLayout.LayoutParams parameters = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        parameters.setMargins(DeepLinkHandler.dpToPx(HORIZONTAL_SCROLL_LEFT_MARGIN_DP),
                DeepLinkHandler.dpToPx(HORIZONTAL_SCROLL_TOP_NO_TITLE_MARGIN_DP),
                DeepLinkHandler.dpToPx(HORIZONTAL_SCROLL_RIGHT_MARGIN_DP),
                DeepLinkHandler.dpToPx(HORIZONTAL_SCROLL_BOTTOM_MARGIN_DP));
        horizontalScrollView.setLayoutParams(parameters);
    }

    private TextView initTitle() {
        Context context = parent.getContext();
        TextView titleText = new TextView(context);
        titleText.setId(R.id.cb_tag_list_title);
        titleText.setText(title);
        titleText.setTextColor(themeHelper.parseColor(DEFAULT_TITLE_COLOR));
        titleText.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        RelativeLayout.LayoutParams titleContainerParameters = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        titleContainerParameters.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        titleContainerParameters.setMargins(DeepLinkHandler.dpToPx(TITLE_TEXT_LEFT_MARGIN_DP),
                DeepLinkHandler.dpToPx(TITLE_TEXT_TOP_MARGIN_DP),
                DeepLinkHandler.dpToPx(TITLE_TEXT_RIGHT_MARGIN_DP),
                DeepLinkHandler.dpToPx(TITLE_TEXT_BOTTOM_MARGIN_DP));
        titleText.setLayoutParams(titleContainerParameters);
        return titleText;
    }

    public void addElementsEventually() {
        // When the list is disabled, the scroll view stays in the container with no child.
        if (isListEnabled) {
            LinearLayout list = initList();
            horizontalScrollView.addView(list);
        }
    }

    private LinearLayout initList() {
        Context context = parent.getContext();
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.HORIZONTAL);
        list.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        list.setPadding(DeepLinkHandler.dpToPx(HORIZONTAL_LIST_LEFT_PADDING),
                DeepLinkHandler.dpToPx(HORIZONTAL_LIST_TOP_PADDING),
                DeepLinkHandler.dpToPx(HORIZONTAL_LIST_RIGHT_PADDING),
                DeepLinkHandler.dpToPx(HORIZONTAL_LIST_BOTTOM_PADDING));
        initTagsMap();
        // Empty spacer views pad the start and the end of the tag row.
        View startView = new View(context);
        // The start spacer is TAGS_LIST_HORIZONTAL_PADDING wide, 8 dp.
        startView.setLayoutParams(new LinearLayout.LayoutParams(DeepLinkHandler.dpToPx(TAGS_LIST_HORIZONTAL_PADDING), ViewGroup.LayoutParams.MATCH_PARENT));
        list.addView(startView);
        for (View tagView : tagsMap.values()) {
            list.addView(tagView);
        }
        View endView = new View(context);
        // The end spacer takes its width from HORIZONTAL_LIST_RIGHT_PADDING, which is 0 dp, so the
        // row ends at the last tag's own 8 dp right margin.
        endView.setLayoutParams(new LinearLayout.LayoutParams(DeepLinkHandler.dpToPx(HORIZONTAL_LIST_RIGHT_PADDING), ViewGroup.LayoutParams.MATCH_PARENT));
        list.addView(endView);
        return list;
    }

    private void initTagsMap() {
        Context context = parent.getContext();
        // tagElements must be non-null whenever the list is enabled, or this loop throws.
        for (TagElementImpl tag : tagElements) {
            TagView tagView = new TagView(context);
            tagView.setText(tag.getLabel());
            setTagBackgroundAndStrokeColor(tagView, tag);
            setTagAction(tagView, tag);
            tagsMap.put(tag, tagView);
        }
    }

    /**
     * Selected tags are filled: the text uses the tag's selected text colour, and both fill and
     * stroke use the tag's background colour, or #f4511e when that is null or empty. Unselected
     * tags are outlined: a transparent fill, the default text colour, and a stroke in the tag's
     * background colour or the default stroke colour. For example, a tag with background "#3366cc"
     * shows filled blue when selected and as a blue outline otherwise.
     */
    private void setTagBackgroundAndStrokeColor(TagView tagView, TagElementImpl tag) {
        String backgroundColor = tag.getBackgroundColor();
        if (tag.isSelected()) {
            tagView.setTextColor(themeHelper.parseColor(tag.getTextSelectedColor()));
            if (backgroundColor == null || backgroundColor.isEmpty()) {
                tagView.setTagBackgroundColor(themeHelper.parseColor(DEFAULT_TAG_BACKGROUND_COLOR));
                tagView.setTagStrokeColor(themeHelper.parseColor(DEFAULT_TAG_BACKGROUND_COLOR));
            } else {
                // colorOrDefault is passed the same default, parsed with Color.parseColor, as its
                // fallback value.
                tagView.setTagBackgroundColor(themeHelper.colorOrDefault(backgroundColor, Color.parseColor(DEFAULT_TAG_BACKGROUND_COLOR)));
                tagView.setTagStrokeColor(themeHelper.colorOrDefault(backgroundColor, Color.parseColor(DEFAULT_TAG_BACKGROUND_COLOR)));
            }
        } else {
            tagView.setTextColor(themeHelper.parseColor(tag.getTextDefaultColor()));
            tagView.setTagBackgroundColor(themeHelper.parseColor(TRANSPARENT_COLOR));
            if (backgroundColor == null || backgroundColor.isEmpty()) {
                tagView.setTagStrokeColor(themeHelper.parseColor(DEFAULT_TAG_STROKE_COLOR));
            } else {
                tagView.setTagStrokeColor(themeHelper.colorOrDefault(backgroundColor, Color.parseColor(DEFAULT_TAG_BACKGROUND_COLOR)));
            }
        }
    }

    private void setTagAction(TagView tagView, TagElementImpl tag) {
        ActionElementImpl action = tag.getAction();
        // Tags without an action get no click listener, so a touch never selects them.
        if (action != null) {
            setActionClickListener(tagView, tag, action);
        }
    }

    public void setActionClickListener(TagView tagView, TagElementImpl tag, ActionElementImpl action) {
        // The order matters: the script fires first, then the selection moves, then every tag
        // repaints so the previously selected tag loses its fill. The repaint also runs when the
        // element is not selectable, which leaves the colours as they were.
        tagView.setOnClickListener(view -> {
            runScript(action);
            changeSelectableStatus(tag);
            updateTagsBackgroundColor();
        });
    }

    // Runs the action's script through a runscript deep link.
    private void runScript(ActionElementImpl action) {
        ArrayList<String> arrayList = new ArrayList<>();
        String runScriptUri = "prirero://runscript?" +
                "{\"path\":\"" + action.getActionPath() + "\"," +
                "\"params\":" + action.getActionParams() + "}";
        arrayList.add(runScriptUri);
        DeepLinkHandler.handle(arrayList);
    }

    private void changeSelectableStatus(TagElementImpl tag) {
        // Single selection: every tag is cleared before the clicked one is set, so at most one is
        // selected afterwards. When the element is not selectable, clicks leave the selection
        // untouched.
        if (isSelectable) {
            for (TagElementImpl t : tagElements) {
                t.selected(false);
            }
            tag.selected(true);
        }
    }

    private void updateTagsBackgroundColor() {
        // Walks the map rather than tagElements to reach each tag's view; both hold the same tag
        // objects.
        for (TagElementImpl tag : tagsMap.keySet()) {
            TagView v = tagsMap.get(tag);
            setTagBackgroundAndStrokeColor(v, tag);
        }
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
    }

    /**
     * These setters only store state that getView reads on its first build, so calling them after
     * that does not change the shown view.
     */
    @Override
    public void enableTitle() {
        isTitleEnabled = true;
    }

    @Override
    public void disableTitle() {
        isTitleEnabled = false;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void enableList() {
        isListEnabled = true;
    }

    @Override
    public void disableList() {
        isListEnabled = false;
    }

    @Override
    public void setList(List<TagElementImpl> tagElements) {
        this.tagElements = tagElements;
    }

    @Override
    public void enableSelectable() {
        isSelectable = true;
    }

    @Override
    public void disableSelectable() {
        isSelectable = false;
    }
}
