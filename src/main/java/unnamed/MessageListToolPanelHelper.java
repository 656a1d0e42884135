package unnamed;

import com.tencent.wework.R;
import com.tencent.wework.msg.model.MessageListToolPanelHelperDefine.MessageListToolPanelData;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The entries of a chat's tool panel (its own, one for each type but the corp's apps). An entry is
 * either in the dock, in the user's order, or set aside ("docked" in this class's terms: isDocked,
 * addToDock and removeFromDock name the set-aside list, as the dock editor uses them). saveData keeps the choice in the preferences; listeners
 * hear the entries when they register, then each change.
 */
public class MessageListToolPanelHelper {

    private static final String TAG = "MessageListToolPanelHelper";
    private static final String KEY_SET_ASIDE = "message_list_tool_panel_set_aside";
    private static final String KEY_ORDER = "message_list_tool_panel_order";
    private static final String KEY_OVERLAY_ASKED = "message_list_tool_panel_overlay_asked";

    private static final MessageListToolPanelHelper INSTANCE = new MessageListToolPanelHelper();

    /** Told when the dock changed. */
    public interface Listener {
        void onDockDataChanged();
    }

    public static final class Companion {
        private Companion() {
        }

        public static MessageListToolPanelHelper getHelper() {
            return INSTANCE;
        }
    }

    public static final Companion Companion = new Companion();

    /** What the tool panel view reads: the shared helper and the panel's modes. */
    public static final Holder holder = new Holder();

    public static final class Holder {
        public final MessageListToolPanelHelper helper = INSTANCE;
        private boolean recentMode;

        private Holder() {
        }

        /** In recent mode the panel offers the recently used entries for the dock. */
        public boolean isRecentMode() {
            return recentMode;
        }

        /** The customer service entry shows where the corp's tools panel supports it. */
        public boolean isCustomerServiceVisible() {
            return CustomerServiceManager.isEnterpriseToolsPanelSupport();
        }

        public void startCustomerService(android.content.Context context) {
            com.tencent.wework.customerservice.api.ICustomerService.get().startCustomerServiceMainActivity(context);
        }
    }

    public MessageListToolPanelHelper() {
    }

    /** A helper of its own, apart from the shared one (Kotlin's marker constructor form). */
    public MessageListToolPanelHelper(kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this();
    }

    private final List<MessageListToolPanelData> items = new ArrayList<>();
    private final Set<String> setAside = new LinkedHashSet<>();
    private final List<String> order = new ArrayList<>();
    private final List<WeakReference<Listener>> listeners = new ArrayList<>();
    private boolean loaded;

    /** The entries the panel can show (each once). */
    public void setItems(List<MessageListToolPanelData> entries) {
        items.clear();
        if (entries != null) {
            for (MessageListToolPanelData entry : entries) {
                if (entry != null && !items.contains(entry)) {
                    items.add(entry);
                }
            }
        }
        notifyChanged();
    }

    /** The entry is set aside, out of the dock. */
    public boolean isDocked(MessageListToolPanelData data) {
        load();
        return data != null && setAside.contains(keyOf(data));
    }

    /** Sets the entry aside. */
    public void addToDock(MessageListToolPanelData data) {
        load();
        if (data != null && setAside.add(keyOf(data))) {
            notifyChanged();
        }
    }

    /** Brings the entry back into the dock. */
    public void removeFromDock(MessageListToolPanelData data) {
        load();
        if (data != null && setAside.remove(keyOf(data))) {
            notifyChanged();
        }
    }

    /** The entries in the dock, in the user's order, then by their own order. */
    public List<MessageListToolPanelData> getDockItems() {
        load();
        List<MessageListToolPanelData> dock = new ArrayList<>();
        for (MessageListToolPanelData item : items) {
            if (!setAside.contains(keyOf(item))) {
                dock.add(item);
            }
        }
        Collections.sort(dock, new Comparator<MessageListToolPanelData>() {
            @Override
            public int compare(MessageListToolPanelData a, MessageListToolPanelData b) {
                int ia = rank(a);
                int ib = rank(b);
                if (ia != ib) {
                    return ia < ib ? -1 : 1;
                }
                return a.getOrder().compareTo(b.getOrder());
            }
        });
        return dock;
    }

    public int getDockCount() {
        return getDockItems().size();
    }

    public int getDockedCount() { return getDockCount(); }

    public List<MessageListToolPanelData> getDockedItems() { return getDockItems(); }

    public List<MessageListToolPanelData> getOtherItems() { return getAvailableItems(); }

    /** The entries set aside. */
    public List<MessageListToolPanelData> getAvailableItems() {
        load();
        List<MessageListToolPanelData> available = new ArrayList<>();
        for (MessageListToolPanelData item : items) {
            if (setAside.contains(keyOf(item))) {
                available.add(item);
            }
        }
        return available;
    }

    /** The dock's new order. */
    public void setDockItems(List<MessageListToolPanelData> dockItems) {
        load();
        order.clear();
        if (dockItems != null) {
            for (MessageListToolPanelData item : dockItems) {
                if (item != null) {
                    order.add(keyOf(item));
                }
            }
        }
        notifyChanged();
    }

    public void updateDockedItems(List<MessageListToolPanelData> dockItems) { setDockItems(dockItems); }

    /** The recently used entries; none are recorded by this helper. */
    public List<MessageListToolPanelData> getRecentItems() {
        return new ArrayList<>();
    }

    /** True until the overlay permission was asked for once. */
    public boolean shouldShowOverlayPermission() {
        KeyValueStore store = ConfigFactory.getInstance().getPreferences();
        if (store.getBoolean(KEY_OVERLAY_ASKED, false)) {
            return false;
        }
        store.setBoolean(KEY_OVERLAY_ASKED, true);
        return true;
    }

    /** Keeps the set-aside entries and the dock's order in the preferences. */
    public void saveData() {
        load();
        KeyValueStore store = ConfigFactory.getInstance().getPreferences();
        store.setString(KEY_SET_ASIDE, join(setAside));
        store.setString(KEY_ORDER, join(order));
        Logger.d(TAG, "saveData", setAside, order);
    }

    public void addListener(Listener listener) {
        if (listener == null) {
            return;
        }
        for (WeakReference<Listener> ref : listeners) {
            if (ref.get() == listener) {
                return;
            }
        }
        listeners.add(new WeakReference<>(listener));
        // A new listener hears the loaded entries as its first change (the dock editor fills its rows from it).
        load();
        listener.onDockDataChanged();
    }

    public void removeListener(Listener listener) {
        for (int i = listeners.size() - 1; i >= 0; i--) {
            Listener l = listeners.get(i).get();
            if (l == null || l == listener) {
                listeners.remove(i);
            }
        }
    }

    private void notifyChanged() {
        for (WeakReference<Listener> ref : new ArrayList<>(listeners)) {
            Listener l = ref.get();
            if (l == null) {
                listeners.remove(ref);
            } else {
                l.onDockDataChanged();
            }
        }
    }

    private int rank(MessageListToolPanelData item) {
        int i = order.indexOf(keyOf(item));
        return i < 0 ? Integer.MAX_VALUE : i;
    }

    private void load() {
        if (loaded) {
            return;
        }
        loaded = true;
        if (items.isEmpty()) {
            items.addAll(builtInItems());
        }
        KeyValueStore store = ConfigFactory.getInstance().getPreferences();
        split(store.getString(KEY_SET_ASIDE, ""), setAside);
        split(store.getString(KEY_ORDER, ""), order);
    }

    /** The panel's own entries: one for each type but the corp's apps (OPEN_APP), under its title. */
    private static List<MessageListToolPanelData> builtInItems() {
        int[] titles = {0, R.string.tool_panel_to_do, R.string.tool_panel_calendar, R.string.tool_panel_create_doc,
                R.string.tool_panel_create_todo, R.string.tool_panel_create_calendar, R.string.tool_panel_create_mail,
                R.string.tool_panel_favorite};
        List<MessageListToolPanelData> entries = new ArrayList<>();
        for (MessageListToolPanelData.Type type : MessageListToolPanelData.Type.values()) {
            if (type != MessageListToolPanelData.Type.OPEN_APP) {
                MessageListToolPanelData entry = new MessageListToolPanelData();
                entry.setType(type);
                entry.setTitle(ResourceUtil.getString(titles[type.ordinal()]));
                entries.add(entry);
            }
        }
        return entries;
    }

    private static String keyOf(MessageListToolPanelData data) {
        return data.getType().name() + ":" + data.getId();
    }

    private static String join(Iterable<String> keys) {
        StringBuilder sb = new StringBuilder();
        for (String key : keys) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(key);
        }
        return sb.toString();
    }

    private static void split(String text, java.util.Collection<String> out) {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String key : text.split(",")) {
            if (!key.isEmpty()) {
                out.add(key);
            }
        }
    }
}
