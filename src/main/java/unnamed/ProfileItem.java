package unnamed;

/** One row of a profile page: its title and content and how the row shows them. */
public class ProfileItem {

    public int mItemId;
    public int mViewType;
    public String mTitle;
    public String mContent;
    public String mContentHint;
    /** The number a tap on the row calls, when it differs from the content shown. */
    public String mCallNumber;
    public boolean mHideTitle;
    public boolean mClickable;
    public boolean mDisabled;
    public boolean mShowAccessory;
    public boolean mShowArrow;
    public boolean mShowDivider;
    public boolean mDividerFullWidth;
    public boolean mShowButtonTwo;
    public boolean mHideRightIcon;

    public ProfileItem(String title, String content, boolean showAccessory, boolean showArrow) {
        mTitle = title;
        mContent = content;
        mShowAccessory = showAccessory;
        mShowArrow = showArrow;
    }
}
