package unnamed;

import com.tencent.wework.R;

/**
 * The attribute lists (styleables) that the message and setting views read from their layout
 * attributes, as StyleableAttrs holds them for the common views: the app's R.styleable list of
 * the view's name once the resources declare it; until then a list of the length the view reads,
 * whose entries match no attribute, so every value keeps its default.
 */
public final class AttrIds {

    public static final int[] messageItemTextView = of("MessageItemTextView", 3);
    public static final int[] simpleItemView = of("SimpleItemView", 13);
    public static final int[] FontSizeSettingView = of("FontSizeSettingView", 1);
    public static final int[] HScrollExpressionPanel = of("HScrollExpressionPanel", 1);
    public static final int[] IdentityCardRecognitionDisplayView = of("IdentityCardRecognitionDisplayView", 1);
    public static final int[] MaxWidthLayout = of("MaxWidthLayout", 1);
    public static final int[] SPAN_EDIT_TEXT = of("SpanEditText", 3);
    public static final int[] VoiceAnimComponetView = of("VoiceAnimComponetView", 1);
    public static final int[] bottomBarAttrs = of("MessageListItemViewBottomBar", 4);
    public static final int[] commonCardButton = of("CommonCardButton", 2);
    public static final int[] commonItemButton = of("CommonItemButton", 2);
    public static final int[] commonItemTextView = of("CommonItemTextView", 4);
    public static final int[] contentListViewAttrs = of("MessageListReferenceContentListView", 1);
    public static final int[] dayPickerView = of("DayPickerView", 0);
    public static final int[] expressionContentView = of("MessageListDynamicExpressionContentView", 1);
    public static final int[] referenceContentViewAttrs = of("MessageListReferenceContentView", 1);
    public static final int[] roundedFrameLayout = of("RoundedFrameLayout", 5);
    public static final int[] roundedLinearLayout = of("RoundedLinearLayout", 5);
    public static final int[] roundedRelativeLayout = of("RoundedRelativeLayout", 5);
    public static final int[] videoContentViewAttrs = of("MessageListVideoContentView", 2);

    private AttrIds() {
    }

    /** R.styleable.name if the resources declare it, else size entries matching nothing. */
    private static int[] of(String name, int size) {
        try {
            Object value = R.styleable.class.getField(name).get(null);
            if (value instanceof int[]) {
                return (int[]) value;
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            // Not declared (yet): fall through to the empty list.
        }
        return new int[size];
    }
}
