/*
 * Converts work log entries between the forms the screens use. The content bytes become html, a
 * plain-text digest or a day string. The client data bytes are parsed into editor attachment
 * items, and toAttachArray turns those items back into attachments. Reporter users become ids. An
 * entry becomes a share link whose query carries the entry's four id fields, and
 * getJournalEntryFromLinkMsg reads those fields back. Every method is static and works on its
 * arguments alone.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.enterprise.worklog.controller.LogTabActivity;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwJournal;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Helpers of the work log screens: the content of an entry as html, plain text and digest, its
 * attachments and reporters, the share link of an entry and the entry read back from one.
 */
public class WorkLogUtils {

    private static final String TAG = "WorkLogUtils";

    /** Picture url of a shared log link: none (empty). */
    public static final byte[] DEFAULT_ICON_URL = new byte[0];

    /** Journal types of the system templates: daily, weekly, monthly. */
    public static final int TYPE_DAILY = 1;
    public static final int TYPE_WEEKLY = 2;
    public static final int TYPE_MONTHLY = 3;

    /** Content type of a work log notice message. */
    public static final int CONTENT_TYPE_JOURNAL_NOTICE = 1007;

    /**
     * Digests longer than this are cut to this many characters and get "..." added, so a digest is
     * at most 63 characters long.
     */
    private static final int DIGEST_LENGTH = 60;

    private static boolean sDailyReportMsgMute;

    /**
     * createShareLink calls this once, on the calling thread, before it returns.
     */
    public interface LinkCallback {
        void onComplete(WwRichmessage.LinkMessage linkMessage);
    }

    /**
     * Decodes as UTF-8, so it is the inverse of bytes() and toContentBytes(). A null array gives
     * "" rather than failing.
     */
    private static String str(byte[] b) {
        return b == null ? "" : new String(b, StandardCharsets.UTF_8);
    }

    /**
     * Only types 1, 2 and 3 count as system templates; any other value, including 0, does not.
     */
    public static boolean isSystemTpl(int type) {
        return type == TYPE_DAILY || type == TYPE_WEEKLY || type == TYPE_MONTHLY;
    }

    /** Logs of template types other than the system ones are edited and shown as rich pages. */
    public static boolean isDetailRichEdit(int type) {
        return !isSystemTpl(type);
    }

    public static boolean isDailyReportMsgMute() {
        return sDailyReportMsgMute;
    }

    /**
     * A null message or a message without info is not a notice.
     */
    public static boolean isNoticeMessage(Message msg) {
        WwMessage.Message info = msg == null ? null : msg.getInfo();
        return info != null && info.contentType == CONTENT_TYPE_JOURNAL_NOTICE;
    }

    public static void msgClick_dailyReport(int logType, long uid) {
        Logger.d(TAG, "msgClick_dailyReport ", logType, uid);
    }

    /**
     * A null app message is logged with subtype -1.
     */
    public static void msgClick_notify(WwJournal.JournalAppMsgContent appMsg) {
        Logger.d(TAG, "msgClick_notify ", appMsg == null ? -1 : appMsg.subtype);
    }

    /** The work log home. */
    public static Intent getEntranceIntent(Context context) {
        return LogTabActivity.createIntent(context, new LogTabActivity.Param());
    }

    // Content

    public static String getContentHtml(WwJournal.JournalEntry entry) {
        return entry == null ? "" : str(entry.content);
    }

    /**
     * Writes the html as UTF-8, so getContentHtml on the stored bytes gives back the same text.
     */
    public static byte[] toContentBytes(CharSequence html) {
        return html == null ? new byte[0] : html.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** The text of the content, without markup, cut to a short digest. */
    public static String getContentDigest(WwJournal.JournalEntry entry) {
        // Html.fromHtml drops the tags and decodes entities. Each run of whitespace, including the
        // line breaks that block tags produce, then becomes one space. A null entry reaches here
        // as "" and gives an empty digest.
        String text = Html.fromHtml(getContentHtml(entry), Html.FROM_HTML_MODE_LEGACY).toString()
                .replaceAll("\\s+", " ").trim();
        // For example, 75 characters of text keep the first 60 and get "..." added. Text of
        // exactly 60 characters is returned unchanged.
        return text.length() > DIGEST_LENGTH ? text.substring(0, DIGEST_LENGTH) + "..." : text;
    }

    /** The day the entry was made. */
    public static String getTimeDigest(WwJournal.JournalEntry entry) {
        // createtime is in seconds and the formatter takes milliseconds. The long 1000L keeps the
        // product in long arithmetic, so 86400 becomes 86,400,000 without int overflow.
        return entry == null ? "" : TimeFormatter.format("yyyy-MM-dd", entry.createtime * 1000L);
    }

    /** The page that shows the entry: its mobile detail url. */
    public static String getLoadUrl(WwJournal.JournalEntry entry) {
        return entry == null || entry.detailurlMobile == null ? "" : entry.detailurlMobile;
    }

    /**
     * Returns a new default object rather than null whenever there is nothing to parse. Callers
     * such as getAttachItems and isSameEntry dereference the result directly.
     */
    public static WwJournal.JournalEntryClientData getClientData(WwJournal.JournalEntry entry) {
        // An empty byte array is treated the same as a missing one.
        if (entry == null || entry.clientdata == null || entry.clientdata.length == 0) {
            return new WwJournal.JournalEntryClientData();
        }
        try {
            // Bytes that fail to parse are logged, and a default object is returned instead.
            // Corrupt client data therefore looks the same as data with no attachments.
            return WwJournal.JournalEntryClientData.parseFrom(entry.clientdata);
        } catch (Exception e) {
            Logger.w(TAG, "getClientData", e);
            return new WwJournal.JournalEntryClientData();
        }
    }

    /**
     * The attachments of the entry as the editor's items: chat or disk files by their message,
     * the others by their local path.
     */
    public static List<FeedAttachment> getAttachItems(WwJournal.JournalEntry entry) {
        List<FeedAttachment> list = new ArrayList<>();
        WwJournal.JounalAttach[] attachs = getClientData(entry).attachList;
        if (attachs != null) {
            // Null entries are skipped. The other entries keep their stored order.
            for (WwJournal.JounalAttach a : attachs) {
                if (a == null) {
                    continue;
                }
                // A non-zero content type means the attachment carries a serialized chat or disk
                // message. Zero means a file known only by its path. toAttachArray writes the two
                // kinds the same way.
                if (a.contenttype != 0) {
                    AttachPhotos.PhotoAdapter.MessagePhotoItem item =
                            new AttachPhotos.PhotoAdapter.MessagePhotoItem(MessageItem.create(a.contenttype, a.content));
                    item.filename = str(a.name);
                    list.add(item);
                } else {
                    // A local file item is built from its path, name and size. It carries no
                    // content type.
                    list.add(new AttachPhotos.PhotoAdapter.PhotoItem(str(a.path), str(a.name), a.size));
                }
            }
        }
        return list;
    }

    /** The editor's items (AttachPhotos) as attachments of an entry. */
    public static WwJournal.JounalAttach[] toAttachArray(List<?> items) {
        if (items == null) {
            // A null list gives an empty array, never null.
            return WwJournal.JounalAttach.emptyArray();
        }
        List<WwJournal.JounalAttach> out = new ArrayList<>();
        for (Object item : items) {
            // Items that are not FeedAttachment are skipped. The rest keep their order.
            if (!(item instanceof FeedAttachment)) {
                continue;
            }
            FeedAttachment attachment = (FeedAttachment) item;
            WwJournal.JounalAttach a = new WwJournal.JounalAttach();
            a.name = bytes(attachment.getDisplayName());
            a.size = attachment.getSize();
            // Only a MessageFeedItem that holds a message is stored as a message attachment. Every
            // other item is stored by its url in path.
            MessageItem message = item instanceof MessageFeedItem ? ((MessageFeedItem) item).messageItem : null;
            if (message != null) {
                a.contenttype = message.getContentType();
                MessageNano content = message.getMessageContent();
                // The message's own content object is serialized when there is one. Otherwise the
                // raw content bytes of its info are used.
                a.content = content != null ? MessageNano.toByteArray(content) : message.getInfo().content;
            } else {
                a.path = bytes(attachment.getUrl());
            }
            out.add(a);
        }
        return out.toArray(new WwJournal.JounalAttach[0]);
    }

    private static byte[] bytes(String s) {
        // The inverse of str(): UTF-8 encoding, with null becoming an empty array.
        return s == null ? new byte[0] : s.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * The result has one slot per user, in list order. A null user gives 0 in its slot, so the
     * length always equals users.size().
     */
    public static long[] toVids(List<User> users) {
        if (users == null) {
            return new long[0];
        }
        long[] vids = new long[users.size()];
        for (int i = 0; i < vids.length; i++) {
            vids[i] = users.get(i) == null ? 0L : users.get(i).getRemoteId();
        }
        return vids;
    }

    /** Same type, content and reporters (and attachments when checked). */
    public static boolean isSameEntry(WwJournal.JournalEntry a, WwJournal.JournalEntry b, boolean withAttachs) {
        // Two nulls are the same entry; one null and one entry are not.
        if (a == null || b == null) {
            return a == b;
        }
        // Reporters are compared as sorted copies, so {3, 1} equals {1, 3}. Duplicates still
        // count, so {1, 1} differs from {1}. A null reporter array equals an empty one.
        if (a.journaltype != b.journaltype || !Arrays.equals(a.content, b.content)
                || !Arrays.equals(sorted(a.reportvids), sorted(b.reportvids))) {
            return false;
        }
        if (!withAttachs) {
            return true;
        }
        // Attachments are compared position by position, so the same attachments in a different
        // order make the entries differ.
        WwJournal.JounalAttach[] x = getClientData(a).attachList;
        WwJournal.JounalAttach[] y = getClientData(b).attachList;
        if (x.length != y.length) {
            return false;
        }
        for (int i = 0; i < x.length; i++) {
            if (!MessageNano.messageNanoEquals(x[i], y[i])) {
                return false;
            }
        }
        return true;
    }

    private static long[] sorted(long[] v) {
        // Sorts a copy so that the entry's own reporter array keeps its order.
        long[] c = v == null ? new long[0] : v.clone();
        Arrays.sort(c);
        return c;
    }

    public static String describe(WwJournal.JournalEntry entry) {
        if (entry == null) {
            return "null";
        }
        // Only id fields and the creation time are written. Content and reporters never appear in
        // the log string.
        return "{id=" + entry.journalid + ", type=" + entry.journaltype + ", creator=" + entry.createvid
                + ", corp=" + entry.corpid + ", time=" + entry.createtime + "}";
    }

    public static String toLogString(WwJournal.JournalEntry entry) {
        return describe(entry);
    }

    // Share link

    /** A link message for the entry: its share url, the title and the author's digest. */
    public static void createShareLink(String displayName, String title, WwJournal.JournalEntry entry, LinkCallback callback) {
        WwRichmessage.LinkMessage link = new WwRichmessage.LinkMessage();
        // The entry's share url is the base, or an empty uri when there is none.
        // appendQueryParameter encodes each value and keeps any query the base already has.
        Uri.Builder b = Uri.parse(entry == null || entry.shareurl == null ? "" : entry.shareurl).buildUpon();
        if (entry != null) {
            // These four values are the ones getJournalEntryFromLinkMsg reads back. The parameter
            // names must stay the same in both methods.
            b.appendQueryParameter("journalid", String.valueOf(entry.journalid))
                    .appendQueryParameter("type", String.valueOf(entry.journaltype))
                    .appendQueryParameter("createvid", String.valueOf(entry.createvid))
                    .appendQueryParameter("corpid", String.valueOf(entry.corpid));
        }
        link.linkUrl = b.build().toString().getBytes(StandardCharsets.UTF_8);
        link.title = (title == null ? "" : title).getBytes(StandardCharsets.UTF_8);
        // With display name "A" the description reads "A: " followed by the digest. A null or
        // empty name leaves the digest alone.
        String desc = TextUtils.isEmpty(displayName) ? getContentDigest(entry) : displayName + ": " + getContentDigest(entry);
        link.description = desc.getBytes(StandardCharsets.UTF_8);
        link.imageUrl = DEFAULT_ICON_URL;
        // With a null callback the built link is dropped.
        if (callback != null) {
            callback.onComplete(link);
        }
    }

    /** The entry a shared link stands for (id fields only), or null when it is not a log link. */
    public static WwJournal.JournalEntry getJournalEntryFromLinkMsg(WwRichmessage.LinkMessage link) {
        // Returns null unless the link's url carries a journalid parameter. Links that did not
        // come from createShareLink are therefore told apart here.
        if (link == null || link.linkUrl == null) {
            return null;
        }
        Uri uri = Uri.parse(str(link.linkUrl));
        String id = uri.getQueryParameter("journalid");
        // A link without journalid is not a log link.
        if (id == null) {
            return null;
        }
        // A missing type, createvid or corpid reaches the parse as null and throws
        // NumberFormatException. A value that is not a number does the same. Either way the method
        // returns null.
        try {
            // Only the four id fields are filled. Content, reporters and client data keep their
            // defaults, so callers must load the full entry by its id.
            WwJournal.JournalEntry entry = new WwJournal.JournalEntry();
            entry.journalid = Long.parseLong(id);
            entry.journaltype = Integer.parseInt(uri.getQueryParameter("type"));
            entry.createvid = Long.parseLong(uri.getQueryParameter("createvid"));
            entry.corpid = Long.parseLong(uri.getQueryParameter("corpid"));
            return entry;
        } catch (Exception e) {
            return null;
        }
    }
}
