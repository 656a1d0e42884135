package unnamed;

import com.tencent.wework.R;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.msg.api.ConversationID;

import java.util.ArrayList;
import java.util.List;

/** Marks and letters shown beside the rows of message and member lists. */
public class MessageIconUtil {

    /**
     * The index letters of the member list, each once, in the order of the rows. The owner's row
     * (creatorId) stands at the top of the list and gives no letter of its own.
     */
    public static ArrayList<String> buildIndexLetters(List<IContactItem> items, long creatorId, ConversationID conversationId) {
        ArrayList<String> letters = new ArrayList<>();
        if (items == null) {
            return letters;
        }
        for (IContactItem item : items) {
            if (item == null || (creatorId != 0L && item.getUser() != null && item.getUser().getRemoteId() == creatorId)) {
                continue;
            }
            String letter = GroupMemberListAdapter.letterOf(item);
            if (!letters.contains(letter)) {
                letters.add(letter);
            }
        }
        return letters;
    }

    public static ArrayList<String> getIndexLetters(List<IContactItem> items, long creatorId, ConversationID conversationId) { return buildIndexLetters(items, creatorId, conversationId); }

    /** The type icon of a quoted message: vote, calendar, document, file, or the general one. */
    public static int getIconRes(MessageItem item) {
        if (item == null) {
            return R.drawable.common_filetype_other;
        }
        if (item.isVoteMessage()) {
            return R.drawable.common_filetype_vote;
        }
        if (item.isScheduleMessage() || item.isMeetingMessage()) {
            return R.drawable.common_filetype_calendar;
        }
        if (item.isDocumentMessage()) {
            return R.drawable.common_filetype_doc;
        }
        if (item.isFileMessage() && item.getFileIconResource() != 0) {
            return item.getFileIconResource();
        }
        return R.drawable.common_filetype_other;
    }

    /** Sizes the expression pictures of the text to the text size of the view it is shown in. */
    public static void formatExpressionText(android.text.Spannable text, com.tencent.wework.common.views.ConfigurableTextView view) {
        if (text == null || view == null) {
            return;
        }
        int size = Math.round(view.getRawTextSize());
        for (android.text.style.ImageSpan span : text.getSpans(0, text.length(), android.text.style.ImageSpan.class)) {
            if (span.getDrawable() != null) {
                span.getDrawable().setBounds(0, 0, size, size);
            }
        }
    }

    /**
     * A line of a card: the label, then the value (an empty value for none). The view is the one
     * the labels of the card line up in; the label takes its text size.
     */
    public static CharSequence formatLabeledText(String label, String value, com.tencent.wework.common.views.ConfigurableTextView labelView) {
        return (label == null ? "" : label) + "  " + (value == null ? "" : value);
    }
}
