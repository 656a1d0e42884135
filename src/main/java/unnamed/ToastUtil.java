/*
 * Turns text or string resources into toasts. Each form that shows text ends in display, either
 * directly or through debugDisplay, which first writes the text to the log and shows it only when
 * config has turned debug toasts on. display reads the application context from ResourceUtil. It
 * builds and shows the toast at once on a thread that has a Looper, and otherwise posts the same
 * work through ThreadUtil. make reads the int beside the text either as a drawable id, giving a
 * centered icon-over-text view, or as a duration.
 */
package unnamed;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Short messages on screen. The int beside a text is a drawable resource shown above it, or a
 * small number: Toast.LENGTH_LONG (1) shows it long, any other small number short. The debug
 * forms show only while debug toasts are on, and always go to the log.
 */
public final class ToastUtil {

    /**
     * False until config runs; volatile, so a change made on one thread is seen by display calls
     * on others.
     */
    private static volatile boolean sDebugToast;
    private static volatile boolean sPublish = true;
    private static volatile Object sToastSetting;

    private ToastUtil() {
    }

    /** The log switch, the release switch, and the toast setting of the debug panel. */
    public static void config(boolean logEnabled, boolean publish, Object toastSetting) {
        // Debug toasts need logging on and the release switch off: config(true, false, s) turns
        // them on, while config(true, true, s) and config(false, false, s) keep them off.
        sDebugToast = logEnabled && !publish;
        sPublish = publish;
        sToastSetting = toastSetting;
    }

    /**
     * Same effect as config, with the third argument stored as the toast setting.
     */
    public static void setLogging(boolean logEnabled, boolean publish, Object extra) {
        config(logEnabled, publish, extra);
    }

    /** The four-argument form: a text resource, a type, a duration and an optional text after it. */
    public static void show(int resId, int type, int duration, String suffix) {
        // The suffix is appended with plain concatenation, so show(id, 0, 0, " (2)") shows the
        // resource text followed by " (2)".
        String text = ResourceUtil.getString(resId);
        // Only a duration of Toast.LENGTH_LONG (1) counts. It replaces type, so an icon passed in
        // type is dropped and a long plain toast shows; any other duration is ignored and type
        // passes through as icon or length.
        display(suffix == null ? text : text + suffix, duration == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : type);
    }

    /**
     * Identical to the four-argument show, including the rule that a long duration drops the icon.
     */
    public static void showIconToast(int resId, int type, int duration, String suffix) {
        show(resId, type, duration, suffix);
    }

    /**
     * debug, debugLog and debugToast differ only in name: each passes the text with 0, a short
     * plain toast, to debugDisplay.
     */
    public static void debug(CharSequence text) { debugDisplay(text, 0); }
    public static void debugLog(CharSequence text) { debugDisplay(text, 0); }
    public static void debugToast(CharSequence text) { debugDisplay(text, 0); }
    /**
     * The resource is resolved first; the second int keeps the shared meaning, a drawable id or a
     * duration.
     */
    public static void makeToast(int resId, int typeOrIcon) { display(ResourceUtil.getString(resId), typeOrIcon); }
    /**
     * Forms without an int pass 0: make finds no high byte set and 0 is not LENGTH_LONG, so the
     * toast is short and plain.
     */
    public static void show(CharSequence text) { display(text, 0); }
    /**
     * Returns the Toast, which is null when the context or text is null, or when the toast is
     * built later on another thread.
     */
    public static Toast show(CharSequence text, int typeOrIcon) { return display(text, typeOrIcon); }
    public static void show(int resId) { display(ResourceUtil.getString(resId), 0); }
    public static void show(int resId, int typeOrIcon) { display(ResourceUtil.getString(resId), typeOrIcon); }
    public static void showById(int resId, int typeOrIcon) { display(ResourceUtil.getString(resId), typeOrIcon); }
    public static void showDebug(CharSequence text) { debugDisplay(text, 0); }
    public static void showDebug(CharSequence text, int typeOrIcon) { debugDisplay(text, typeOrIcon); }
    public static void showDebugText(CharSequence text) { debugDisplay(text, 0); }
    public static void showDebugText(CharSequence text, int typeOrIcon) { debugDisplay(text, typeOrIcon); }
    public static void showDebugToast(CharSequence text) { debugDisplay(text, 0); }
    public static void showDebugToast(CharSequence text, int typeOrIcon) { debugDisplay(text, typeOrIcon); }
    public static void showDone(int resId) { display(ResourceUtil.getString(resId), 0); }
    public static void showDoneToast(CharSequence text) { display(text, 0); }
    public static void showDoneToast(int resId) { display(ResourceUtil.getString(resId), 0); }
    public static void showError(CharSequence text) { display(text, 0); }

    /**
     * Goes through showErrorToast(int), which ends the same way as show(int).
     */
    public static void showError(int resId) { showErrorToast(resId); }
    public static void showErrorMessage(CharSequence text) { display(text, 0); }
    public static void showErrorToast(CharSequence text) { display(text, 0); }
    public static void showErrorToast(CharSequence text, int typeOrIcon) { display(text, typeOrIcon); }
    public static void showErrorToast(int resId) { display(ResourceUtil.getString(resId), 0); }
    public static void showFail(CharSequence text) { display(text, 0); }
    public static void showFailure(CharSequence text) { display(text, 0); }
    public static void showFailureText(CharSequence text) { display(text, 0); }
    public static void showFormatToast(int resId, int count) { display(ResourceUtil.getString(resId, count), 0); }
    /**
     * The type comes before the resource id here, the reverse of the (resId, typeOrIcon) forms;
     * the remaining arguments fill the resource's format.
     */
    public static void showFormatted(int type, int resId, Object... args) { display(ResourceUtil.getString(resId, args), type); }
    public static void showIcon(CharSequence text, int typeOrIcon) { display(text, typeOrIcon); }
    public static Toast showIconToast(CharSequence text, int typeOrIcon) { return display(text, typeOrIcon); }
    public static void showIconToast(int resId, int typeOrIcon) { display(ResourceUtil.getString(resId), typeOrIcon); }
    public static void showInfo(int resId) { display(ResourceUtil.getString(resId), 0); }
    public static void showInfoToast(CharSequence text, int typeOrIcon) { display(text, typeOrIcon); }
    /**
     * showLog is a debug form like showDebug: the text is always logged and shown only with debug
     * toasts on.
     */
    public static void showLog(CharSequence text, int typeOrIcon) { debugDisplay(text, typeOrIcon); }
    /**
     * Passes 0 like the other one-argument forms, so the toast is short and plain.
     */
    public static void showLongToast(CharSequence text) { display(text, 0); }
    public static void showMessage(CharSequence text) { display(text, 0); }
    public static void showMessage(int resId) { display(ResourceUtil.getString(resId), 0); }
    public static void showMessage(int resId, int typeOrIcon) { display(ResourceUtil.getString(resId), typeOrIcon); }
    /**
     * Called with only two ints, Java picks showMessage(int resId, int typeOrIcon), because a
     * fixed-arity method is chosen before a varargs one; the type-first order applies only when
     * format arguments follow.
     */
    public static void showMessage(int type, int resId, Object... args) { display(ResourceUtil.getString(resId, args), type); }
    public static void showMessageRes(int resId, int typeOrIcon) { display(ResourceUtil.getString(resId), typeOrIcon); }
    public static void showPlainToast(CharSequence text) { display(text, 0); }
    public static void showRes(int resId) { display(ResourceUtil.getString(resId), 0); }
    public static void showRes(int resId, int typeOrIcon) { display(ResourceUtil.getString(resId), typeOrIcon); }
    public static void showResDuration(int resId, int typeOrIcon) { display(ResourceUtil.getString(resId), typeOrIcon); }
    public static void showResId(int resId) { display(ResourceUtil.getString(resId), 0); }
    public static void showResShort(int resId) { display(ResourceUtil.getString(resId), 0); }
    public static void showResText(int resId, int typeOrIcon) { display(ResourceUtil.getString(resId), typeOrIcon); }
    public static void showResToast(int resId) { display(ResourceUtil.getString(resId), 0); }
    public static void showResToast(int resId, int typeOrIcon) { display(ResourceUtil.getString(resId), typeOrIcon); }
    public static void showResToastWithType(int resId, int typeOrIcon) { display(ResourceUtil.getString(resId), typeOrIcon); }
    public static void showResWithIcon(int resId, int typeOrIcon) { display(ResourceUtil.getString(resId), typeOrIcon); }
    public static void showResource(int resId) { display(ResourceUtil.getString(resId), 0); }
    public static void showResource(int resId, int typeOrIcon) { display(ResourceUtil.getString(resId), typeOrIcon); }
    public static void showShort(int resId) { display(ResourceUtil.getString(resId), 0); }
    public static void showShortToast(CharSequence text) { display(text, 0); }
    public static void showShortToast(int resId) { display(ResourceUtil.getString(resId), 0); }
    public static void showSimpleToast(int resId) { display(ResourceUtil.getString(resId), 0); }
    public static void showSimpleToastText(CharSequence text) { display(text, 0); }
    public static void showStringToast(CharSequence text, int typeOrIcon) { display(text, typeOrIcon); }
    public static void showSuccess(CharSequence text) { display(text, 0); }
    public static void showSuccess(int resId) { display(ResourceUtil.getString(resId), 0); }
    public static void showSuccessToast(int resId) { display(ResourceUtil.getString(resId), 0); }
    public static void showText(CharSequence text) { display(text, 0); }
    public static void showText(CharSequence text, int typeOrIcon) { display(text, typeOrIcon); }
    public static void showText(int resId) { display(ResourceUtil.getString(resId), 0); }
    public static void showTextRes(int resId) { display(ResourceUtil.getString(resId), 0); }
    public static void showTextRes(int resId, int typeOrIcon) { display(ResourceUtil.getString(resId), typeOrIcon); }
    public static void showTextResWithDuration(int resId, int typeOrIcon) { display(ResourceUtil.getString(resId), typeOrIcon); }
    public static void showTextResWithType(int resId, int typeOrIcon) { display(ResourceUtil.getString(resId), typeOrIcon); }
    public static void showTextToast(CharSequence text) { display(text, 0); }
    public static void showTextToast(CharSequence text, int typeOrIcon) { display(text, typeOrIcon); }
    public static void showTextWithDuration(CharSequence text, int typeOrIcon) { display(text, typeOrIcon); }
    public static void showTextWithIcon(CharSequence text, int typeOrIcon) { display(text, typeOrIcon); }
    public static void showTextWithType(CharSequence text, int typeOrIcon) { display(text, typeOrIcon); }
    public static void showTip(int resId) { display(ResourceUtil.getString(resId), 0); }
    public static void showTip(int resId, int typeOrIcon) { display(ResourceUtil.getString(resId), typeOrIcon); }
    public static void showToast(CharSequence text) { display(text, 0); }
    public static void showToast(CharSequence text, int typeOrIcon) { display(text, typeOrIcon); }
    public static void showToast(int resId) { display(ResourceUtil.getString(resId), 0); }
    public static void showToast(int resId, int typeOrIcon) { display(ResourceUtil.getString(resId), typeOrIcon); }
    /**
     * As with showMessage, two ints alone bind to showToast(int resId, int typeOrIcon), not to
     * this type-first form.
     */
    public static void showToast(int type, int resId, Object... args) { display(ResourceUtil.getString(resId, args), type); }
    public static void showToastById(int resId) { display(ResourceUtil.getString(resId), 0); }
    public static void showToastById(int resId, int typeOrIcon) { display(ResourceUtil.getString(resId), typeOrIcon); }
    public static void showToastByText(CharSequence text, int typeOrIcon) { display(text, typeOrIcon); }
    public static void showToastFormatted(int type, int resId, Object... args) { display(ResourceUtil.getString(resId, args), type); }
    public static void showToastIcon(CharSequence text, int typeOrIcon) { display(text, typeOrIcon); }
    /**
     * The length still comes from typeOrIcon as in every other form: only 1 gives a long toast.
     */
    public static void showToastLong(CharSequence text, int typeOrIcon) { display(text, typeOrIcon); }
    public static void showToastMessage(CharSequence text) { display(text, 0); }
    public static void showToastMsg(CharSequence text, int typeOrIcon) { display(text, typeOrIcon); }
    public static void showToastRes(int resId) { display(ResourceUtil.getString(resId), 0); }
    public static void showToastRes(int resId, int typeOrIcon) { display(ResourceUtil.getString(resId), typeOrIcon); }
    public static void showToastResDuration(int resId, int typeOrIcon) { display(ResourceUtil.getString(resId), typeOrIcon); }
    public static void showToastResId(int resId, int typeOrIcon) { display(ResourceUtil.getString(resId), typeOrIcon); }
    public static void showToastResource(int resId) { display(ResourceUtil.getString(resId), 0); }
    public static void showToastResource(int resId, int typeOrIcon) { display(ResourceUtil.getString(resId), typeOrIcon); }
    public static void showToastString(CharSequence text) { display(text, 0); }
    public static void showToastText(CharSequence text) { display(text, 0); }
    public static void showToastText(CharSequence text, int typeOrIcon) { display(text, typeOrIcon); }
    public static void showToastWithDuration(CharSequence text, int typeOrIcon) { display(text, typeOrIcon); }
    public static void showToastWithDuration(int resId, int typeOrIcon) { display(ResourceUtil.getString(resId), typeOrIcon); }
    public static void showToastWithIcon(CharSequence text, int typeOrIcon) { display(text, typeOrIcon); }
    public static void showToastWithType(int resId, int typeOrIcon) { display(ResourceUtil.getString(resId), typeOrIcon); }
    /**
     * showTypeResToast and showTyped take the type first and the resource id second.
     */
    public static void showTypeResToast(int type, int resId) { display(ResourceUtil.getString(resId), type); }
    public static void showTyped(int type, int resId) { display(ResourceUtil.getString(resId), type); }
    public static void showTypedText(int resId, int typeOrIcon) { display(ResourceUtil.getString(resId), typeOrIcon); }
    public static void showTypedToast(int resId, int typeOrIcon) { display(ResourceUtil.getString(resId), typeOrIcon); }
    public static void showWarning(CharSequence text) { display(text, 0); }
    public static void showWarning(CharSequence text, int typeOrIcon) { display(text, typeOrIcon); }
    public static void showWarningToast(CharSequence text, int typeOrIcon) { display(text, typeOrIcon); }
    public static void showWithDuration(CharSequence text, int typeOrIcon) { display(text, typeOrIcon); }
    public static void showWithDuration(int resId, int typeOrIcon) { display(ResourceUtil.getString(resId), typeOrIcon); }
    public static void showWithIcon(CharSequence text, int typeOrIcon) { display(text, typeOrIcon); }
    public static void showWithType(CharSequence text, int typeOrIcon) { display(text, typeOrIcon); }
    public static void showWithType(int resId, int typeOrIcon) { display(ResourceUtil.getString(resId), typeOrIcon); }
    public static void toast(int resId) { display(ResourceUtil.getString(resId), 0); }

    public static void showTip(CharSequence text) { display(text, 0); }
    public static void showTip(CharSequence text, int typeOrIcon) { display(text, typeOrIcon); }
    public static void showInfo(CharSequence text) { display(text, 0); }
    public static void showSuccessToast(CharSequence text) { display(text, 0); }
    public static void showError(CharSequence text, int typeOrIcon) { display(text, typeOrIcon); }
    public static void showToastMessage(CharSequence text, int typeOrIcon) { display(text, typeOrIcon); }
    public static void showMessage(CharSequence text, int typeOrIcon) { display(text, typeOrIcon); }

    /**
     * The text goes to the log under the tag ToastUtil before the switch is checked, so it is
     * logged even when no toast shows.
     */
    private static void debugDisplay(CharSequence text, int typeOrIcon) {
        Logger.d("ToastUtil", text);
        if (sDebugToast) {
            display(text, typeOrIcon);
        }
    }

    /** Shows the toast; made at once on a thread with a looper (and returned), else on the main thread. */
    private static Toast display(final CharSequence text, final int typeOrIcon) {
        // The context is read from ResourceUtil on each call; while it is null, and for null text,
        // nothing is shown and null is returned.
        final Context context = ResourceUtil.appContext;
        if (context == null || text == null) {
            return null;
        }
        // Toast.makeText needs a Looper on the calling thread, so the toast is built here only
        // when one exists.
        if (Looper.myLooper() != null) {
            Toast toast = make(context, text, typeOrIcon);
            toast.show();
            return toast;
        }
        // Without a Looper the build is handed to ThreadUtil.post with the same context, text and
        // int, and the caller gets null because the toast does not exist yet.
        ThreadUtil.post(new Runnable() {
            @Override
            public void run() {
                make(context, text, typeOrIcon).show();
            }
        });
        return null;
    }

    private static Toast make(Context context, CharSequence text, int typeOrIcon) {
        // Resource ids carry a package byte in their top eight bits, so any value with those bits
        // set is taken as a drawable. For example, 0x7f020001 >>> 24 is 0x7f and gives an icon,
        // while 1 >>> 24 is 0 and gives a duration. A negative int also counts as an icon because
        // the shift is unsigned.
        boolean icon = (typeOrIcon >>> 24) != 0;
        // Long only for exactly 1; an icon id is never 1, so icon toasts always show short.
        int duration = typeOrIcon == Toast.LENGTH_LONG ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        Toast toast = Toast.makeText(context, text, duration);
        if (icon) {
            Drawable d = context.getResources().getDrawable(typeOrIcon, context.getTheme());
            // The layout stacks the image above a label with the same text and replaces the
            // toast's standard view.
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            ImageView image = new ImageView(context);
            image.setImageDrawable(d);
            TextView label = new TextView(context);
            label.setText(text);
            box.addView(image);
            box.addView(label);
            toast.setView(box);
            // Icon toasts sit in the screen center with no offset; plain toasts keep the
            // platform's position.
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        return toast;
    }
}
