/*
 * Builds int arrays of attribute ids for custom views once, when the class is first initialized.
 * Each static field is set in declaration order through of(), which looks up a field named by the
 * given string on R.styleable by reflection. When that field is missing or not an int array, of()
 * returns a new array of the given length instead. Nothing here reads the arrays; views use them
 * when reading their layout attributes.
 */
package unnamed;

import com.tencent.wework.R;

/**
 * The attribute lists (styleables) that custom views read from their layout attributes. Each is
 * the app's R.styleable list of the view's name once the resources declare it; until then a list
 * of the length the view reads, whose entries match no attribute, so every value keeps its
 * default.
 */
public final class StyleableAttrs {

    /**
     * The lookup key is the string passed to of(), not the Java field name, so ATTRS resolves
     * through "TopBarView".
     */
    public static final int[] ATTRS = of("TopBarView", 0);
    public static final int[] BaseLinearLayout = of("BaseLinearLayout", 0);
    public static final int[] BottomButton = of("BottomButton", 0);
    public static final int[] COMMON_ITEM_VIEW_ATTRS = of("CommonItemView", 0);
    public static final int[] CONFIGURABLE_EDIT_TEXT = of("ConfigurableEditText", 0);
    /**
     * A size of 2 means that, without a declared CircleImageView list, this field is {0, 0}.
     */
    public static final int[] CircleImageView = of("CircleImageView", 2);
    public static final int[] CommenUploadId = of("CommenUploadId", 2);
    public static final int[] CommonApplySubTextView = of("CommonApplySubTextView", 5);
    public static final int[] CommonBottomActionBar = of("CommonBottomActionBar", 0);
    public static final int[] CommonEditTextItemView = of("CommonEditTextItemView", 0);
    public static final int[] CommonHorizontalScrollView = of("CommonHorizontalScrollView", 0);
    public static final int[] CommonMemberDisplayGridView = of("CommonMemberDisplayGridView", 0);
    public static final int[] EMPTY_VIEW_STUB = of("EmptyViewStub", 8);
    public static final int[] EXTENDED_EDIT_TEXT = of("ExtendedEditText", 4);
    public static final int[] EmptyView = of("EmptyView", 7);
    public static final int[] EnterpriseAppManagerListView = of("EnterpriseAppManagerListView", 0);
    public static final int[] EnterpriseAppManagerMessageDetailDescriptionView = of("EnterpriseAppManagerMessageDetailDescriptionView", 0);
    public static final int[] FriendsAddWithAvatarItem = of("FriendsAddWithAvatarItem", 5);
    public static final int[] HorizontalScrollPagerView = of("HorizontalScrollPagerView", 0);
    public static final int[] IMAGE_TINT_VIEW = of("ImageTintView", 6);
    public static final int[] INTERNATIONAL_PHONE_NUMBER_VIEW = of("InternationalPhoneNumberView", 1);
    public static final int[] MiddleEllipsizeTextView = of("MiddleEllipsizeTextView", 0);
    public static final int[] MoreApplicationItemView = of("MoreApplicationItemView", 0);
    public static final int[] NonFocusingScrollView = of("NonFocusingScrollView", 1);
    public static final int[] STEP_INDICATOR_VIEW = of("StepIndicatorView", 0);
    public static final int[] SUPER_LIST_VIEW = of("SuperListView", 0);
    public static final int[] ShapedImageView = of("ShapedImageView", 4);
    public static final int[] SimpleImageListView = of("SimpleImageListView", 0);
    public static final int[] SpecialCustomerServiceScrollView = of("SpecialCustomerServiceScrollView", 1);
    public static final int[] SplashScrollAnimationView = of("SplashScrollAnimationView", 0);
    public static final int[] StepGuideView = of("StepGuideView", 0);
    public static final int[] SwitchTab = of("SwitchTab", 0);
    public static final int[] TextViewsAutoNewLineGroup = of("TextViewsAutoNewLineGroup", 12);
    public static final int[] TokenInputView = of("TokenInputView", 7);
    public static final int[] TriangleTipsView = of("TriangleTipsView", 6);
    public static final int[] WWIconButton = of("WWIconButton", 1);
    public static final int[] WWLoadingView = of("WWLoadingView", 1);
    public static final int[] WWPullActionLayout = of("WWPullActionLayout", 1);
    /**
     * The string is looked up exactly as written, so a resource list must carry this same spelling
     * to be found.
     */
    public static final int[] calendarDisplayItem = of("CalendarDisplayItewView", 0);
    public static final int[] commonInputViewAttrs = of("CommonInputView", 3);
    public static final int[] commonListCheckBoxAttrs = of("CommonListCheckBox", 0);
    public static final int[] customerMenuItem = of("CustomerMenuItemView", 8);
    public static final int[] downloadProgressBarAttrs = of("DownloadProgressBar", 0);
    public static final int[] messageCommonStateViewAttrs = of("MessageCommonStateView", 0);
    public static final int[] ellipsizeHLinearLayoutAttrs = of("EllipsizeHLinearLayout", 0);
    public static final int[] friendsAddItem = of("FriendsAddItem", 5);
    public static final int[] horizontalScrollBarAttrs = of("SimpleHorizontalScrollBar", 0);
    public static final int[] layoutHelperAttrs = of("ViewGroupLayoutHelper", 0);
    public static final int[] maskedImageView = of("MaskedImageView", 4);
    public static final int[] waitingDotView = of("WaitingDotView", 8);

    /**
     * The private constructor keeps this a holder of constants that is never instantiated.
     */
    private StyleableAttrs() {
    }

    /** R.styleable.name if the resources declare it, else size entries matching nothing. */
    private static int[] of(String name, int size) {
        // The catch covers NoSuchFieldException and IllegalAccessException through
        // ReflectiveOperationException, and RuntimeExceptions such as SecurityException, so a
        // failed lookup never stops class initialization.
        try {
            // Passing null reads a static field; for a non-static field of that name, Field.get
            // throws NullPointerException, which is caught below.
            Object value = R.styleable.class.getField(name).get(null);
            // A field with the right name but another type, such as a plain int, fails this check
            // and falls through to the fallback.
            if (value instanceof int[]) {
                // The array R holds is returned without copying, so this constant and R.styleable
                // share one array.
                return (int[]) value;
            }
        } catch (ReflectiveOperationException | RuntimeException e) {
            // Not declared (yet): fall through to the empty list.
        }
        // Java fills the new array with zeros; a size of 0 gives an empty array, as for most
        // fields above.
        return new int[size];
    }
}
