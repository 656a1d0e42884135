package com.tencent.wework.msg.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.ScrollListView;
import com.tencent.wework.launch.WwMainActivity;
import com.tencent.wework.msg.views.ConversationListBaseItemView;
import com.tencent.wework.msg.views.MessageEditBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * A new user signs in through the start, opens the chat with themselves from the conversation list (its desktop
 * entry), sends two texts, sees both in the chat in order and the latest in the conversation list; an empty text
 * can't be sent.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSendTest {

    // The entry screen's agreement box and phone button; the number screens' field and button; the code field.
    private static final int AGREE = 2131296484;
    private static final int PHONE_BUTTON = 2131302409;
    private static final int SUBMIT = 2131296333;
    private static final int CODE = 2131300562;
    // The edit bar's send button.
    private static final int SEND = 2131301463;

    @Test
    public void twoTextsSentToOneselfShowInTheChatAndTheLatestInTheList() {
        Activity main = signIn();
        ScrollListView conversations = find(main.getWindow().getDecorView(), ScrollListView.class);
        assertTrue("a new account lists conversations", rows(conversations).isEmpty());

        // The conversation list's desktop entry: the user's chat with themselves.
        MessageListActivity.startDesktopEntry();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Activity chat = open(next(RuntimeEnvironment.getApplication()));
        assertTrue(chat instanceof SelfMessageListActivity);

        MessageEditBar bar = find(chat.getWindow().getDecorView(), MessageEditBar.class);
        EditText input = find(bar, EditText.class);
        View send = bar.findViewById(SEND);
        input.setText("   ");
        assertEquals("a blank text can be sent", View.GONE, send.getVisibility());
        for (String text : new String[]{"Call the printer shop", "and order paper"}) {
            input.setText(text);
            assertEquals(View.VISIBLE, send.getVisibility());
            send.performClick();
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            assertEquals("the input keeps a sent text", "", input.getText().toString());
        }
        ListView messages = find(chat.getWindow().getDecorView(), ListView.class);
        assertEquals(List.of("Call the printer shop", "and order paper"), texts(messages));

        chat.finish();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        List<ConversationListBaseItemView> rows = rows(conversations);
        assertEquals(1, rows.size());
        assertTrue(texts(rows.get(0)).contains("and order paper"));
    }

    /** The start, logged out, then the mobile sign-in: the main screen it ends on. */
    private static Activity signIn() {
        Context context = RuntimeEnvironment.getApplication();
        Activity entry = open(next(open(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()))));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        entry.findViewById(AGREE).performClick();
        entry.findViewById(PHONE_BUTTON).performClick();
        Activity number = open(next(entry));
        ((EditText) number.findViewById(R.id.fcy)).setText("13812345678");
        number.findViewById(SUBMIT).performClick();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Activity code = open(next(number));
        ((EditText) code.findViewById(CODE)).setText("246810");
        code.findViewById(SUBMIT).performClick();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Activity main = open(next(code));
        assertTrue(main instanceof WwMainActivity);
        return main;
    }

    /** Starts and shows the screen, as the system does. */
    private static Activity open(Intent intent) {
        assertNotNull("no screen to open", intent);
        try {
            Activity activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class), intent).setup().get();
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The first screen of the program that the context started, as the system resolves it. */
    private static Intent next(Context started) {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent;
        while ((intent = started instanceof Activity ? shadowOf((Activity) started).getNextStartedActivity()
                : shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
            if (info != null && context.getPackageName().equals(info.activityInfo.packageName)) {
                return new Intent(intent).setClassName(context, info.activityInfo.name);
            }
        }
        return null;
    }

    private static List<ConversationListBaseItemView> rows(ListView list) {
        List<ConversationListBaseItemView> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            if (list.getChildAt(i) instanceof ConversationListBaseItemView) {
                rows.add((ConversationListBaseItemView) list.getChildAt(i));
            }
        }
        return rows;
    }

    /** The texts of the list's rows, top to bottom. */
    private static List<String> texts(ListView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(texts(list.getChildAt(i)));
        }
        return texts;
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        StringBuilder out = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i))).append(' ');
            }
        }
        return out.toString().trim();
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
