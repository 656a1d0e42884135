package unnamed;

import android.text.SpannableStringBuilder;

/** Texts built for the views of a screen. */
public class UiUtil {

    /** The text followed by a space and the icon. */
    public static SpannableStringBuilder buildTextWithIcon(String text, int iconRes) {
        SpannableStringBuilder builder = new SpannableStringBuilder(StringUtil.nullToEmpty(text));
        builder.append(' ');
        builder.append(StringUtil.iconText(iconRes, "ICON", 0));
        return builder;
    }
}
