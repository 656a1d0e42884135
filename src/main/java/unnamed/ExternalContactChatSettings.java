package unnamed;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

/** Input panel settings of the chat with an external contact. */
public class ExternalContactChatSettings extends ChatSettings {

    public ExternalContactChatSettings(Activity activity, ViewPager pager, View indicator, ExpressionUtil expressions, long conversationId) {
        super(activity, pager, indicator, expressions, conversationId);
    }
}
