package unnamed;

import android.content.Intent;

import com.tencent.wework.launch.WwMainActivity;

/**
 * Intents that bring up the main screen, and the entry (sign-in) screen of a logged-out start. With
 * clear the screen comes up alone on a fresh task; a tab index picks the bottom tab it opens on.
 */
public final class ChatIntentFactory {

    private ChatIntentFactory() {
    }

    private static Intent main(boolean clear, int tabIndex) {
        Intent intent = new Intent(ResourceUtil.appContext, WwMainActivity.class);
        if (clear) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        }
        if (tabIndex >= 0) {
            intent.putExtra("extra_key_main_tab_index", tabIndex);
        }
        return intent;
    }

    public static Intent create(boolean clear) {
        return main(clear, -1);
    }

    public static Intent create(boolean clear, int tabIndex) {
        return main(clear, tabIndex);
    }

    public static Intent createIntent(boolean clear) {
        return main(clear, -1);
    }

    public static Intent createIntent(boolean clear, int tabIndex) {
        return main(clear, tabIndex);
    }

    public static Intent createLaunchIntent(boolean clear, int tabIndex) {
        return main(clear, tabIndex);
    }

    public static Intent buildIntent(boolean clear) {
        return main(clear, -1);
    }

    /** The entry screen, where a logged-out user signs in; a first start shows its logo animation. */
    public static Intent createEntryIntent(boolean clear) {
        return LoginNavigator.buildLoginIntent(ResourceUtil.appContext, false, clear, 0);
    }

    public static Intent createHomeIntent(boolean clear) {
        return main(clear, 0);
    }

    public static Intent createRelaunchIntent(boolean clear) {
        return main(clear, -1);
    }

    public static Intent obtainIntent(boolean clear) {
        return main(clear, -1);
    }

    public static Intent obtainMainIntent(boolean clear) {
        return main(clear, -1);
    }

    /** Opens on the conversation list. */
    public static Intent createConversationIntent(boolean clear) {
        Intent intent = main(clear, 0);
        intent.putExtra("extra_key_conversation_list", true);
        return intent;
    }

    /** With rotation the main screen shows its entry animation. */
    public static Intent createMainIntent(boolean clear, boolean rotation) {
        Intent intent = main(clear, -1);
        intent.putExtra("show_rotation", rotation);
        return intent;
    }

    public static Intent createMainIntent(boolean clear, boolean rotation, int tabIndex, boolean autoClicked) {
        Intent intent = main(clear, tabIndex);
        intent.putExtra("show_rotation", rotation);
        intent.putExtra("extra_key_auto_clicked", autoClicked);
        return intent;
    }

    public static Intent createMainIntent(boolean clear) {
        return main(clear, -1);
    }

    /** Records in the intent which screen or flow sent the user to the main screen. */
    public static Intent createMainIntent(boolean clear, int extraFrom) {
        Intent intent = main(clear, -1);
        intent.putExtra("extra_key_from", extraFrom);
        return intent;
    }

    public static Intent getMainIntent(boolean clear) {
        return main(clear, -1);
    }

    public static Intent createLaunchIntent(boolean clear) {
        return main(clear, -1);
    }

    /** With rotation the main screen shows its entry animation; opens on the tab. */
    public static Intent create(boolean clear, boolean rotation, int tabIndex) {
        Intent intent = main(clear, tabIndex);
        intent.putExtra("show_rotation", rotation);
        return intent;
    }

    public static Intent createIntent(boolean clear, boolean rotation, int tabIndex) {
        return create(clear, rotation, tabIndex);
    }

    public static Intent obtainAppManageIntent(boolean clear, boolean rotation, int tabIndex) {
        return create(clear, rotation, tabIndex);
    }
}
