/*
 * Builds the carousel card element's view, which is an optional title and detail row above an
 * optional paged strip of card blocks. setupView hands the element config to a presenter that was
 * created with this object. The contract setters below only store flags and values for later use.
 * The first getView call turns that stored state into views in a fixed order and caches the
 * result; later calls return the same container after detaching it from its parent. Tapping the
 * detail label, when its action is enabled, sends a runscript deep link to DeepLinkHandler.
 */
package com.prirero.android.cardblock.elements.carousel;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.reckitt.eventapp.R;
import com.prirero.android.cardblock.CardBlockCreator;
import com.prirero.android.cardblock.data.CardBlockInfo;
import com.prirero.android.cardblock.elements.CardElementImpl;
import com.prirero.android.cardblock.elements.CardElementMargin;
import com.prirero.android.cardblock.elements.CardElementType;
import com.prirero.android.cardblock.elements.text.TextElementStyleType;
import com.prirero.android.models.block.BlockCreator;

import java.util.ArrayList;
import java.util.List;

import o.PagerContainer;
import common.DeepLinkHandler;

public class CarouselElementViewImpl extends CardElementImpl<CarouselElementConfig>
        implements CarouselElementContract.CarouselElementView {

    /**
     * These flags and styling values are read only while getView builds the view the first time.
     * Changing them after that has no effect on the cached container.
     */
    private boolean isTitleEnabled;
    private boolean isDetailEnabled;
    private boolean isDetailActionEnabled;
    private boolean isPagerContainerEnabled;
    /**
     * Handed to the pager adapter as the card weight and not read anywhere else here.
     */
    private double childWeight;
    /**
     * A height in dp. Any value above zero fixes the height of both the pager container and the
     * pager; zero or less makes them wrap their content.
     */
    private int childHeight;
    private int detailLabelFontSize;
    private int titleFontSize;
    private int titleFontColor;
    private int detailLabelFontColor;
    private int backgroundColor;
    private TextElementStyleType detailLabelFontStyle;
    private TextElementStyleType titleFontStyle;

    private String title;
    private CarouselElementContract.CarouselDetailAction detailAction;
    /**
     * Starts empty, so a build with no children creates no block creators. setChilds replaces this
     * reference with the caller's list.
     */
    private List<CardBlockInfo> cardBlockInfos = new ArrayList<>();
    /**
     * Built with this view as its argument; setupView passes it the element config.
     */
    private CarouselElementContract.CarouselElementPresenter carouselPresenter = new CarouselElementPresenterImpl(this);
    private CarouselElementPagerAdapter carouselElementPagerAdapter;
    private String detailLabel;
    private CardElementMargin cardElementMargin;

    /**
     * Refilled by initBlockCreators and handed to the pager adapter. It is cleared first, so
     * repeated builds do not add duplicate creators.
     */
    private ArrayList<CardBlockCreator> blockCreators = new ArrayList<>();

    /**
     * mainContainer is null until the first getView and is the cached result afterwards.
     * titleAndDetailContainer exists only when the title or the detail is enabled.
     */
    private RelativeLayout mainContainer;
    private RelativeLayout titleAndDetailContainer;

    /**
     * Layout constants in dp. Each is converted with DeepLinkHandler.dpToPx where it is used and
     * passed to setMargins or setPadding in left, top, right, bottom order, which differs from the
     * order declared here.
     */
    private static final int DETAIL_LABEL_TOP_MARGIN_DP = 0;
    private static final int DETAIL_LABEL_RIGHT_MARGIN_DP = 0;
    private static final int DETAIL_LABEL_BOTTOM_MARGIN_DP = 0;
    private static final int DETAIL_LABEL_LEFT_MARGIN_DP = 8;

    private static final int TITLE_TOP_MARGIN_DP = 0;
    private static final int TITLE_RIGHT_MARGIN_DP = 8;
    private static final int TITLE_BOTTOM_MARGIN_DP = 0;
    private static final int TITLE_LEFT_MARGIN_DP = 0;

    private static final int CARD_PAGE_MARGIN_TOP_DP = 8;
    private static final int CARD_PAGE_MARGIN_RIGHT_DP = 0;
    private static final int CARD_PAGE_MARGIN_BOTTOM_DP = 8;
    private static final int CARD_PAGE_MARGIN_LEFT_DP = 0;

    private static final int PAGER_TOP_MARGIN_DP = 0;
    private static final int PAGER_RIGHT_MARGIN_DP = 0;
    private static final int PAGER_BOTTOM_MARGIN_DP = 0;
    private static final int PAGER_LEFT_MARGIN_DP = 0;

    private static final int PAGER_TOP_PADDING_DP = 0;
    /**
     * The 8 dp side padding, together with setClipToPadding(false) on the container, leaves a
     * strip on each side into which pages may draw.
     */
    private static final int PAGER_RIGHT_PADDING_DP = 8;
    private static final int PAGER_BOTTOM_PADDING_DP = 0;
    private static final int PAGER_LEFT_PADDING_DP = 8;

    /**
     * The gap between adjacent pages, applied with ViewPager.setPageMargin.
     */
    private static final int PAGE_MARGIN_DP = 8;

    private static final int TITLE_DETAIL_CONTAINER_TOP_MARGIN_DP = 0;
    private static final int TITLE_DETAIL_CONTAINER_RIGHT_MARGIN_DP = 8;
    private static final int TITLE_DETAIL_CONTAINER_BOTTOM_MARGIN_DP = 8;
    private static final int TITLE_DETAIL_CONTAINER_LEFT_MARGIN_DP = 8;

    @Override
    public void setupView(View parent) {
        // getView later reads parent for its Context, so setupView must run before the first
        // getView.
        setParent(parent);
        CarouselElementConfig config = getCardElementConfig();
        carouselPresenter.setup(config);
    }

    @Override
    public View getView() {
        // A View can have only one parent, and adding a view that already has one throws. A cached
        // container is therefore detached before it is returned for re-adding.
        if (mainContainer != null) {
            removeViewFromParentEventually();
        } else {
            // The order matters. The title and detail steps add into titleAndDetailContainer, the
            // pager is placed below that row, and setAdapterEventually finds the pager by id
            // inside mainContainer.
            initContainer();
            setContainerMarginEventually();
            addTitleAndDetailContainerEventually();
            addTitleEventually();
            addDetailEventually();
            addPagerContainerEventually();
            setAdapterEventually();
        }
        return mainContainer;
    }

    private void removeViewFromParentEventually() {
        if (mainContainer.getParent() != null) {
            ((ViewGroup) mainContainer.getParent()).removeView(mainContainer);
        }
    }

    public void initContainer() {
        mainContainer = new RelativeLayout(parent.getContext());
        mainContainer.setId(R.id.cb_carousel_container);
    }

    public void setContainerMarginEventually() {
        Context context = parent.getContext();

        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        // Margins come from the configured CardElementMargin in dp, so setMargin must be called
        // before the first build. For example, a left margin of 16 becomes dpToPx(16) pixels.
        containerParams.setMargins(
                DeepLinkHandler.dpToPx(cardElementMargin.getLeftMargin().intValue()),
                DeepLinkHandler.dpToPx(cardElementMargin.getTopMargin().intValue()),
                DeepLinkHandler.dpToPx(cardElementMargin.getRightMargin().intValue()),
                DeepLinkHandler.dpToPx(cardElementMargin.getBottomMargin().intValue()));

        mainContainer.setLayoutParams(containerParams);
    }

    public void addTitleAndDetailContainerEventually() {
        Context context = parent.getContext();
        // The row is created when either flag is set and is pinned to the top of mainContainer.
        if (isTitleEnabled | isDetailEnabled) {
            titleAndDetailContainer = new RelativeLayout(context);
            titleAndDetailContainer.setId(R.id.cb_carousel_title_detail_container);

            RelativeLayout.LayoutParams titleAndDetailContainerParams =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

            titleAndDetailContainerParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
            titleAndDetailContainerParams.setMargins(
                    DeepLinkHandler.dpToPx(TITLE_DETAIL_CONTAINER_LEFT_MARGIN_DP),
                    DeepLinkHandler.dpToPx(TITLE_DETAIL_CONTAINER_TOP_MARGIN_DP),
                    DeepLinkHandler.dpToPx(TITLE_DETAIL_CONTAINER_RIGHT_MARGIN_DP),
                    DeepLinkHandler.dpToPx(TITLE_DETAIL_CONTAINER_BOTTOM_MARGIN_DP));

            titleAndDetailContainer.setLayoutParams(titleAndDetailContainerParams);
            mainContainer.addView(titleAndDetailContainer);
        }
    }

    public void addTitleEventually() {
        Context context = parent.getContext();
        // Runs after addTitleAndDetailContainerEventually, which creates the row whenever the
        // title is enabled, so the row exists here.
        if (isTitleEnabled) {

            TextView titleView = new TextView(context);
            titleView.setId(R.id.cb_carousel_title);
            titleView.setTextColor(titleFontColor);
            // The single-argument setTextSize takes scaled sp units, as does the detail label's.
            titleView.setTextSize(titleFontSize);
            titleView.setSingleLine(true);
            // A single line with an end ellipsis keeps a long title from wrapping into the detail
            // label's space.
            titleView.setEllipsize(TextUtils.TruncateAt.END);

            switch (titleFontStyle) {
                case NORMAL:
                    titleView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    break;
                case BOLD:
                    titleView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    break;
                case BOLD_ITALIC:
                    titleView.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                    break;
                case ITALIC:
                    titleView.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                    break;
                // Any style value not listed falls back to bold for the title, unlike the detail
                // label, which falls back to normal.
                default:
                    titleView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
            }

            RelativeLayout.LayoutParams titleLayoutParams =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);
            titleLayoutParams.setMargins(
                    DeepLinkHandler.dpToPx(TITLE_LEFT_MARGIN_DP),
                    DeepLinkHandler.dpToPx(TITLE_TOP_MARGIN_DP),
                    DeepLinkHandler.dpToPx(TITLE_RIGHT_MARGIN_DP),
                    DeepLinkHandler.dpToPx(TITLE_BOTTOM_MARGIN_DP));
            titleLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            titleLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

            // LEFT_OF names the detail view, which is added afterwards. RelativeLayout resolves
            // sibling ids at layout time, so the add order does not matter, and the title stops at
            // the label's left edge instead of running under it.
            if (isDetailEnabled) {
                titleLayoutParams.addRule(RelativeLayout.LEFT_OF, R.id.cb_carousel_detail_lable);
            }

            titleView.setLayoutParams(titleLayoutParams);
            titleView.setText(title);

            titleAndDetailContainer.addView(titleView);
        }
    }

    public void addDetailEventually() {
        Context context = parent.getContext();

        if (isDetailEnabled) {
            TextView detailView = new TextView(context);
            detailView.setId(R.id.cb_carousel_detail_lable);
            detailView.setTextSize(detailLabelFontSize);
            detailView.setSingleLine(true);


            switch (detailLabelFontStyle) {
                case NORMAL:
                    detailView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
                    break;
                case BOLD:
                    detailView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
                    break;
                case BOLD_ITALIC:
                    detailView.setTypeface(Typeface.DEFAULT, Typeface.BOLD_ITALIC);
                    break;
                case ITALIC:
                    detailView.setTypeface(Typeface.DEFAULT, Typeface.ITALIC);
                    break;
                default:
                    detailView.setTypeface(Typeface.DEFAULT, Typeface.NORMAL);
            }

            RelativeLayout.LayoutParams detailLayoutParams =
                    new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT);

            detailLayoutParams.setMargins(
                    DeepLinkHandler.dpToPx(DETAIL_LABEL_LEFT_MARGIN_DP),
                    DeepLinkHandler.dpToPx(DETAIL_LABEL_TOP_MARGIN_DP),
                    DeepLinkHandler.dpToPx(DETAIL_LABEL_RIGHT_MARGIN_DP),
                    DeepLinkHandler.dpToPx(DETAIL_LABEL_BOTTOM_MARGIN_DP));
            // The label is pinned right and centred vertically, matching the title's vertical
            // centring on the left.
            detailLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            detailLayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);

            detailView.setLayoutParams(detailLayoutParams);
            detailView.setText(detailLabel);
            detailView.setTextColor(detailLabelFontColor);


            // Without the action flag, the label is plain text with no click handling.
            if (isDetailActionEnabled) {
                setActionClickListener(detailView, detailAction);
            }

            titleAndDetailContainer.addView(detailView);
        }
    }

    private void setActionClickListener(View view, CarouselElementContract.CarouselDetailAction action) {

        // The action's path and params are read when the label is tapped, not when the listener is
        // set.
        view.setOnClickListener(v -> {
            ArrayList<String> actions = new ArrayList<>();
            String actionString = "prirero://runscript?"
                    + "{"
                    + "\"path\":"
                    + "\""
                    + action.getActionPath()
                    + "\","
                    + "\"params\":"
                    + action.getActionParams()
                    + "}";
            actions.add(actionString);
            // The handler takes a list, which here holds the single link.
            DeepLinkHandler.handle(actions);
        });
    }

    public void addPagerContainerEventually() {
        Context context = parent.getContext();

        if (isPagerContainerEnabled) {
            PagerContainer pagerContainer = new PagerContainer(context);
            pagerContainer.setId(R.id.cb_carousel_pager_container);

            RelativeLayout.LayoutParams pagerContainerParams;
            // A positive childHeight fixes the container at that many dp; for 180, the height is
            // dpToPx(180). Otherwise the container wraps the pager.
            if (childHeight > 0) {
                pagerContainerParams =
                        new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                DeepLinkHandler.dpToPx(childHeight));
            } else {
                pagerContainerParams =
                        new RelativeLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
            }

            // When the title and detail row was not created, RelativeLayout ignores a rule that
            // names an absent sibling, and the pager sits at the top.
            pagerContainerParams.addRule(RelativeLayout.BELOW, R.id.cb_carousel_title_detail_container);

            pagerContainerParams.setMargins(DeepLinkHandler.dpToPx(PAGER_LEFT_MARGIN_DP),
                    DeepLinkHandler.dpToPx(PAGER_TOP_MARGIN_DP),
                    DeepLinkHandler.dpToPx(PAGER_RIGHT_MARGIN_DP),
                    DeepLinkHandler.dpToPx(PAGER_BOTTOM_MARGIN_DP));

            pagerContainer.setLayoutParams(pagerContainerParams);
            // Lets pages draw into the side padding set next instead of being cut off at its edge.
            pagerContainer.setClipToPadding(false);
            pagerContainer.setPadding(DeepLinkHandler.dpToPx(PAGER_LEFT_PADDING_DP),
                    DeepLinkHandler.dpToPx(PAGER_TOP_PADDING_DP),
                    DeepLinkHandler.dpToPx(PAGER_RIGHT_PADDING_DP),
                    DeepLinkHandler.dpToPx(PAGER_BOTTOM_PADDING_DP));


            WrapContentHeightViewPager viewPager = new WrapContentHeightViewPager(context);

            FrameLayout.LayoutParams viewPagerParams;
            // With a fixed height, the pager fills the container and its height-wrap mode is
            // switched off. Without one, the mode is switched on to match the pager's WRAP_CONTENT
            // height.
            if (childHeight > 0) {
                viewPager.disableHeightWrapContent();
                viewPagerParams =
                        new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.MATCH_PARENT);
            } else {
                viewPager.enableHeightWrapContent();
                viewPagerParams =
                        new FrameLayout.LayoutParams(
                                FrameLayout.LayoutParams.MATCH_PARENT,
                                FrameLayout.LayoutParams.WRAP_CONTENT);
            }

            viewPager.setId(R.id.cb_carousel_view_pager);
            // The 8 dp top and bottom margins separate the pager from the container's edges.
            viewPagerParams.setMargins(
                    DeepLinkHandler.dpToPx(CARD_PAGE_MARGIN_LEFT_DP),
                    DeepLinkHandler.dpToPx(CARD_PAGE_MARGIN_TOP_DP),
                    DeepLinkHandler.dpToPx(CARD_PAGE_MARGIN_RIGHT_DP),
                    DeepLinkHandler.dpToPx(CARD_PAGE_MARGIN_BOTTOM_DP));

            viewPager.setLayoutParams(viewPagerParams);

            // The container is given the pager reference and also receives it as the only child
            // added here.
            pagerContainer.setViewPager(viewPager);
            pagerContainer.addView(viewPager);

            mainContainer.addView(pagerContainer);
        }
    }

    public void setAdapterEventually() {
        // findViewById returns null when the pager step was skipped, so both checks guard the
        // adapter setup.
        ViewPager viewPager = mainContainer.findViewById(R.id.cb_carousel_view_pager);
        if (isPagerContainerEnabled && viewPager != null) {
            // Block creators are rebuilt from cardBlockInfos on each call, before the adapter is
            // made from them.
            initBlockCreators();

            carouselElementPagerAdapter = new CarouselElementPagerAdapter(blockCreators);
            carouselElementPagerAdapter.setCardWeight(childWeight);
            carouselElementPagerAdapter.setCardHeight(childHeight);

            viewPager.setAdapter(carouselElementPagerAdapter);
            // Keeping as many off-screen pages as the adapter reports stops pages from being
            // destroyed and recreated while swiping. ViewPager uses its default of 1 for values
            // below 1.
            viewPager.setOffscreenPageLimit(carouselElementPagerAdapter.getCount());
            viewPager.setPageMargin(DeepLinkHandler.dpToPx(PAGE_MARGIN_DP));
            // Together with the container's clipping setting, this lets neighbouring pages draw
            // outside the pager's bounds.
            viewPager.setClipChildren(false);
        }
    }

    public void initBlockCreators() {
        blockCreators.clear();
        // During the first build, getView takes the cached branch because mainContainer is already
        // set, so here it only supplies the Context.
        LayoutInflater layoutInflater = LayoutInflater.from(getView().getContext());
        // Each info gets its own freshly inflated layout. With a null root, the view is returned
        // unattached and ready for the block creator to fill.
        for (CardBlockInfo cardBlockInfo : cardBlockInfos) {
            // layout resource id of the view each block is built into
            ViewGroup blockView = (ViewGroup) layoutInflater
                    .inflate(2131623976, null);


            // Each info supplies a new creator, which builds into its inflated view under a newly
            // generated id and is then bound to that info. The cast requires every creator to be a
            // CardBlockCreator. With three infos, the list gets three creators in list order.
            BlockCreator blockCreator = cardBlockInfo.getNewBlockCreator()
                    .createNewBlockView(blockView, View.generateViewId())
                    .withUpdatedBlockInfo(cardBlockInfo);
            blockCreators.add((CardBlockCreator) blockCreator);
        }
    }

    @Override
    public CardElementType getElementType() {
        return CardElementType.CAROUSEL;
    }

    @Override
    public void disableTitle() {
        isTitleEnabled = false;
    }

    @Override
    public void enableTitle() {
        isTitleEnabled = true;
    }

    @Override
    public void enablePagerContainer() {
        isPagerContainerEnabled = true;
    }

    @Override
    public void disablePagerContainer() {
        isPagerContainerEnabled = false;
    }


    @Override
    public void setChildWeight(double weight) {
        this.childWeight = weight;
    }

    @Override
    public void setChildHeight(int height) {
        // Values above zero switch the pager to a fixed height when the view is built.
        this.childHeight = height;
    }

    @Override
    public void enableDetail() {
        isDetailEnabled = true;
    }

    @Override
    public void disableDetail() {
        isDetailEnabled = false;
    }

    @Override
    public void setDetailLabel(String label) {
        this.detailLabel = label;
    }

    @Override
    public void setDetailLabelColor(int labelColor) {
        this.detailLabelFontColor = labelColor;
    }

    @Override
    public void setDetailLabelFontSize(int fontSize) {
        this.detailLabelFontSize = fontSize;
    }

    @Override
    public void setDetailLabelFontStyle(TextElementStyleType fontStyle) {
        this.detailLabelFontStyle = fontStyle;
    }

    @Override
    public void enableDetailAction() {
        this.isDetailActionEnabled = true;
    }

    @Override
    public void disableDetailAction() {
        this.isDetailActionEnabled = false;
    }

    @Override
    public void setDetailAction(CarouselElementContract.CarouselDetailAction detailAction) {
        // The value held at build time is passed to the click listener and captured there.
        // Replacing it afterwards does not change the built label.
        this.detailAction = detailAction;
    }

    @Override
    public void setTitle(String title) {
        this.title = title;

    }

    @Override
    public void setTitleColor(int titleColor) {
        this.titleFontColor = titleColor;
    }

    @Override
    public void setTitleFontSize(int fontSize) {
        this.titleFontSize = fontSize;
    }

    @Override
    public void setTitleFontStyle(TextElementStyleType fontStyle) {
        this.titleFontStyle = fontStyle;
    }

    @Override
    public void setChilds(List<CardBlockInfo> blockInfos) {
        // The list itself is stored, so changes made to the caller's list before the first build
        // are seen by initBlockCreators.
        this.cardBlockInfos = blockInfos;
    }

    @Override
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    @Override
    public void setMargin(CardElementMargin cardElementMargin) {
        // Must be set before the first getView, which reads every side of this margin.
        this.cardElementMargin = cardElementMargin;
    }
}
