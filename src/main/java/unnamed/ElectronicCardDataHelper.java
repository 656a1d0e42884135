package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.SparseArray;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.friends.model.ElectronicCardCache;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The user's electronic business cards: the custom cards made in the card editor (kept by slot:
 * the card's id, or the style slot the editor saves a style under), which card is shown, and the
 * personal signature. Kept in the app's preferences; persist() and doCommit() write, doCancel()
 * drops unsaved changes.
 */
public final class ElectronicCardDataHelper {

    private static final String TAG = "ElectronicCardDataHelper";
    private static final String PREFS = "electronic_card";
    private static final String KEY_CARDS = "custom_cards";
    private static final String KEY_CARD_ID = "card_id";
    private static final String KEY_SIGNATURE = "signature";
    /** The slot of each stored card, in the order of the stored list. */
    private static final String KEY_SLOTS = "card_slots";
    private static final String CACHE_DIR = "electronic_card";

    /** The id of a card that has none yet; saving it gives it one. */
    private static final int NO_ID = Integer.MIN_VALUE;
    /** Custom cards get ids above the built-in styles' ids. */
    private static final int FIRST_CUSTOM_ID = 100;

    /** The picture of the card style with a fixed look. */
    private static final int STYLE_8_IMAGE = 2131232367;

    private static ElectronicCardDataHelper sInstance;

    private final SparseArray<ElectronicCardCache.CustomElectronicCard> cards = new SparseArray<>();
    private int cardId;
    private String signature = "";

    private ElectronicCardDataHelper() {
        load();
    }

    public static synchronized ElectronicCardDataHelper getInstance() {
        if (sInstance == null) {
            sInstance = new ElectronicCardDataHelper();
        }
        return sInstance;
    }

    /** Writes the cards, the shown card and the signature. */
    public static void persist() {
        getInstance().save();
    }

    /** The picture of a built-in card style; 0 when the style draws itself. */
    public static int getStyleImageRes(int styleId) {
        return styleId == 8 ? STYLE_8_IMAGE : 0;
    }

    // ---- the shown card

    public synchronized void setElectronicCardId(int id) {
        cardId = id;
    }

    public synchronized int getCurrentCardId() {
        return cardId;
    }

    public synchronized int getSelectedCardId() {
        return cardId;
    }

    public synchronized ElectronicCardCache.CustomElectronicCard getCurrentCard() {
        return getCardById(cardId);
    }

    // ---- signature

    public synchronized void setPersonalSignature(String text) {
        signature = text == null ? "" : text;
    }

    public void setSubtitle(String text) {
        setPersonalSignature(text);
    }

    public synchronized String getPersonalSignature() {
        return signature;
    }

    public String getDefaultSignature() {
        return getPersonalSignature();
    }

    /** The custom card's own signature, else the personal one. */
    public synchronized String getSignature(int id) {
        ElectronicCardCache.CustomElectronicCard card = getCardById(id);
        if (card != null && card.subtitle != null && card.subtitle.length() > 0) {
            return card.subtitle;
        }
        return signature;
    }

    // ---- cards

    /** All custom cards by slot, in ascending slot order. */
    public synchronized SparseArray<ElectronicCardCache.CustomElectronicCard> getCustomCards() {
        return cards.clone();
    }

    /** The card kept in the slot. */
    public synchronized ElectronicCardCache.CustomElectronicCard getCustomCard(int slot) {
        return cards.get(slot);
    }

    public synchronized void putCustomCard(int slot, ElectronicCardCache.CustomElectronicCard card) {
        if (card == null) {
            return;
        }
        if (card.id == NO_ID) {
            card.id = nextId();
        }
        cards.put(slot, card);
    }

    public synchronized ElectronicCardCache.CustomElectronicCard getCard(int id) {
        return getCardById(id);
    }

    public synchronized ElectronicCardCache.CustomElectronicCard getCardById(int id) {
        for (int i = 0; i < cards.size(); i++) {
            ElectronicCardCache.CustomElectronicCard card = cards.valueAt(i);
            if (card != null && card.id == id) {
                return card;
            }
        }
        return null;
    }

    public synchronized ElectronicCardCache.CustomElectronicCard getCardByStyleId(int styleId) {
        for (int i = 0; i < cards.size(); i++) {
            ElectronicCardCache.CustomElectronicCard card = cards.valueAt(i);
            if (card != null && card.styleId == styleId) {
                return card;
            }
        }
        return null;
    }

    /** Keeps the card under its id; a card without an id gets a new one first. */
    public synchronized void saveCard(ElectronicCardCache.CustomElectronicCard card) {
        if (card == null) {
            return;
        }
        if (card.id == NO_ID) {
            card.id = nextId();
        }
        cards.put(card.id, card);
        Logger.d(TAG, "saveCard", card.id, card.styleId, card.backgroundId);
    }

    public void addCustomCard(ElectronicCardCache.CustomElectronicCard card) {
        saveCard(card);
        persist();
    }

    public synchronized void deleteCard(int id) {
        for (int i = cards.size() - 1; i >= 0; i--) {
            ElectronicCardCache.CustomElectronicCard card = cards.valueAt(i);
            if (card != null && card.id == id) {
                cards.removeAt(i);
            }
        }
        if (cardId == id) {
            cardId = 0;
        }
        save();
    }

    // ---- editing

    /** Keeps what the editor changed. */
    public void doCommit() {
        save();
    }

    /** Drops what the editor changed since the last save. */
    public synchronized void doCancel() {
        cards.clear();
        load();
    }

    public void refresh() { doCancel(); }

    /** The editor closed; its changes stay as they are until committed or cancelled. */
    public void finishEditing() {
        Logger.d(TAG, "finishEditing", getCurrentCardId());
    }

    /** Deletes the pictures the card editor cached. */
    public void clearCacheDir() {
        Context context = ResourceUtil.getAppContext();
        if (context == null) {
            return;
        }
        File[] files = new File(context.getCacheDir(), CACHE_DIR).listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (!file.delete()) {
                Logger.w(TAG, "clearCacheDir", file.getName());
            }
        }
    }

    // ---- storage

    private int nextId() {
        int max = FIRST_CUSTOM_ID;
        for (int i = 0; i < cards.size(); i++) {
            ElectronicCardCache.CustomElectronicCard card = cards.valueAt(i);
            if (card != null && card.id > max) {
                max = card.id;
            }
        }
        return max + 1;
    }

    private static SharedPreferences prefs() {
        Context context = ResourceUtil.getAppContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private synchronized void load() {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        cardId = prefs.getInt(KEY_CARD_ID, 0);
        signature = prefs.getString(KEY_SIGNATURE, "");
        String encoded = prefs.getString(KEY_CARDS, null);
        if (encoded == null) {
            return;
        }
        try {
            ElectronicCardCache.CustomElectronicCardList list = ElectronicCardCache.CustomElectronicCardList
                    .parseFrom(Base64.decode(encoded, Base64.NO_WRAP));
            String[] slots = prefs.getString(KEY_SLOTS, "").split(",");
            if (list.cards != null) {
                for (int i = 0; i < list.cards.length; i++) {
                    ElectronicCardCache.CustomElectronicCard card = list.cards[i];
                    if (card == null) {
                        continue;
                    }
                    int slot = card.id;
                    if (i < slots.length && slots[i].length() > 0) {
                        slot = Integer.parseInt(slots[i]);
                    }
                    cards.put(slot, card);
                }
            }
        } catch (Exception e) {
            Logger.w(TAG, "load", e);
        }
    }

    private synchronized void save() {
        SharedPreferences prefs = prefs();
        if (prefs == null) {
            return;
        }
        List<ElectronicCardCache.CustomElectronicCard> all = new ArrayList<>();
        StringBuilder slots = new StringBuilder();
        for (int i = 0; i < cards.size(); i++) {
            all.add(cards.valueAt(i));
            if (i > 0) {
                slots.append(',');
            }
            slots.append(cards.keyAt(i));
        }
        ElectronicCardCache.CustomElectronicCardList list = new ElectronicCardCache.CustomElectronicCardList();
        list.cards = all.toArray(new ElectronicCardCache.CustomElectronicCard[0]);
        prefs.edit()
                .putInt(KEY_CARD_ID, cardId)
                .putString(KEY_SIGNATURE, signature)
                .putString(KEY_SLOTS, slots.toString())
                .putString(KEY_CARDS, Base64.encodeToString(MessageNano.toByteArray(list), Base64.NO_WRAP))
                .apply();
    }
}
