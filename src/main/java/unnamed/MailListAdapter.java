package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.wework.enterprise.mail.view.ReadMailListItemView;
import com.tencent.wework.enterprise.mail.view.ReadMailView;
import com.tencent.wework.foundation.model.pb.WwMail;
import com.tencent.wework.msg.api.IConversation;
import com.tencent.wework.msg.api.IMsg;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the mails of one mail thread, oldest first, one ReadMailListItemView each. The thread
 * is the one of the mail notice message msgId in the mail conversation (remote id 10004). The
 * newest PAGE_SIZE mails show first; loadMore adds the next older page at the top. The reader
 * view handed in stays in the row of the mail it shows.
 */
public class MailListAdapter extends BaseAdapter {
    private static final String TAG = "MailListAdapter";
    private static final long MAIL_CONVERSATION_REMOTE_ID = 10004L;
    private static final int PAGE_SIZE = 10;

    private final Context context;
    private final long msgId;
    private final ScrollToTopListener scrollToTopListener;
    private final List<WwMail.NewMailConversationInfo> allMails = new ArrayList<WwMail.NewMailConversationInfo>();
    private int shownCount = PAGE_SIZE;
    private ReadMailView readMailView;

    public MailListAdapter(Context context, long msgId, ScrollToTopListener scrollToTopListener) {
        this.context = context;
        this.msgId = msgId;
        this.scrollToTopListener = scrollToTopListener;
        load();
    }

    /** Reads the thread of the notice message again. */
    private void load() {
        allMails.clear();
        try {
            ConversationItem conversation = IConversation.get().getConversationItemByRemoteId(MAIL_CONVERSATION_REMOTE_ID);
            MessageItem message = conversation == null ? null : IMsg.get().getMessageItem(conversation.getId(), msgId);
            WwMail.NewMailTips tips = message == null ? null : message.getMailInfo();
            if (tips != null && tips.convMails != null) {
                for (WwMail.NewMailConversationInfo info : tips.convMails) {
                    if (info != null) {
                        allMails.add(info);
                    }
                }
            }
        } catch (Throwable e) {
            Logger.w(TAG, "load", msgId, e);
        }
    }

    /** The reader view that stays in the row of its mail; null while it is being moved. */
    public void setReadMailView(ReadMailView readMailView) {
        this.readMailView = readMailView;
    }

    /** The mail at position among the shown rows, or null outside them. */
    public WwMail.NewMailConversationInfo getConversationInfo(int position) {
        int start = allMails.size() - getCount();
        return position >= 0 && position < getCount() ? allMails.get(start + position) : null;
    }

    /** Older mails remain to be shown. */
    public boolean hasMore() {
        return shownCount < allMails.size();
    }

    /** Shows the next older page, then tells callback. */
    public void loadMore(LoadCompleteCallback callback) {
        if (hasMore()) {
            shownCount += PAGE_SIZE;
            notifyDataSetChanged();
        }
        if (callback != null) {
            callback.onLoadComplete();
        }
    }

    /** Reads the thread again and shows it. */
    public void refresh() {
        load();
        notifyDataSetChanged();
    }

    /** Drops the mail with this remote id; the list goes back to its first row. */
    public void removeMail(String remoteId) {
        for (int i = 0; i < allMails.size(); i++) {
            if (TextUtils.equals(allMails.get(i).mailid, remoteId)) {
                allMails.remove(i);
                notifyDataSetChanged();
                if (scrollToTopListener != null) {
                    scrollToTopListener.onScrollToTop();
                }
                return;
            }
        }
    }

    @Override
    public int getCount() {
        return Math.min(shownCount, allMails.size());
    }

    @Override
    public Object getItem(int position) {
        return getConversationInfo(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ReadMailListItemView view = convertView instanceof ReadMailListItemView
                ? (ReadMailListItemView) convertView : new ReadMailListItemView(context);
        WwMail.NewMailConversationInfo info = getConversationInfo(position);
        view.setItemData(info);
        if (readMailView != null) {
            boolean readerHere = info != null && TextUtils.equals(readMailView.getMailId(), info.mailid);
            if (readMailView.getParent() == view && !readerHere) {
                view.removeView(readMailView);
            } else if (readerHere && readMailView.getParent() != view) {
                if (readMailView.getParent() instanceof ViewGroup) {
                    ((ViewGroup) readMailView.getParent()).removeView(readMailView);
                }
                view.addView(readMailView);
            }
        }
        return view;
    }
}
