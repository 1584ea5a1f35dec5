/*
 * Shows event and invitation rows in a RecyclerView, grouped under category section rows, and
 * narrows them by a time-status filter and a text filter. setData rebuilds the static category
 * tables, sorts the rows with EventRowComparator, inserts section rows and keeps the full result
 * in sourceItems, while items holds what is shown. Each filter setter computes a visible/hidden
 * map over sourceItems and applies it by inserting or removing single rows in items. The static
 * category maps are shared by every instance and by the comparator, so populateCategories must run
 * before any sort or merge. Static helpers turn events and invitations into rows, and a private
 * routine builds at run time the preference key the constructor reads.
 */
package app;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.fasterxml.jackson.databind.ObjectMapper;
import androidx.recyclerview.widget.RecyclerView;
import com.prirero.android.domain.data.model.PrireRoEvent;
import com.prirero.android.eventlist.EventListViewModel;
import com.prirero.android.eventlist.data.EventRowInfo;
import com.prirero.android.eventlist.view.EventListFilterLayout;
import com.prirero.android.models.Invitation;
import com.prirero.android.models.InvitationResponse;
import com.prirero.android.utils.ObjectMapperFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import android.util.Pair;
import common.App;
import common.ImageLoader;
import internal.TrHelper;
import o.AppLogger;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;

public class EventListAdapter extends RecyclerView.Adapter<EventListAdapter.ItemViewHolder> {

    /**
     * Byte source read by decodeName; its length also sets the name lengths that decodeString
     * passes to decodeName.
     */
    public static final byte[] encodedBytes = {};
    /**
     * Key table set by initKeys; decodeString maps each char through a reflected method, then
     * indexes the result as a grid with row * divisor + column.
     */
    private static char[] keyChars;
    /**
     * Seed set by initKeys; decodeString turns it through a reflected method into the divisor that
     * splits character codes into row and column.
     */
    private static char keySeed;

    /**
     * Rows currently shown, in RecyclerView order; every notifyItemInserted or notifyItemRemoved
     * position refers to this list.
     */
    private List<EventRowInfo> items = new ArrayList<>();
    /**
     * All rows from the last setData, section rows included; the filters read it to decide
     * visibility but do not change it.
     */
    private List<EventRowInfo> sourceItems = new ArrayList<>();
    private RowListener listener;
    private String filterText;
    private EventListFilterLayout.FilterType filterType;
    /**
     * Read once in the constructor; when true, bindItem shows the username line on event rows.
     */
    private boolean flagEnabled;

    /**
     * Used only for the application context that reaches the default SharedPreferences.
     */
    private static App companion = App.instance();

    /**
     * Every category by id, SELECTED included; it is static, so all adapters share it and each
     * populateCategories call rebuilds it.
     */
    private static LinkedHashMap<String, InvitationResponse.Category> categoriesById = new LinkedHashMap<>();
    /**
     * Categories paired with their single section row, SELECTED excluded; a LinkedHashMap, so
     * iteration follows the sorted insertion order.
     */
    private static LinkedHashMap<String, Pair<InvitationResponse.Category, EventRowInfo>> categoryPairs = new LinkedHashMap<>();

    public EventListAdapter(RowListener rowListener) {
        listener = rowListener;
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(companion.getApplicationContext());
        // The length and offset given to decodeString are derived from ViewConfiguration values at
        // run time, not written as literals.
        byte b = (byte) (ViewConfiguration.getScrollBarFadeDuration() >> 16);
        Object[] objArr = new Object[1];
        decodeString(9 - (ViewConfiguration.getScrollBarSize() >> 8), b, new char[]{}, objArr);
        // The decoded key is looked up with a default of false, so a missing preference hides
        // usernames.
        flagEnabled = preferences.getBoolean(((String) objArr[0]).intern(), false);
        // With null, only the six built-in categories are created, so the comparator can work
        // before any setData.
        populateCategories(null);
    }

    /**
     * Appends the built-in categories to the given list, which mutates the caller's list, sorts it
     * with Collections.sort (so Category must be Comparable) and rebuilds both static maps from
     * the sorted result.
     */
    private static void populateCategories(List<InvitationResponse.Category> categories) {
        if (categories == null) {
            categories = new ArrayList<>();
        }
        // The orders drive compareRows: a TESTING row (1000) sorts before a CURRENT row (1001),
        // and UNKNOWN (9999) sorts last.
        categories.add(createCategory(EventListViewModel.EventTimeStatus.SELECTED, -1));
        categories.add(createCategory(EventListViewModel.EventTimeStatus.TESTING, 1000));
        categories.add(createCategory(EventListViewModel.EventTimeStatus.CURRENT, 1001));
        categories.add(createCategory(EventListViewModel.EventTimeStatus.UPCOMING, 1002));
        categories.add(createCategory(EventListViewModel.EventTimeStatus.PAST, 1003));
        categories.add(createCategory(EventListViewModel.EventTimeStatus.UNKNOWN, 9999));

        // Sorting before the maps are filled makes the LinkedHashMap iteration order match the
        // sorted order.
        Collections.sort(categories);

        // Both maps are static and rebuilt from scratch; if two categories share an id, put keeps
        // the first key position but the later category's value.
        categoriesById.clear();
        categoryPairs.clear();

        for (InvitationResponse.Category category : categories) {
            categoriesById.put(category.id, category);

            // The SELECTED category gets no section row
            if (!category.id.toUpperCase().equals(EventListViewModel.EventTimeStatus.SELECTED.name())) {
                // The id check upper-cases the lower-case id from createCategory; the row built
                // here is the one instance that mergeCategories, mapByCategory and the list
                // contains checks look for.
                categoryPairs.put(category.id, new Pair<>(category, categoryRow(category)));
            }
        }
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType comes from getItemViewType: 1 for a section row, 2 for any other row.
        return createItemView(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        bindItem(holder, position);
    }

    /**
     * Both branches inflate with attachToRoot false, so the RecyclerView attaches the view itself;
     * the two layout ids differ only by row kind.
     */
    private static ItemViewHolder createItemView(ViewGroup root, int viewType) {
        // View type 2 is an event row, anything else a section header
        if (viewType == 2) {
            View inflate = LayoutInflater.from(root.getContext())
                    .inflate(2131624365, root, false);
            return new ItemViewHolder(inflate);
        }
        View inflate = LayoutInflater.from(root.getContext())
                .inflate(2131624366, root, false);
        return new ItemViewHolder(inflate);
    }

    /**
     * Fills one holder from items at the given position; section rows get only their title and
     * return early, leaving the other views as inflated.
     */
    private void bindItem(ItemViewHolder holder, int position) {

        final EventRowInfo item = items.get(position);

        holder.title.setText(item.title);

        boolean isHeader = item.type == EventRowInfo.Type.HEADER;
        if (isHeader) {
            return;
        }

        String dates;
        DateTimeFormatter formatter = DateTimeFormat.shortDate();
        // Dates are shown only when neither end is the UNKNOWN_DATE_TIME value, compared by
        // reference; otherwise the text is empty.
        if (item.startDateTime != PrireRoEvent.getUNKNOWN_DATE_TIME()
                && item.endDateTime != PrireRoEvent.getUNKNOWN_DATE_TIME()) {

            if (item.timeZone != null) {
                // With a row time zone, the short-date formatter prints in that zone; without one,
                // Joda uses the default zone.
                formatter = formatter.withZone(item.timeZone);
            }

            dates =
                    formatter.print(item.startDateTime)
                            + " - "
                            + formatter.print(item.endDateTime);
        } else {
            dates = "";
        }
        holder.eventDates.setText(dates);

        String location;
        // City comes from the nested "venue" map of the event description or of the invitation; a
        // missing map (null) or a failed cast is caught and shown as empty.
        try {
            if (item.event != null) {
                location = (String) ((LinkedHashMap) item.event.getEventDescription()
                        .get("venue"))
                        .get("city");
            } else if (item.invitation != null) {
                location = (String) ((LinkedHashMap) item.invitation.venue).get("city");
            } else {
                location = "";
            }
        } catch (Exception e) {
            AppLogger.log("Couldn't get venue location");
            location = "";
        }
        holder.eventLocation.setText(location);

        // The overlay marks invitation rows, which have an invitation but no event.
        holder.notInstalledOverlay.setVisibility(item.invitation != null ? View.VISIBLE : View.GONE);

        loadThumbnail(holder, item);
        // Listeners are made fresh on each bind and capture this position and row, so a rebind
        // replaces the ones from an earlier row.
        holder.itemView.setOnClickListener(new o.EventRowClickListener(this, position, item));
        holder.itemView.setOnLongClickListener(new o.EventLongClickListener(this, position, item));

        // The username view is set on every event bind, visible or gone, so a recycled holder
        // never keeps a stale state.
        if (flagEnabled) {
            holder.eventUsername.setVisibility(View.VISIBLE);
            if (item.username != null) {
                holder.eventUsername.setText(item.username);
            } else {
                holder.eventUsername.setText("");
            }
        } else {
            holder.eventUsername.setVisibility(View.GONE);
        }
    }

    /**
     * Forwards a row click to the RowListener, putting the view argument first as the listener
     * expects.
     */
    public final void onItemClick(EventRowInfo item, View view) {
        listener.onItemClick(view, item);
    }

    /**
     * Notifies the listener, then returns false whatever the listener did.
     */
    public final boolean onItemLongClick(EventRowInfo item, View view) {
        listener.onItemLongClick(view, item);
        return false;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Returns 1 for section rows and 2 for all others; createItemView branches on exactly
        // these values.
        boolean isHeader = items.get(position).type ==
                EventRowInfo.Type.HEADER;

        return isHeader ? 1 : 2;
    }

    /**
     * Steps run in order: categories first, because the comparator reads the static maps; then
     * sort, drop a leading SELECTED row and insert section rows. items is then reset to every row
     * with a full refresh, so earlier filter results are not applied until a filter setter runs
     * again.
     */
    public final void setData(List<EventRowInfo> newItems, List<InvitationResponse.Category> categories) {
        populateCategories(categories);
        Collections.sort(newItems, new EventRowComparator());
        removeDuplicateHeaders(newItems);

        sourceItems.clear();
        // mergeCategories returns the same list it was given, with section rows inserted.
        sourceItems.addAll(mergeCategories(newItems));

        items.clear();
        items.addAll(sourceItems);
        notifyDataSetChanged();
    }

    // Drops a leading row whose status is SELECTED
    private static void removeDuplicateHeaders(List<EventRowInfo> eventRowInfos) {
        if (eventRowInfos.isEmpty()) {
            return;
        }
        if (eventRowInfos.get(0).getTimeStatus() == EventListViewModel.EventTimeStatus.SELECTED) {
            eventRowInfos.remove(0);
        }
    }

    /**
     * Looks up the row by equals; a row absent from sourceItems is ignored, otherwise it is
     * dropped from both lists and removeItem notifies only if it was shown.
     */
    public final void removeFromSource(EventRowInfo removed) {
        int indexOf = sourceItems.indexOf(removed);
        if (indexOf < 0) {
            return;
        }
        sourceItems.remove(indexOf);
        removeItem(removed);
    }

    /**
     * Takes URL and eid from the event when present, else from the invitation; with a null URL
     * nothing is loaded and the ImageView keeps whatever image the recycled view had.
     */
    private static void loadThumbnail(ItemViewHolder holder, EventRowInfo item) {
        String url;
        if (item.event != null) {
            url = item.event.getNodeUrl();
        } else {
            url = item.invitation.nodeUrl;
        }
        String eid = item.event != null ?
                item.event.getEid() :
                item.invitation.eid;
        if (url != null) {
            String imageEndpoint = EventUrls
                    .thumbnailUrl(new StringBuilder().append(url).append("/api/v1/").toString(), eid);
            ImageLoader.loadImage(imageEndpoint, holder.eventIcon, null,
                    com.reckitt.eventapp.R.drawable.event_placeholder);
        }
    }

    /**
     * Looks each child view up once per inflated view, so binds avoid repeated findViewById calls.
     */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView eventIcon;
        public TextView title;
        public TextView eventDates;
        public TextView eventLocation;
        public TextView eventUsername;
        public View notInstalledOverlay;

        public ItemViewHolder(View itemRoot) {
            super(itemRoot);
            eventIcon = itemRoot.findViewById(com.reckitt.eventapp.R.id.eventIcon);
            notInstalledOverlay = itemRoot.findViewById(com.reckitt.eventapp.R.id.notInstalledOverlay);
            title = itemRoot.findViewById(com.reckitt.eventapp.R.id.title);
            eventDates = itemRoot.findViewById(com.reckitt.eventapp.R.id.eventDates);
            eventLocation = itemRoot.findViewById(com.reckitt.eventapp.R.id.eventLocation);
            eventUsername = itemRoot.findViewById(com.reckitt.eventapp.R.id.eventUsername);
        }
    }

    /**
     * Returns null for a null event; the title is the translated "title" field when the
     * description has that key, else the eid.
     */
    public static EventRowInfo fromEvent(PrireRoEvent event) {
        if (event == null) {
            return null;
        }
        EventRowInfo eventRowInfo = new EventRowInfo(EventRowInfo.Type.EVENT,
                event.getEid(), event.getPid());
        eventRowInfo.event = event;
        if (event.getEventDescription().containsKey("title")) {
            eventRowInfo.title = TrHelper.getInstance()
                    .translateField("title", event.getEventDescription());
        } else {
            eventRowInfo.title = event.getEid();
        }
        event.getImgUrl();
        eventRowInfo.startDateTime = event.getStartDateTime();
        eventRowInfo.endDateTime = event.getEndDateTime();
        eventRowInfo.timeZone = event.getTimeZone();
        eventRowInfo.categoryId = event.getCategoryId();
        eventRowInfo.stageStatus = EventRowInfo.StageStatus
                .fromStage(event.getStage());
        return eventRowInfo;
    }

    /**
     * Builds an invitation row; the title and subtitle are translated from the invitation
     * converted to a Map by Jackson, and each becomes empty when its source field is null.
     */
    public static EventRowInfo fromInvitation(Invitation invitation) {
        EventRowInfo eventRowInfo = new EventRowInfo(EventRowInfo.Type.INVITATION,
                invitation.eid, invitation.pid);
        ObjectMapper objectMapper = ObjectMapperFactory.getObjectMapper();
        eventRowInfo.invitation = invitation;
        String str = "";
        eventRowInfo.title =
                invitation.title != null ? TrHelper.getInstance()
                        .translateField
                                ("title", objectMapper.convertValue(invitation, Map.class)
                                ) : "";
        if (invitation.subtitle != null) {
            str = TrHelper.getInstance()
                    .translateField(
                            "subtitle", objectMapper.convertValue(invitation, Map.class)
                    );
        }
        eventRowInfo.subtitle = str;
        // startDate and endDate are in seconds and DateTime takes milliseconds, e.g. 60 becomes
        // 60000.
        eventRowInfo.startDateTime = new DateTime(TimeUnit.SECONDS.toMillis(invitation.startDate));
        eventRowInfo.endDateTime = new DateTime(TimeUnit.SECONDS.toMillis(invitation
                .endDate));
        if (invitation.timezone != null) {
            // The zone is set only when the invitation names one, so bindItem otherwise formats in
            // the default zone.
            eventRowInfo.timeZone = DateTimeZone.forID(invitation.timezone);
        }

        eventRowInfo.categoryId = invitation.categoryId;
        eventRowInfo.stageStatus = EventRowInfo.StageStatus
                .fromStage(invitation.stage);
        return eventRowInfo;
    }

    /**
     * The id is the lower-case status name, e.g. TESTING becomes "testing" with order 1000 and its
     * name translated from "eventslist.sections.testing_event"; SELECTED and UNKNOWN both take the
     * "unknown" suffix.
     */
    private static InvitationResponse.Category createCategory(EventListViewModel.EventTimeStatus status, int order) {
        InvitationResponse.Category category = new InvitationResponse.Category();
        category.id = status.name().toLowerCase();
        category.order = order;
        String str;
        switch (status) {
            case PAST:
                str = "";
                break;
            case UPCOMING:
                str = "";
                break;
            case CURRENT:
                str = "";
                break;
            case TESTING:
                str = "testing_event";
                break;
            default:
                str = "unknown";
                break;
        }
        category.name = TrHelper.getInstance().translate("eventslist.sections." + str);
        return category;
    }

    /**
     * The one-argument EventRowInfo constructor makes the section row; its category id equals the
     * category's, which ties it to that category for grouping.
     */
    private static EventRowInfo categoryRow(InvitationResponse.Category category) {
        EventRowInfo eventRowInfo = new EventRowInfo(category.id);
        eventRowInfo.title = category.getName();
        eventRowInfo.categoryId = category.id;
        return eventRowInfo;
    }

    /**
     * Each setter stores its value and recomputes the full visibility map, so the text and status
     * filters always apply together.
     */
    public final void setFilterText(String text) {
        filterText = text;
        selectItems(filterItems());
    }

    public final void setFilterType(EventListFilterLayout.FilterType type) {
        filterType = type;
        selectItems(filterItems());
    }

    /**
     * Starts from the status result, then tests the text only against rows already visible;
     * section rows keep their status value. Matching is case-insensitive on title or subtitle,
     * e.g. "Gala" keeps a row titled "Spring gala".
     */
    private Map<EventRowInfo, Boolean> filterItems() {

        Map<EventRowInfo, Boolean> itemsStatus = selectByStatus();
        List<EventRowInfo> list = selectedItems(itemsStatus);

        // With no filter text, visible rows are put back as true, so the status result stands
        // unchanged.
        if (TextUtils.isEmpty(filterText)) {

            for (EventRowInfo info : list) {
                itemsStatus.put(info, Boolean.TRUE);
            }

            return itemsStatus;
        }

        // Rows stay visible when the title or subtitle contains the filter text
        for (EventRowInfo item : list) {
            if (item.type == EventRowInfo.Type.HEADER) {
                continue;
            }
            String title = item.title != null ?
                    item.title :
                    "";
            String subtitle = item.subtitle != null ?
                    item.subtitle
                    : "";
            if (!title.toLowerCase()
                    .contains(filterText.toLowerCase())
                    && !subtitle.toLowerCase()
                    .contains(filterText.toLowerCase())) {
                itemsStatus.put(item, false);
            } else {
                itemsStatus.put(item, true);
            }
        }

        return itemsStatus;
    }

    // Inserts the row at its sorted position unless it is already shown
    private void addItem(EventRowInfo eventRowInfo) {

        // A linear scan finds the first shown row that compareRows ranks after the new one: with
        // items [A, C] a new B goes to position 1, and a tie goes after the equal row. This keeps
        // items sorted only if it already was.
        if (items.contains(eventRowInfo)) {
            return;
        }

        int position = items.size();

        for (int i3 = 0; i3 < items.size(); i3++) {
            if (EventRowComparator.compareRows(eventRowInfo, items.get(i3)) < 0) {
                position = i3;
                break;
            }
        }
        items.add(position, eventRowInfo);
        notifyItemInserted(position);
    }

    private void removeItem(EventRowInfo eventRowInfo) {
        // A row not shown is ignored, so callers can remove without checking first.
        int position = items.indexOf(eventRowInfo);
        if (position < 0) {
            return;
        }

        items.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Maps the filter choice to a time status; null or an unmatched type gives null, which
     * selectByStatus reads as no status filter.
     */
    private static EventListViewModel.EventTimeStatus statusForFilter(EventListFilterLayout.FilterType type) {
        if (type == null) {
            return null;
        }

        switch (type) {
            case PAST:
                return EventListViewModel.EventTimeStatus.PAST;
            case FUTURE:
                return EventListViewModel.EventTimeStatus.UPCOMING;
            case ONGOING:
                return EventListViewModel.EventTimeStatus.CURRENT;
            case TESTING:
                return EventListViewModel.EventTimeStatus.TESTING;
            default:
                return null;
        }
    }

    private Map<EventRowInfo, Boolean> selectByStatus() {

        Map<EventRowInfo, Boolean> map = new HashMap<>();
        // With a status, rows of that status are visible and every section row is hidden, since
        // headers fail the type test.
        EventListViewModel.EventTimeStatus status = statusForFilter(filterType);

        if (status == null) {
            // No status filter: everything is visible, section rows only if their category has rows
            for (EventRowInfo item : sourceItems) {
                map.put(item, true);
            }

            // putAll runs after the loop so the category results replace the true already put for
            // section rows.
            map.putAll(mapByCategory(sourceItems));

            return map;
        }

        for (EventRowInfo item : sourceItems) {
            if (item.getTimeStatus() == status
                    && item.type != EventRowInfo.Type.HEADER) {
                map.put(item, true);
            } else {
                map.put(item, false);
            }
        }

        return map;
    }

    /**
     * HashMap order is arbitrary, but addItem computes each position by comparison, so the final
     * order does not depend on it. The listener is told once per entry, not once per call.
     */
    private void selectItems(Map<EventRowInfo, Boolean> items) {

        for (Map.Entry<EventRowInfo, Boolean> entry : items.entrySet()) {

            if (!entry.getValue()) {
                removeItem(entry.getKey());
            } else {
                addItem(entry.getKey());
            }

            if (listener != null) {
                listener.onDataChanged();
            }
        }
    }

    /**
     * Returns null for a null map; otherwise the keys whose value is true, in map iteration order.
     */
    private static List<EventRowInfo> selectedItems(Map<EventRowInfo, Boolean> itemsStatus) {
        if (itemsStatus == null) {
            return null;
        }

        List<EventRowInfo> result = new ArrayList<>();

        for (Map.Entry<EventRowInfo, Boolean> entry : itemsStatus.entrySet()) {
            if (entry.getValue()) {
                result.add(entry.getKey());
            }
        }
        return result;
    }

    // Puts each category's section row in front of the first row of that category
    private List<EventRowInfo> mergeCategories(List<EventRowInfo> list) {
        synchronized (this) {

            // Works on a copy of the pairs so used pairs can be removed without touching the
            // static map.
            List<Pair<InvitationResponse.Category, EventRowInfo>> pairs =
                    new ArrayList<>(categoryPairs.values());
            Iterator<Pair<InvitationResponse.Category, EventRowInfo>> pairItr = pairs.iterator();

            // For each non-header row, the remaining pairs are scanned: a pair whose row is
            // already in the list is dropped, and the first pair whose category is the same object
            // is inserted before the row. i is then advanced so the original row is not visited
            // twice, and the scan restarts with a fresh iterator. For [e1 current, e2 current, e3
            // past] the result is [current header, e1, e2, past header, e3].
            for (int i = 0; i < list.size() && !pairs.isEmpty(); i++) {
                EventRowInfo item = list.get(i);
                if (item.type != EventRowInfo.Type.HEADER) {
                    while (pairItr.hasNext()) {
                        EventRowInfo category = pairItr.next().second;
                        if (list.contains(category)) {
                            pairItr.remove();
                            continue;
                        }
                        if (item.getCategory(categoriesById, categoryPairs)
                                == category.getCategory(categoriesById, categoryPairs)) {
                            list.add(i, category);
                            i++;
                            pairItr.remove();
                            break;
                        }
                    }
                    pairItr = pairs.iterator();
                }
            }
        }
        return list;
    }

    // A section row is visible only if some non-header row belongs to its category
    private static Map<EventRowInfo, Boolean> mapByCategory(List<EventRowInfo> list) {
        Map<EventRowInfo, Boolean> result = new HashMap<>();

        // Categories are compared by identity (!=) on what getCategory returns, for each pair
        // against every non-header row.
        for (Pair<InvitationResponse.Category, EventRowInfo> pair : categoryPairs.values()) {
            boolean deepEqual = false;

            for (EventRowInfo item : list) {
                if (item.type == EventRowInfo.Type.HEADER) {
                    continue;
                }
                if (item.getCategory(categoriesById, categoryPairs)
                        != pair.second.getCategory(categoriesById, categoryPairs)) {
                    continue;
                }
                deepEqual = true;
                break;
            }
            result.put(pair.second, deepEqual);
        }
        return result;
    }

    // Decodes an obfuscated string into out[0]
    private static void decodeString(int length, byte offset, char[] input, Object[] out) {
        // Each key char is first mapped through a reflected static method, and the seed gives the
        // divisor; any Throwable, checked or not, leaves through rethrow.
        try {
            DecoderState state = new DecoderState();
            char[] key = keyChars;
            if (key != null) {
                int keyLength = key.length;
                char[] decodedKey = new char[keyLength];
                for (int i = 0; i < keyLength; i++) {
                    char c = key[i];
                    char decoded;
                    try {
                        Object[] args = {(int) c};
                        Class cls = (Class) ClassResolver.resolve(736
                                - (ViewConfiguration.getDoubleTapTimeout() >> 16), 32 - Color.argb(0, 0, 0, 0),
                                (char) ((ViewConfiguration.getMinimumFlingVelocity() >> 16) + 29814));
                        byte nameLength = (byte) encodedBytes.length;
                        decoded = (Character) cls.getMethod(decodeName((byte) 0, nameLength, (byte) (nameLength - 4)),
                                int.class).invoke(null, args);
                    } catch (Throwable e) {
                        // Reflective invoke wraps the target's exception, so its cause is rethrown
                        // when present to surface the real error.
                        Throwable cause = e.getCause();
                        if (cause != null) {
                            throw cause;
                        }
                        throw e;
                    }
                    decodedKey[i] = decoded;
                }
                key = decodedKey;
            }

            char seed = keySeed;
            byte zero;
            char divisor;
            try {
                Object[] args = {(int) seed};
                int classId = 736 - ExpandableListView.getPackedPositionType(0L);
                float fraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
                Class cls = (Class) ClassResolver.resolve(classId,
                        (fraction > 0.0F ? 1 : fraction == 0.0F ? 0 : -1) + 32,
                        (char) (29813 - MotionEvent.axisFromString("")));
                zero = (byte) 0;
                byte nameLength = (byte) encodedBytes.length;
                divisor = (Character) cls.getMethod(decodeName(zero, nameLength, (byte) (nameLength - 4)), int.class)
                        .invoke(null, args);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw cause;
                }
                throw e;
            }

            char[] output = new char[length];
            int pairLimit;
            // With an odd length the last char is only shifted by offset, and the pair loop covers
            // the even part before it.
            if (length % 2 != 0) {
                pairLimit = length - 1;
                output[pairLimit] = (char) (input[pairLimit] - offset);
            } else {
                pairLimit = length;
            }

            if (pairLimit > 1) {
                state.index = 0;
                while (state.index < pairLimit) {
                    state.first = input[state.index];
                    state.second = input[state.index + 1];
                    // A pair of equal chars is only shifted by offset, with no key lookup.
                    if (state.first == state.second) {
                        output[state.index] = (char) (state.first - offset);
                        output[state.index + 1] = (char) (state.second - offset);
                    } else {
                        // Each char splits into a row (code / divisor) and a column (code %
                        // divisor) of the key grid.
                        state.firstRow = state.first / divisor;
                        state.firstCol = state.first % divisor;
                        state.secondRow = state.second / divisor;
                        int result;
                        try {
                            Object[] args = new Object[4];
                            args[3] = state;
                            args[2] = (int) divisor;
                            args[1] = state;
                            args[0] = state;
                            long globalActionKeyTimeout = ViewConfiguration.getGlobalActionKeyTimeout();
                            Class cls = (Class) ClassResolver.resolve(583
                                    - (globalActionKeyTimeout < 0L ? -1 : globalActionKeyTimeout == 0L ? 0 : 1),
                                    View.MeasureSpec.getMode(0) + 3, (char) (17089 - View.resolveSizeAndState(0, 0, 0)));
                            byte nameLength = zero;
                            result = (Integer) cls.getMethod(decodeName(zero, nameLength, nameLength), Object.class,
                                    Object.class, int.class, Object.class).invoke(null, args);
                        } catch (Throwable e) {
                            Throwable cause = e.getCause();
                            if (cause != null) {
                                throw cause;
                            }
                            throw e;
                        }
                        // The reflected call gets state and divisor; its result, compared with
                        // state.secondCol, which this method does not assign, selects the first
                        // case. Here another reflected call runs, then the second row moves back
                        // one with wrap-around, e.g. divisor 5 and row 0 gives row 4.
                        if (result == state.secondCol) {
                            try {
                                Object[] args = new Object[4];
                                args[3] = (int) divisor;
                                args[2] = (int) divisor;
                                args[1] = state;
                                args[0] = state;
                                long uptimeMillis = SystemClock.uptimeMillis();
                                Class cls = (Class) ClassResolver.resolve(1052
                                        - (uptimeMillis < 0L ? -1 : uptimeMillis == 0L ? 0 : 1),
                                        3 - (ViewConfiguration.getMaximumDrawingCacheSize() >> 24),
                                        (char) ((ViewConfiguration.getScrollBarSize() >> 8) + 13261));
                                byte nameLength = (byte) (zero + 1);
                                cls.getMethod(decodeName(zero, nameLength, (byte) (nameLength - 1)), Object.class,
                                        Object.class, int.class, int.class).invoke(null, args);
                            } catch (Throwable e) {
                                Throwable cause = e.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw e;
                            }
                            state.secondRow = (state.secondRow + divisor - 1) % divisor;
                            int firstIndex = state.firstRow * divisor + state.firstCol;
                            int secondIndex = state.secondRow * divisor + state.secondCol;
                            output[state.index] = key[firstIndex];
                            output[state.index + 1] = key[secondIndex];
                        } else if (state.firstRow == state.secondRow) {
                            state.firstCol = (state.firstCol + divisor - 1) % divisor;
                            state.secondCol = (state.secondCol + divisor - 1) % divisor;
                            int firstIndex = state.firstRow * divisor + state.firstCol;
                            int secondIndex = state.secondRow * divisor + state.secondCol;
                            output[state.index] = key[firstIndex];
                            output[state.index + 1] = key[secondIndex];
                        } else {
                            int firstIndex = state.firstRow * divisor + state.secondCol;
                            int secondIndex = state.secondRow * divisor + state.firstCol;
                            output[state.index] = key[firstIndex];
                            output[state.index + 1] = key[secondIndex];
                        }
                    }
                    state.index += 2;
                }
            }

            // Every output char, the shifted odd tail included, is XORed with the same constant
            // before the String is built into out[0].
            for (int i = 0; i < length; i++) {
                output[i] ^= 0x359a;
            }
            out[0] = new String(output);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Builds a method name for reflective lookup from encodedBytes
    private static String decodeName(int index, short seed, short count) {
        // Builds count * 2 + 1 bytes: the first is seed + 112 and each next one subtracts the next
        // data byte, read from position 4 - index * 4, so count 2 yields 5 bytes. new
        // String(bytes, 0) maps each byte to a char in 0 to 255.
        byte[] data = encodedBytes;
        int nameLength = count * 2 + 1;
        int value = seed + 112;
        int position = 4 - index * 4;
        byte[] result = new byte[nameLength];
        int last = nameLength - 1;
        int i;
        if (data == null) {
            position++;
            value = -value + last;
            i = 0;
        } else {
            i = 0;
        }

        while (true) {
            result[i] = (byte) value;
            if (i == last) {
                return new String(result, 0);
            }
            i++;
            byte b = data[position];
            position++;
            value = -b + value;
        }
    }

    /**
     * Sets the key table and seed that decodeString reads; the static block calls it before any
     * constructor runs.
     */
    static void initKeys() {
        keyChars = new char[]{};
        keySeed = '\u3828';
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // The unchecked cast lets any Throwable, checked ones included, escape undeclared; it
        // never returns, and the return type lets callers write throw rethrow(t).
        throw (T) throwable;
    }

    static {
        // Static initializers run in textual order, so companion and the two maps exist before
        // this runs.
        initKeys();
    }

    /**
     * Reads the static category maps, so results hold only after populateCategories has filled
     * them.
     */
    public static final class EventRowComparator implements Comparator<EventRowInfo> {

        @Override
        public int compare(EventRowInfo item1, EventRowInfo item2) {
            return compareRows(item1, item2);
        }

        // Orders by category, then section row first, then by title
        public static int compareRows(EventRowInfo item1, EventRowInfo item2) {
            // Within one category a section row comes first (if both are section rows the first
            // argument wins) and titles compare case-sensitively, so "Zoo" precedes "apple".
            // Across categories lower order wins, e.g. 1001 against 1003 gives -1.
            int item1Status = item1.getCategory(categoriesById, categoryPairs).order;
            int item2Status = item2.getCategory(categoriesById, categoryPairs).order;
            if (item1Status == item2Status) {
                if (item1.type == EventRowInfo.Type.HEADER) {
                    return -1;
                }
                if (item2.type == EventRowInfo.Type.HEADER) {
                    return 1;
                }
                return item1.title.compareTo(item2.title);
            }

            int item1Order = item1.getCategory(categoriesById, categoryPairs).order;
            int item2Order = item2.getCategory(categoriesById, categoryPairs).order;

            return item1Order < item2Order ? -1 : (item1Order == item2Order ? 0 : 1);
        }
    }

    /**
     * Callbacks to the list's owner: clicks and long clicks carry the tapped view and row, and
     * onDataChanged fires from selectItems after each applied visibility change.
     */
    public interface RowListener {
        void onItemLongClick(View view, EventRowInfo eventRowInfo);

        void onDataChanged();

        void onItemClick(View view, EventRowInfo eventRowInfo);
    }
}
