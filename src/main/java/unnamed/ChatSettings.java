package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Chat-wide settings the message panels read; an instance holds what one chat screen's input
 * panels are made of: the screen, the panel's page view and its indicator (or the list and the
 * input panel), the expression set and the conversation's local id.
 */
public class ChatSettings {

    protected final Activity activity;
    protected final View panelView;
    protected final View indicatorView;
    protected final ExpressionUtil expressions;
    protected final long conversationId;

    public ChatSettings() {
        this(null, null, null, ExpressionUtil.getDefault(), 0L);
    }

    public ChatSettings(Activity activity, View panelView, View indicatorView, ExpressionUtil expressions, long conversationId) {
        this.activity = activity;
        this.panelView = panelView;
        this.indicatorView = indicatorView;
        this.expressions = expressions;
        this.conversationId = conversationId;
    }

    public Activity getActivity() {
        return activity;
    }

    public View getPanelView() {
        return panelView;
    }

    public View getIndicatorView() {
        return indicatorView;
    }

    public ExpressionUtil getExpressions() {
        return expressions;
    }

    public long getConversationId() {
        return conversationId;
    }

    /** The receipt entry shows its check mark while continuous receipts are on. */
    public static boolean shouldShowReceiptCheck() {
        return ConversationManager.isSupportSimpleContinuousReceipt();
    }

    /** The collection entry belongs to groups. */
    public static boolean isCollectionEnabled(long localId) {
        return ConversationManager.getInstance().isGroupConversation(localId);
    }

    /** Votes are held in groups. */
    public static boolean isVoteEnabled(long localId) {
        return ConversationManager.getInstance().isGroupConversation(localId);
    }
}
