package unnamed;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

/** Input panel settings of the chat with a WeChat user. */
public class ExternalWechatChatSettings extends ChatSettings {

    public ExternalWechatChatSettings(Activity activity, ViewPager pager, View indicator, ExpressionUtil expressions, long conversationId) {
        super(activity, pager, indicator, expressions, conversationId);
    }
}
