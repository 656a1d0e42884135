package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.Base64;

import com.google.protobuf.nano.MessageNano;
import com.tencent.pb.emoji.storage.EmojiInfo;
import com.tencent.wework.foundation.callback.ICommonResponseCallback;
import com.tencent.wework.foundation.logic.CollectionProtocol;
import com.tencent.wework.foundation.model.pb.WwCollection;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Emoji helpers of the message screens.
 */
public final class EmojiUtil {

    /** The longest side, in pixels, an emoji preview is shown at: 120dp. */
    public static final int maxPreviewSize = (int) (120 * Resources.getSystem().getDisplayMetrics().density + 0.5f);

    private EmojiUtil() {
    }

    // ---- the user's custom emoji collection, kept in memory and in the preferences ----

    /** The most emojis the collection holds. */
    public static final int MAX_CUSTOM_EMOJI_COUNT = 300;
    /** The largest emoji file, in bytes, that may be collected. */
    public static final long MAX_EMOJI_FILE_SIZE = 1024L * 1024L;

    private static final String TAG = "EmojiUtil";
    private static final String PREF_COLLECTION = "custom_emoji_collection";
    private static final String PREF_SEARCH_KEYS = "emoji_search_keys";
    private static final int MAX_SEARCH_KEYS = 10;

    private static EmojiUtil sInstance;

    /** The collected emojis by md5, oldest first. */
    private final LinkedHashMap<String, EmojiInfo> collection = new LinkedHashMap<>();

    /** Paging of the current search: its keyword, the next offset and the server's search id. */
    private String searchKeyword;
    private int searchOffset;
    private byte[] searchId = new byte[0];

    /** The emotion packs known, by their group id. */
    private final LinkedHashMap<String, WwCollection.EmotionGroupInfo> emotionGroups = new LinkedHashMap<>();

    /** The keywords the search screen recommends, in their order there. */
    private static final ArrayList<String> recommendList = new ArrayList<>();

    /** Animated (dynamic) emojis are offered. */
    public static boolean dynamicEmojiEnabled = true;

    /**
     * The text with its expression codes in the words they stand for; the codes of this program
     * are written as those words already, so the text is returned as it is.
     */
    public static String convert(String content) {
        return content == null ? "" : content;
    }

    /** The text as a spannable the expression pictures are set on. */
    public static CharSequence formatExpressionText(String text) {
        return new android.text.SpannableString(text == null ? "" : text);
    }

    public static CharSequence formatExpressionText(CharSequence text) {
        return formatExpressionText(text == null ? null : text.toString());
    }

    /** The text with its expression pictures, and how many there are. */
    public ExpressionSpan getExpressionSpan(CharSequence text, int maxLine) {
        CharSequence formatted = text instanceof android.text.Spanned ? text : formatExpressionText(text == null ? null : text.toString());
        android.text.Spanned spanned = (android.text.Spanned) formatted;
        int count = spanned.getSpans(0, spanned.length(), android.text.style.ImageSpan.class).length;
        return new ExpressionSpan(formatted, count);
    }

    public static synchronized EmojiUtil getInstance() {
        if (sInstance == null) {
            sInstance = new EmojiUtil();
            sInstance.load();
        }
        return sInstance;
    }

    /** Told of the emojis a search found; an empty list when it found none or failed. */
    public interface EmojiSearchCallback {
        void onSearchResult(ArrayList<EmojiInfo> infos);
    }

    /** The group index of the built-in expressions in the panel, and of the first group of the user's own. */
    public static int staticPageOffset = 0;
    public static int favoritePageOffset = 1;
    /** The user's own (collected) emojis have groups of their own in the panel. */
    public static boolean favoriteEnabled = true;

    /**
     * One cell of the expression panel: a text (inserted as it is), the delete cell, the store
     * cell, or an emoji (EmojiItem).
     */
    public static class EmojiEntry {
        public String text;

        public boolean isStoreEntry() {
            return false;
        }

        public boolean isTextEntry() {
            return text != null;
        }

        public boolean isEmojiEntry() {
            return false;
        }

        public boolean isDeleteEntry() {
            return false;
        }
    }

    /** The built-in expressions of the panel; the program ships none of its own, so none. */
    public java.util.List<EmojiEntry> getStaticEntries() {
        return new ArrayList<>();
    }

    /** The groups of the panel: the built-in one and, when shown, those of the user's own. */
    public int getExpressionGroupCount() {
        return favoritePageOffset + (favoriteEnabled ? getFavoriteGroups().size() : 0);
    }

    /** The user's own emojis as one group. */
    public synchronized java.util.List<EmojiGroup> getFavoriteGroups() {
        EmojiGroup group = new EmojiGroup();
        group.emojis.addAll(collection.values());
        java.util.List<EmojiGroup> groups = new ArrayList<>();
        groups.add(group);
        return groups;
    }

    /** One cell of an emoji list: an emoji, or the "add" cell. */
    public static class EmojiItem extends EmojiEntry {
        private final EmojiInfo emojiInfo;

        @Override
        public boolean isEmojiEntry() {
            return true;
        }

        /** The group of the emoji (3: the user's own). */
        public int getGroup() {
            return emojiInfo == null ? 0 : emojiInfo.getGroup();
        }

        public int getType() {
            return emojiInfo == null ? 0 : emojiInfo.getType();
        }

        public EmojiItem(EmojiInfo emojiInfo) {
            this.emojiInfo = emojiInfo;
        }

        public static EmojiItem createAddIcon() {
            EmojiInfo info = new EmojiInfo();
            info.setType(EmojiInfo.TYPE_ADD_ICON);
            return new EmojiItem(info);
        }

        public EmojiInfo getEmojiInfo() {
            return emojiInfo;
        }

        public boolean isAddIcon() {
            return emojiInfo != null && emojiInfo.isAddIcon();
        }

        /** Where the emoji is shown from: its url, else its local file. */
        public String getUrl() {
            if (emojiInfo == null) {
                return null;
            }
            return StringUtil.isEmpty(emojiInfo.getEmoUrl()) ? emojiInfo.getFullFormatedPath() : emojiInfo.getEmoUrl();
        }
    }

    /** Told of the emojis a search found (the search screen's name for EmojiSearchCallback). */
    public interface SearchCallback extends EmojiSearchCallback {
    }

    /** A cell of the emoji search screen's result grid. */
    public static class ResultItem extends EmojiItem {
        public ResultItem(EmojiInfo emojiInfo) {
            super(emojiInfo);
        }
    }

    /** A result cell that shows an emoji. */
    public static class EmojiResultItem extends ResultItem {
        public EmojiResultItem(EmojiInfo emojiInfo) {
            super(emojiInfo);
        }
    }

    /** A cell of an emoji search result. */
    public static class EmojiSearchItem extends EmojiItem {
        public EmojiSearchItem(EmojiInfo emojiInfo) {
            super(emojiInfo);
        }
    }

    private static SharedPreferences prefs() {
        return ConfigFactory.getInstance().getPreferences().getSharedPreferences();
    }

    @SuppressWarnings("unchecked")
    private void load() {
        String data = prefs().getString(PREF_COLLECTION, null);
        if (StringUtil.isEmpty(data)) {
            return;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(data, Base64.NO_WRAP)));
            for (EmojiInfo info : (ArrayList<EmojiInfo>) in.readObject()) {
                collection.put(info.getMd5(), info);
            }
            in.close();
        } catch (Exception e) {
            Logger.w(TAG, "load", e);
        }
    }

    private void save() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(new ArrayList<>(collection.values()));
            out.close();
            prefs().edit().putString(PREF_COLLECTION, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP)).apply();
        } catch (Exception e) {
            Logger.w(TAG, "save", e);
        }
    }

    public synchronized boolean isEmojiAdded(String md5) {
        return !StringUtil.isEmpty(md5) && collection.containsKey(md5);
    }

    public boolean isCollected(EmojiInfo info) {
        return info != null && isEmojiAdded(info.getMd5());
    }

    public synchronized int getCustomEmojiCount() {
        return collection.size();
    }

    /** The number of emojis collected; with reload, read anew from the preferences first. */
    public synchronized int getCustomEmojiCount(boolean reload) {
        if (reload) {
            collection.clear();
            load();
        }
        return collection.size();
    }

    /** The emojis collected, in the order added; with reload, read anew from the preferences first. */
    public synchronized List<EmojiInfo> getCustomEmojiList(boolean reload) {
        getCustomEmojiCount(reload);
        return new ArrayList<>(collection.values());
    }

    /** Takes the emojis with the md5s out of the collection. */
    public synchronized void removeEmojis(List<String> md5s) {
        if (md5s == null || md5s.isEmpty()) {
            return;
        }
        for (String md5 : md5s) {
            collection.remove(md5);
        }
        save();
    }

    /** Keeps the changed emoji (such as its local file) in the collection, if it is there. */
    public synchronized void updateEmoji(EmojiInfo info) {
        if (info != null && collection.containsKey(info.getMd5())) {
            collection.put(info.getMd5(), info);
            save();
        }
    }

    /** Puts the emoji into the collection and tells the listener (on failure with error code -1). */
    public void addEmoji(EmojiInfo info, EmojiCollectListener listener) {
        boolean added = false;
        if (info != null && !StringUtil.isEmpty(info.getMd5())) {
            synchronized (this) {
                if (collection.containsKey(info.getMd5()) || collection.size() < MAX_CUSTOM_EMOJI_COUNT) {
                    collection.put(info.getMd5(), info);
                    save();
                    added = true;
                }
            }
        }
        Logger.d(TAG, "addEmoji", info == null ? null : info.getMd5(), added);
        if (listener != null) {
            listener.onEmojiItemCollected(added, added ? 0 : -1, info);
        }
    }

    public void addCustomExpression(EmojiInfo info, EmojiCollectListener listener) { addEmoji(info, listener); }

    /** Adds the picture of an image message, keyed by its md5 (the hash of its url when it has none). */
    public void addEmojiFromFile(WwRichmessage.FileMessage msg, EmojiCollectListener listener) {
        EmojiInfo info = null;
        if (msg != null) {
            info = new EmojiInfo();
            String md5 = StringUtil.bytesToString(msg.md5);
            info.setMd5(StringUtil.isEmpty(md5) ? HashUtil.hashBytes(msg.url) : md5);
            info.setEmoUrl(StringUtil.bytesToString(msg.url));
            info.setSize((int) msg.size);
            info.setType(EmojiInfo.TYPE_STATIC);
        }
        addEmoji(info, listener);
    }

    /**
     * Adds the picture of the conversation's image message to the collection; the listener hears
     * error -1 when there is no such message.
     */
    public void addEmojiFromMessage(long conversationId, long messageId, EmojiCollectListener listener) {
        MessageItem item = MessageManager.getInstance().findMessage(conversationId, messageId);
        addEmojiFromFile(item == null ? null : item.getFileMessage(), listener);
    }

    public void collectEmoji(long conversationId, long messageId, EmojiCollectListener listener) {
        addEmojiFromMessage(conversationId, messageId, listener);
    }

    public boolean isEmojiExist(String md5) {
        return isEmojiAdded(md5);
    }

    /** The emotion pack the emoji belongs to, when it is a known one; else null. */
    public synchronized WwCollection.EmotionGroupInfo getEmotionGroupInfo(EmojiInfo info) {
        if (info == null || StringUtil.isEmpty(info.getGroupId())) {
            return null;
        }
        return emotionGroups.get(info.getGroupId());
    }

    /** The recommended search keywords; empty while none are known. */
    public static ArrayList<String> getRecommendList() {
        return recommendList;
    }

    public static ArrayList<String> getHotKeywords() { return getRecommendList(); }

    /** Adds a dynamic (searched or received) emoji to the collection. */
    public static void collect(EmojiInfo info, EmojiCollectListener listener) {
        getInstance().addEmoji(info, listener);
    }

    public static void collectEmoji(EmojiInfo info, EmojiCollectListener listener) {
        collect(info, listener);
    }

    /**
     * The emoji of the local file at path; with hashContent it is keyed by the md5 of the file's
     * bytes (as image messages are), else by that of the path. Null when there is no such file.
     */
    public static EmojiInfo buildEmojiInfo(String path, boolean hashContent) {
        EmojiInfo info = getEmojiInfo(path);
        if (info == null) {
            return null;
        }
        byte[] data = readFile(new File(path));
        if (data == null) {
            return null;
        }
        if (hashContent) {
            info.setMd5(HashUtil.hashBytes(data));
        }
        boolean gif = data.length >= 4 && data[0] == 'G' && data[1] == 'I' && data[2] == 'F' && data[3] == '8';
        info.setType(gif ? EmojiInfo.TYPE_GIF : EmojiInfo.TYPE_STATIC);
        return info;
    }

    public static EmojiInfo createEmojiInfo(String path, boolean hashContent) { return buildEmojiInfo(path, hashContent); }

    private static byte[] readFile(File file) {
        try {
            InputStream in = new FileInputStream(file);
            try {
                ByteArrayOutputStream out = new ByteArrayOutputStream((int) file.length());
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
                return out.toByteArray();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            Logger.w(TAG, "readFile", e);
            return null;
        }
    }

    /** The text holds an emoji character (pictographs, dingbats, symbols and their joiners). */
    public static boolean hasEmoji(CharSequence text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); ) {
            int cp = Character.codePointAt(text, i);
            if ((cp >= 0x1F000 && cp <= 0x1FAFF) || (cp >= 0x2300 && cp <= 0x27BF) || (cp >= 0x2B00 && cp <= 0x2BFF)
                    || cp == 0xFE0F || cp == 0x200D) {
                return true;
            }
            i += Character.charCount(cp);
        }
        return false;
    }

    /** The screen is still there to show a result on. */
    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing();
    }

    /** The collection has room for one more emoji. */
    public static boolean checkEmojiLimit(Activity activity) {
        boolean ok = getInstance().getCustomEmojiCount() < MAX_CUSTOM_EMOJI_COUNT;
        if (!ok) {
            Logger.w(TAG, "checkEmojiLimit", "collection full", MAX_CUSTOM_EMOJI_COUNT);
        }
        return ok;
    }

    /** The network is on. */
    public static boolean checkNetworkAvailable(Activity activity) {
        return FileTypeUtil.checkNetworkAvailable(activity);
    }

    /** The file is not too large to be collected. */
    public static boolean checkFileSize(Activity activity, long size) {
        boolean ok = size <= MAX_EMOJI_FILE_SIZE;
        if (!ok) {
            Logger.w(TAG, "checkFileSize", "too large", size);
        }
        return ok;
    }

    public static boolean checkEmojiSize(Activity activity, long size) {
        return checkFileSize(activity, size);
    }

    /** An emoji can be added from this screen: it is still shown and the collection has room. */
    public static boolean checkCanAdd(Activity activity) {
        return isActivityValid(activity) && checkEmojiLimit(activity);
    }

    public static boolean checkCanAddEmoji(Activity activity) {
        return checkCanAdd(activity);
    }

    /** A dynamic emoji (fetched by its url) can be collected: the screen is shown and the network is on. */
    public static boolean checkCanCollect(Activity activity) {
        return isActivityValid(activity) && FileTypeUtil.checkNetworkAvailable(activity);
    }

    /** The collection has room for one more emoji of the size. */
    public static boolean checkCollectLimit(Activity activity, int size) {
        return checkEmojiLimit(activity) && checkFileSize(activity, size);
    }

    // ---- emoji search ----

    /**
     * Asks the server for the next page of emojis for the keyword: the page after the last one
     * found for the same keyword, else the first.
     */
    public void search(final String keyword, int pageSize, final EmojiSearchCallback callback) {
        final WwCollection.GetEmotionListReq req = new WwCollection.GetEmotionListReq();
        synchronized (this) {
            if (!StringUtil.equals(keyword, searchKeyword)) {
                searchKeyword = keyword;
                searchOffset = 0;
                searchId = new byte[0];
            }
            req.offset = searchOffset;
            req.searchId = searchId;
        }
        req.limit = pageSize;
        req.title = StringUtil.toBytes(keyword);
        CollectionProtocol.getService().SearchEmotionList(req, new ICommonResponseCallback() {
            @Override
            public void onResult(int errCode, int totalSize, byte[] data) {
                ArrayList<EmojiInfo> infos = new ArrayList<>();
                WwCollection.GetEmotionListRsp rsp = null;
                if (errCode == 0 && data != null) {
                    try {
                        rsp = MessageNano.mergeFrom(new WwCollection.GetEmotionListRsp(), data);
                    } catch (Exception e) {
                        Logger.w(TAG, "search", keyword, e);
                    }
                }
                if (rsp != null && rsp.list != null) {
                    for (WwCollection.EmotionItem item : rsp.list) {
                        infos.add(toEmojiInfo(item));
                    }
                    synchronized (EmojiUtil.this) {
                        if (StringUtil.equals(keyword, searchKeyword)) {
                            searchOffset = rsp.nextOffset > 0 ? rsp.nextOffset : searchOffset + infos.size();
                            searchId = rsp.searchId == null ? new byte[0] : rsp.searchId;
                        }
                    }
                }
                Logger.d(TAG, "search", keyword, errCode, infos.size());
                if (callback != null) {
                    callback.onSearchResult(infos);
                }
            }
        });
    }

    private static EmojiInfo toEmojiInfo(WwCollection.EmotionItem item) {
        EmojiInfo info = new EmojiInfo();
        String url = StringUtil.bytesToString(item.url);
        info.setMd5(HashUtil.md5(url));
        info.setDocId(StringUtil.bytesToString(item.docId));
        info.setEmoUrl(url);
        info.setCoverUrl(StringUtil.bytesToString(item.urlSmall));
        info.setFromDesc(StringUtil.bytesToString(item.fromDes));
        info.setFromUrl(StringUtil.bytesToString(item.fromUrl));
        info.setType(EmojiInfo.TYPE_GIF);
        info.setFromSearch(true);
        return info;
    }

    /** Forgets the paging of the keyword's search, so the next search starts at its first page. */
    public synchronized void clearSearchResult(String keyword) {
        if (StringUtil.equals(keyword, searchKeyword)) {
            searchKeyword = null;
            searchOffset = 0;
            searchId = new byte[0];
        }
    }

    public void clearSearch(String keyword) { clearSearchResult(keyword); }

    private synchronized String currentSearchId() {
        return StringUtil.bytesToString(searchId);
    }

    /** Reports that the emoji at the position of the keyword's result was sent. */
    public void reportSend(String keyword, int position, String docId) {
        CollectionProtocol.getService().ReportSearchExpressionClickData(keyword, currentSearchId(), docId, position);
    }

    public void recordClick(String keyword, int position, String docId) { reportSend(keyword, position, docId); }

    /** Reports the emojis of the keyword's result that were shown. */
    public void reportExposure(String keyword, ArrayList<String> docIds) {
        CollectionProtocol.getService().ReportSearchExpressionExposeData(keyword, currentSearchId(), docIds);
    }

    public void recordExposure(String keyword, ArrayList<String> docIds) { reportExposure(keyword, docIds); }

    /** Remembers the keyword as the latest search key (see getSearchKeys). */
    public void onSearchKeyClicked(String keyword) {
        if (StringUtil.isEmpty(keyword)) {
            return;
        }
        ArrayList<String> keys = getSearchKeys();
        keys.remove(keyword);
        keys.add(0, keyword);
        while (keys.size() > MAX_SEARCH_KEYS) {
            keys.remove(keys.size() - 1);
        }
        prefs().edit().putString(PREF_SEARCH_KEYS, android.text.TextUtils.join("\n", keys)).apply();
    }

    /** The keys searched lately, the latest first. */
    public static ArrayList<String> getSearchKeys() {
        ArrayList<String> keys = new ArrayList<>();
        String data = prefs().getString(PREF_SEARCH_KEYS, "");
        for (String key : data.split("\n")) {
            if (!key.isEmpty()) {
                keys.add(key);
            }
        }
        return keys;
    }

    /**
     * An animated emoji shown from the local GIF file at path, keyed by the path's hash; null when
     * there is no such file.
     */
    public static EmojiInfo getEmojiInfo(String path) {
        if (path == null || path.length() == 0) {
            return null;
        }
        File file = new File(path);
        if (!file.isFile()) {
            return null;
        }
        EmojiInfo info = new EmojiInfo();
        info.setMd5(HashUtil.md5(path));
        info.setType(EmojiInfo.TYPE_GIF);
        info.setFullFormatedPath(path);
        info.setSize((int) file.length());
        return info;
    }

    public static EmojiInfo createGifEmojiInfo(String path) { return getEmojiInfo(path); }

    public static EmojiInfo parseEmojiInfo(String path) { return getEmojiInfo(path); }

    public static EmojiInfo loadEmojiInfo(String path, boolean gif) { return getEmojiInfo(path); }
}
