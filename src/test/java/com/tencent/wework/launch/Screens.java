package com.tencent.wework.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.SwitchTab;
import com.tencent.wework.login.controller.LoginVeryfyStep1Activity;
import com.tencent.wework.login.controller.LoginVeryfyStep2Activity;
import com.tencent.wework.msg.views.MessageEditBar;
import com.tencent.wework.msg.views.MessageListToolPanelView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.lang.reflect.AccessibleObject;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import unnamed.ActivityStack;
import unnamed.ConversationManager;
import unnamed.GestureConfigHelper;

/** The program's screens as a user meets them: started as the system starts them, tapped, read; and the sign-in. */
public final class Screens {

    // The entry screen's agreement box, Wx and phone buttons; the number screens' field and button; the code field.
    static final int AGREE = 2131296484;
    static final int WX_BUTTON = 2131296981;
    static final int PHONE_BUTTON = 2131302409;
    static final int NUMBER = R.id.fcy;
    static final int SUBMIT = 2131296333;
    static final int CODE = 2131300562;
    static final int PLUS = 2131304633;
    static final int SEND = 2131301463;
    static final int ADD_MORE = 2131301455;

    private Screens() {
    }

    /** Signs in from the launcher as a new user does, with a mobile number and a code, and answers the main screen. */
    public static Activity signIn(String mobile, StringBuilder out) {
        // Each test is a new run of the program: the conversations an earlier test's run loaded are not its own.
        ConversationManager.getInstance().clearCache();
        // Each test is a new run of the program: its activity stack holds this run's screens, not an earlier run's.
        newActivityStack(RuntimeEnvironment.getApplication());
        // Each test is a new run of the program: no gesture check is under way, and a kept gesture is asked for.
        GestureConfigHelper.setVerifying(false);
        GestureConfigHelper.setNeedUnlock(true);
        Activity main = signIn(open(nextScreen(launch(out), out), out), mobile, out);
        // The storage request of the entry screen, answered at the sign-in, is done with.
        while (shadowOf(main).getNextStartedActivity() != null) {
            out.append("started before the main screen\n");
        }
        return main;
    }

    /** Signs in from the entry screen as a new user does, with a mobile number and a code, and answers the main screen. */
    public static Activity signIn(Activity entry, String mobile, StringBuilder out) {
        // The user allows the storage the entry screen asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(entry.findViewById(AGREE));
        click(entry.findViewById(PHONE_BUTTON));
        Activity number = open(nextScreen(entry, out), out);
        assertTrue(number instanceof LoginVeryfyStep1Activity);

        ((EditText) number.findViewById(NUMBER)).setText(mobile);
        click(number.findViewById(SUBMIT));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Activity code = open(nextScreen(number, out), out);
        assertTrue(code instanceof LoginVeryfyStep2Activity);

        ((EditText) code.findViewById(CODE)).setText("246810");
        click(code.findViewById(SUBMIT));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        return open(nextScreen(code, out), out);
    }

    /**
     * The activity stack as a new run of the program starts it: empty, in the background, and tracking the screens
     * of this run's application (its install is done once a process, and the first test's run did it).
     */
    private static void newActivityStack(Application application) {
        try {
            Field stack = ActivityStack.class.getDeclaredField("sStack");
            Field started = ActivityStack.class.getDeclaredField("sStartedCount");
            Field installed = ActivityStack.class.getDeclaredField("sInstalled");
            AccessibleObject.setAccessible(new Field[]{stack, started, installed}, true);
            ((List<?>) stack.get(null)).clear();
            started.setInt(null, 0);
            installed.setBoolean(null, false);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        ActivityStack.mainActivityRef = null;
        ActivityStack.isBackground = true;
        ActivityStack.hasForegroundActivity = false;
        ActivityStack.firstInAppLockShow = true;
        ActivityStack.skipProfileCheck = false;
        ActivityStack.install(application);
    }

    /** Signed in, the main screen with the tab at the given position of its bottom bar tapped. */
    static Activity tab(int position) {
        Activity main = signIn("13812345678", new StringBuilder());
        click(find(main.getWindow().getDecorView(), SwitchTab.class).getChildAt(position));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        return main;
    }

    static Activity launch(StringBuilder out) {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertNotNull("no launcher in the manifest", intent);
        assertEquals(LaunchSplashActivity.class.getName(), intent.getComponent().getClassName());
        return open(intent, out);
    }

    /** From the conversation list's + menu: a new chat with the one member picked, opened, and the texts sent in it. */
    public static Activity newChat(Activity main, String... texts) {
        shown(main.getWindow().getDecorView(), PLUS).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        ListView menu = find(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(),
                ListView.class);
        menu.performItemClick(menu.getAdapter().getView(0, null, menu), 0, menu.getAdapter().getItemId(0));
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent pick = nextScreen(main, new StringBuilder());
        Activity picker = open(pick, new StringBuilder());
        ListView members = find(picker.getWindow().getDecorView(), SuperListView.class);
        members.performItemClick(members.getChildAt(0), 0, members.getAdapter().getItemId(0));
        ShadowLooper.idleMainLooper();
        shown(picker.getWindow().getDecorView(), R.id.ok_btn).performClick();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        shadowOf(main).receiveResult(pick, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Activity chat = open(nextScreen(main, new StringBuilder()), new StringBuilder());
        MessageEditBar bar = find(chat.getWindow().getDecorView(), MessageEditBar.class);
        for (String text : texts) {
            find(bar, EditText.class).setText(text);
            click(bar.findViewById(SEND));
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        }
        return chat;
    }

    /** The edit bar's + and the tools panel's entry of that title, tapped: the screen it opens (through the panel's trampoline). */
    public static Activity panelEntry(Activity chat, int title) {
        MessageListToolPanelView panel = find(chat.getWindow().getDecorView(), MessageListToolPanelView.class);
        if (panel == null || !panel.isShown()) {
            click(find(chat.getWindow().getDecorView(), MessageEditBar.class).findViewById(ADD_MORE));
            ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
            panel = find(chat.getWindow().getDecorView(), MessageListToolPanelView.class);
        }
        RecyclerView entries = find(panel, RecyclerView.class);
        String wanted = RuntimeEnvironment.getApplication().getString(title);
        int i = 0;
        while (i < entries.getChildCount() && withText(entries.getChildAt(i), wanted) == null) {
            i++;
        }
        assertTrue(text(entries), i < entries.getChildCount());
        click(entries.getChildAt(i));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        Activity trampoline = open(nextScreen(chat, new StringBuilder()), new StringBuilder());
        return open(nextScreen(trampoline, new StringBuilder()), new StringBuilder());
    }

    /** Starts and shows the screen, as the system does. */
    public static Activity open(Intent intent, StringBuilder out) {
        assertNotNull("no screen to open", intent);
        ActivityController<? extends Activity> controller;
        try {
            controller = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class),
                    intent).create();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
        // A screen that finishes in its creation is not started or shown by the system, but destroyed.
        if (controller.get().isFinishing()) {
            controller.destroy();
        } else {
            // Shown in front, its window has the focus, as a phone gives it.
            controller.start().postCreate(null).resume().visible().windowFocusChanged(true);
        }
        Activity activity = controller.get();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        out.append("== ").append(activity.getClass().getName()).append('\n');
        dump(activity.getWindow().getDecorView(), "", out);
        return activity;
    }

    /** Taps the shown view of that id on the screen and opens the screen of the program it starts. */
    static Activity tap(Activity activity, int id) {
        click(shown(activity.getWindow().getDecorView(), id));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        return open(nextScreen(activity, new StringBuilder()), new StringBuilder());
    }

    /** Taps the view as a finger does: laid out, it is shown, has a size, and is in its window or in a pane that scrolls. */
    public static void click(View view) {
        ShadowLooper.idleMainLooper();
        assertTrue("not shown: " + view, view.isShown());
        assertTrue("no size: " + view, view.getWidth() > 0 && view.getHeight() > 0);
        boolean scrolls = false;
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            scrolls |= ((View) parent).canScrollVertically(1) || ((View) parent).canScrollVertically(-1);
        }
        assertTrue("out of its window: " + view, scrolls || view.getGlobalVisibleRect(new Rect()));
        view.performClick();
    }

    /** The first intent the screen started that an activity of the program takes, as the system resolves it. */
    public static Intent nextScreen(Activity activity, StringBuilder out) {
        Context context = RuntimeEnvironment.getApplication();
        Intent started;
        while ((started = shadowOf(activity).getNextStartedActivity()) != null) {
            out.append("started ").append(started).append('\n');
            ResolveInfo info = context.getPackageManager().resolveActivity(started, 0);
            if (info != null && context.getPackageName().equals(info.activityInfo.packageName)) {
                return new Intent(started).setClassName(context, info.activityInfo.name);
            }
        }
        return null;
    }

    /** The view of that id that the user sees (screens hold hidden copies of some ids). */
    public static View shown(View view, int id) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view.getId() == id) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text view that shows exactly that text. */
    public static TextView withText(View view, CharSequence text) {
        if (view instanceof TextView && text.toString().contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts the view shows. */
    public static String text(View view) {
        StringBuilder out = new StringBuilder();
        dump(view, "", out);
        return out.toString();
    }

    static void dump(View view, String indent, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append(indent).append(view.getClass().getSimpleName());
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                dump(group.getChildAt(i), indent + "  ", out);
            }
        }
    }

    /**
     * Taps the view as a finger does: a touch at its middle, on the screen (a pane that scrolls brings it there first),
     * that reaches it, nothing over it taking the touch.
     */
    public static void touch(View view) {
        ShadowLooper.idleMainLooper();
        assertTrue("not shown: " + view, view.isShown());
        assertTrue("no size: " + view, view.getWidth() > 0 && view.getHeight() > 0);
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        ShadowLooper.idleMainLooper();
        View root = view.getRootView();
        int[] at = middle(view);
        assertTrue("off the screen: " + view, at[0] >= 0 && at[1] >= 0 && at[0] < root.getWidth() && at[1] < root.getHeight());
        assertTrue("the touch does not reach " + view, reached(view, at));
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        root.dispatchTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, at[0], at[1], 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /**
     * What keeps a user from the shown controls of a window (a view that takes taps, a field, a box, a text that shows
     * words): 0 px, off the screen or clipped away, covered, out of a touch's reach, in the colour of its background,
     * or a button with neither word nor picture. A view in a pane that scrolls counts as on the screen.
     */
    public static List<String> faults(View root) {
        List<String> faults = new ArrayList<>();
        List<View> order = new ArrayList<>();
        drawn(root, order);
        for (int i = 0; i < order.size(); i++) {
            View view = order.get(i);
            boolean taps = view.isClickable() && view.isEnabled();
            boolean words = view instanceof TextView && ((TextView) view).getText().length() > 0;
            if (!taps && !words && !(view instanceof EditText) && !(view instanceof CompoundButton)) {
                continue;
            }
            String name = describe(view);
            if (view.getWidth() <= 0 || view.getHeight() <= 0) {
                faults.add("0 px: " + name);
                continue;
            }
            int[] at = middle(view);
            Rect shown = new Rect();
            if (!view.getGlobalVisibleRect(shown) || !shown.contains(at[0], at[1])) {
                if (!scrolls(view)) {
                    faults.add("off the screen or clipped: " + name);
                }
                continue;
            }
            if (taps && !reached(view, at)) {
                faults.add("out of a touch's reach: " + name);
            }
            View over = over(order, i, at);
            if (over != null) {
                faults.add("covered: " + name + " by " + describe(over));
            }
            for (int j = i + 1; words && j < order.size(); j++) {
                View later = order.get(j);
                Rect other = new Rect();
                if (later instanceof TextView && ((TextView) later).getText().length() > 0 && !inside(later, view)
                        && later.getGlobalVisibleRect(other) && Rect.intersects(shown, other)) {
                    faults.add("on top of each other: " + name + " and " + describe(later));
                }
            }
            float alpha = 1;
            for (View each = view; each != null; each = each.getParent() instanceof View ? (View) each.getParent() : null) {
                alpha *= each.getAlpha();
            }
            if (alpha < 0.2f) {
                faults.add("see-through: " + name);
            }
            if (words && sameColour(((TextView) view).getCurrentTextColor(), background(view))) {
                faults.add("in the colour of its background: " + name);
            }
            if (taps && !words && !(view instanceof ViewGroup) && blank(view) && !behind(order, i)) {
                faults.add("neither word nor picture: " + name);
            }
        }
        return faults;
    }

    /** Saves a picture of the window of the view, as the screen shows it, to that PNG file. */
    public static void picture(View view, File file) throws IOException {
        View root = view.getRootView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /** Each view, with its place and size in the window, the shown ones, in the order they are drawn. */
    public static String places(View view) {
        StringBuilder out = new StringBuilder();
        List<View> order = new ArrayList<>();
        drawn(view, order);
        for (View each : order) {
            int depth = 0;
            for (ViewParent parent = each.getParent(); parent != view.getParent() && parent instanceof View; parent = parent.getParent()) {
                depth++;
            }
            int[] at = new int[2];
            each.getLocationInWindow(at);
            out.append("  ".repeat(depth)).append(describe(each)).append(" @").append(at[0]).append(',').append(at[1])
                    .append(' ').append(each.getWidth()).append('x').append(each.getHeight()).append('\n');
        }
        return out.toString();
    }

    private static void drawn(View view, List<View> order) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        order.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                drawn(((ViewGroup) view).getChildAt(i), order);
            }
        }
    }

    private static String describe(View view) {
        String id = "";
        if (view.getId() != View.NO_ID) {
            try {
                id = " " + view.getResources().getResourceEntryName(view.getId());
            } catch (RuntimeException e) {
                id = " " + view.getId();
            }
        }
        String text = view instanceof TextView && ((TextView) view).getText().length() > 0
                ? " \"" + ((TextView) view).getText() + '"' : "";
        return view.getClass().getSimpleName() + id + text;
    }

    private static int[] middle(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new int[]{at[0] + view.getWidth() / 2, at[1] + view.getHeight() / 2};
    }

    private static boolean scrolls(View view) {
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent instanceof AbsListView || parent instanceof RecyclerView || ((View) parent).canScrollVertically(1)
                    || ((View) parent).canScrollVertically(-1) || ((View) parent).canScrollHorizontally(1)
                    || ((View) parent).canScrollHorizontally(-1)) {
                return true;
            }
        }
        return false;
    }

    /** Whether a touch there is taken by the view or by a view inside it: nothing drawn over it takes it first. */
    private static boolean reached(View view, int[] at) {
        View root = view.getRootView();
        long down = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, at[0], at[1], 0));
        View taker = root;
        try {
            Field first = ViewGroup.class.getDeclaredField("mFirstTouchTarget");
            first.setAccessible(true);
            for (Object target; taker instanceof ViewGroup && (target = first.get(taker)) != null; ) {
                Field child = target.getClass().getDeclaredField("child");
                child.setAccessible(true);
                taker = (View) child.get(target);
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        } finally {
            root.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_CANCEL, at[0], at[1], 0));
        }
        return taker == view || inside(taker, view);
    }

    /** A view drawn after this one, neither inside nor around it, with a background that hides the point. */
    private static View over(List<View> order, int index, int[] at) {
        View view = order.get(index);
        Rect rect = new Rect();
        for (int i = index + 1; i < order.size(); i++) {
            View later = order.get(i);
            if (inside(later, view) || later.getBackground() == null || later.getBackground().getAlpha() == 0
                    || later.getBackground() instanceof ColorDrawable && Color.alpha(((ColorDrawable) later.getBackground()).getColor()) == 0) {
                continue;
            }
            if (later.getGlobalVisibleRect(rect) && rect.contains(at[0], at[1])) {
                return later;
            }
        }
        return null;
    }

    private static boolean inside(View view, View around) {
        for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
            if (parent == around) {
                return true;
            }
        }
        return false;
    }

    /** The colour of the first plain background under the view, itself or around it; white where none is. */
    private static int background(View view) {
        for (View each = view; each != null; each = each.getParent() instanceof View ? (View) each.getParent() : null) {
            Drawable drawable = each.getBackground();
            if (drawable instanceof ColorDrawable && Color.alpha(((ColorDrawable) drawable).getColor()) > 0) {
                return ((ColorDrawable) drawable).getColor();
            }
            if (drawable != null) {
                return Color.TRANSPARENT;
            }
        }
        return Color.WHITE;
    }

    private static boolean sameColour(int text, int background) {
        return Color.alpha(text) == 0 || background != Color.TRANSPARENT
                && Math.abs(Color.red(text) - Color.red(background)) + Math.abs(Color.green(text) - Color.green(background))
                + Math.abs(Color.blue(text) - Color.blue(background)) < 60;
    }

    /** Whether the view is a tap area behind a word or a picture drawn over it. */
    private static boolean behind(List<View> order, int index) {
        Rect area = new Rect();
        Rect other = new Rect();
        order.get(index).getGlobalVisibleRect(area);
        for (int i = index + 1; i < order.size(); i++) {
            View later = order.get(i);
            boolean shows = later instanceof TextView && ((TextView) later).getText().length() > 0 || !blank(later);
            if (shows && later.getGlobalVisibleRect(other) && Rect.intersects(area, other)) {
                return true;
            }
        }
        return false;
    }

    private static boolean blank(View view) {
        if (view.getBackground() != null) {
            return false;
        }
        if (view instanceof ImageView) {
            return ((ImageView) view).getDrawable() == null;
        }
        if (view instanceof TextView) {
            for (Drawable drawable : ((TextView) view).getCompoundDrawables()) {
                if (drawable != null) {
                    return false;
                }
            }
        }
        return true;
    }
}
