package unnamed;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;

/** Input panel settings of the chat with an external group. */
public class ExternalGroupChatSettings extends ChatSettings {

    public ExternalGroupChatSettings(Activity activity, ListView listView, View inputPanel, ExpressionUtil expressions, long conversationId) {
        super(activity, listView, inputPanel, expressions, conversationId);
    }
}
