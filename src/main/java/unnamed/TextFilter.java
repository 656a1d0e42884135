package unnamed;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Builds an input filter that keeps a text field within a number of characters; input that would
 * go over is cut to fit and the callback is told.
 */
public class TextFilter {
    /** Input was cut because the text would be too long. */
    public static final int REASON_TOO_LONG = 1;

    /** The callback under the filter's name. */
    public interface TextFilterCallback extends unnamed.TextFilterCallback {
    }

    private final unnamed.TextFilterCallback callback;
    private int maxLength = Integer.MAX_VALUE;

    private TextFilter(unnamed.TextFilterCallback callback) {
        this.callback = callback;
    }

    public static TextFilter create(unnamed.TextFilterCallback callback) {
        return new TextFilter(callback);
    }

    public TextFilter setMaxLength(int maxLength) {
        this.maxLength = maxLength;
        return this;
    }

    public TextFilter setMaxCount(int maxCount) {
        return setMaxLength(maxCount);
    }

    public InputFilter build() {
        final int max = maxLength;
        final unnamed.TextFilterCallback cb = callback;
        return new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                int keep = max - (dest.length() - (dend - dstart));
                if (keep >= end - start) {
                    return null;
                }
                if (cb != null) {
                    cb.onFilter(REASON_TOO_LONG);
                }
                if (keep <= 0) {
                    return "";
                }
                int cut = start + keep;
                if (Character.isHighSurrogate(source.charAt(cut - 1))) {
                    cut--;
                    if (cut == start) {
                        return "";
                    }
                }
                return source.subSequence(start, cut);
            }
        };
    }
}
