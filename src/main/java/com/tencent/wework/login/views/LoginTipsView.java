/*
 * Relative-layout row with two entrances: a login entrance carrying an icon, tip text and unread
 * red point, and a to-do entrance carrying a count text and its own red point, separated by a
 * divider. updateTips reads the current LoginSessionInfo to show or hide the login entrance and
 * its unread count, then picks the tip text. setToDoEntranceShow toggles the to-do entrance
 * through the same tip logic. The shared loginRequired flag and the visibility of both entrances
 * decide the divider state and the margins that adjustMargins applies afterwards.
 */
package com.tencent.wework.login.views;

import com.tencent.wework.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.RedPoint;
import com.tencent.wework.setting.api.ISetting;

import unnamed.LoginSessionHolder;
import unnamed.LoginSessionInfo;
import unnamed.ResourceUtil;
import unnamed.ViewUtils;

public class LoginTipsView extends RelativeLayout {

    protected ImageView leftIcon = null;
    protected RedPoint loginRedPoint = null;
    protected ImageView noticeIcon = null;
    protected TextView mTextView = null;
    private Context mContext = null;

    /**
     * Kept across calls. applyEntranceState stores it, and updateVisibility passes it back in, so
     * it persists until a later call changes it.
     */
    private boolean loginRequired = false;

    private View loginEntrance = null;
    private View toDoEntrance = null;
    private ConfigurableTextView toDoNoticeText = null;
    private TextView entranceLeftText;
    private RedPoint toDoEntranceRedPoint = null;
    private View divider;

    public LoginTipsView(Context context) {
        this(context, null);
    }

    public LoginTipsView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public LoginTipsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;

        initView();
    }

    public void initView() {
        // Inflates the row layout into this view, then sizes the row with AbsListView params at
        // full width and a fixed dimension-resource height.
        inflate(mContext, 2131494800, this);
        int h = ResourceUtil.getDimensionPixelSize(2131166454);
        this.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, h));

        loginEntrance = this.findViewById(R.id.login_entrance_view);
        leftIcon = (ImageView) this.findViewById(R.id.left_ico);
        noticeIcon = (ImageView) this.findViewById(R.id.notice_icon);
        loginRedPoint = (RedPoint) this.findViewById(R.id.login_red_point);

        mTextView = (TextView) this.findViewById(R.id.text);

        toDoEntrance = this.findViewById(R.id.todo_entrance_view);
        entranceLeftText = (TextView) this.findViewById(R.id.entrance_left);
        divider = this.findViewById(R.id.right_divider);
        toDoNoticeText = (ConfigurableTextView) this.findViewById(R.id.toDo_text);
        toDoEntranceRedPoint = (RedPoint) this.findViewById(R.id.toDo_notice);
        // Starts with the login entrance hidden. The divider then follows the to-do entrance's
        // visibility.
        setLoginVisible(false);
    }

    /**
     * showAsRead is forwarded as the isPhoneLogin flag. When hiding, the divider is forced GONE
     * after updateVisibility has run.
     */
    public void setToDoEntranceShow(boolean isShow, String orderCount, int unreadCount, boolean showAsRead, int pcLoginStatus, int unRequsetAccessToInfoWx) {
        if (isShow) {
            updateVisibility(true, showAsRead, pcLoginStatus, unRequsetAccessToInfoWx);
            toDoNoticeText.setText(orderCount);
            setToDoEntranceNoticeRedVisible(unreadCount);
        } else {
            updateVisibility(false, showAsRead, pcLoginStatus, unRequsetAccessToInfoWx);
            divider.setVisibility(View.GONE);
        }
    }

    public void setDefaultOnLickListener(OnClickListener l) {
        loginEntrance.setOnClickListener(l);
    }

    public void setToDoEntranceClickListener(OnClickListener l) {
        toDoEntrance.setOnClickListener(l);
    }

    /**
     * The PC branch changes only the background and keeps any existing text. The other branch
     * clears the text.
     */
    public void setEntranceLeft(boolean isPcLogin, String remoteModel) {
        if (isPcLogin) {
            entranceLeftText.setBackgroundResource(2131231458);
        } else {
            entranceLeftText.setText("");
            entranceLeftText.setBackgroundResource(2131236345);
        }
    }

    /**
     * Null hides the text view. Any non-null string, the empty one included, shows it.
     */
    public void setTipMsg(String tipstr) {
        if (tipstr == null) {
            mTextView.setVisibility(View.GONE);
        } else {
            mTextView.setText(tipstr);
            mTextView.setVisibility(View.VISIBLE);
        }
    }

    public void setToDoEntranceNoticeRedVisible(int unreadCount) {
        toDoEntranceRedPoint.setUnreadNumber(unreadCount);
    }

    public void setRightIco(Drawable drawable) {
    }


    /**
     * The session counts as enabled only if the setting does not disable other-corp sessions and
     * the session info reports login enabled. When it is disabled, the red point is hidden and its
     * count is treated as 0.
     */
    private void updateFromStatus(LoginSessionInfo loginSessionInfo) {
        if (loginSessionInfo == null) {
            return;
        }

        boolean sessionEnabled = !ISetting.get().isOtherCorpSessionDisable() && loginSessionInfo.isLoginEnabled();

        setLoginVisible(sessionEnabled);

        int unreadCount;
        boolean visible;
        if (sessionEnabled) {
            unreadCount = loginSessionInfo.getUnreadCount();
            visible = unreadCount != 0;
        } else {
            unreadCount = 0;
            visible = false;
        }

        // Writes the count only when setViewVisible returns true.
        if (ViewUtils.setViewVisible(loginRedPoint, visible)) {
            loginRedPoint.setUnreadNumber(unreadCount);
        }
    }

    /**
     * Returns early until initView has found all three views. The divider tracks the to-do
     * entrance, not isShow.
     */
    private void setLoginVisible(boolean isShow) {
        if (toDoEntrance == null || loginEntrance == null || divider == null) {
            return;
        }

        boolean bShowDivide = toDoEntrance.getVisibility() == View.VISIBLE;
        loginEntrance.setVisibility(isShow ? View.VISIBLE : View.GONE);
        divider.setVisibility(bShowDivide ? View.VISIBLE : View.GONE);
    }

    /**
     * The divider value set here is overwritten by applyEntranceState. adjustMargins runs last so
     * that it sees the final visibilities.
     */
    private void updateVisibility(boolean isShowEntrance, boolean isPhoneLogin, int pcLoginStatus, int unRequsetAccessToInfoWx) {
        boolean isLoginViewWillVisibility = loginEntrance.getVisibility() == View.VISIBLE && isPhoneLogin;
        toDoEntrance.setVisibility(isShowEntrance ? View.VISIBLE : View.GONE);
        divider.setVisibility(isLoginViewWillVisibility ? View.VISIBLE : View.GONE);

        applyEntranceState(isShowEntrance, isPhoneLogin, this.loginRequired, pcLoginStatus, unRequsetAccessToInfoWx);

        adjustMargins();
    }

    /**
     * Chooses the tip text from unRequsetAccessToInfoWx. Above 1 it uses a fixed string. At
     * exactly 1 it picks a string by pcLoginStatus and isShowEntrance and formats it into a
     * template. At 0 or below it falls back to the default text. The returned image id is 0 in
     * that last case. For example, a value of 1 with pcLoginStatus 131075 and the entrance shown
     * returns 2131236438 and stores loginRequired as false.
     */
    private int applyEntranceState(boolean isShowEntrance, boolean isPhoneLogin, boolean loginRequired, int pcLoginStatus, int unRequsetAccessToInfoWx) {
        divider.setVisibility(isPhoneLogin && isShowEntrance ? View.VISIBLE : View.GONE);

        int imageResId = 0;
        String tipText = null;

        if (unRequsetAccessToInfoWx > 1) {
            tipText = ResourceUtil.getString(2131830426);
            imageResId = 2131236448;
        } else if (unRequsetAccessToInfoWx == 1) {
            String entranceText;
            if (pcLoginStatus == 65538) {
                entranceText = ResourceUtil.getString(isShowEntrance ? 2131833079 : 2131829474);
                imageResId = 2131236448;
            } else if (pcLoginStatus == 131075) {
                imageResId = 2131236438;
                entranceText = ResourceUtil.getString(isShowEntrance ? 2131833078 : 2131829049);
                loginRequired = false;
            } else {
                imageResId = 2131236448;
                entranceText = ResourceUtil.getString(isShowEntrance ? 2131833080 : 2131830835);
            }

            tipText = ResourceUtil.getString(2131829351, entranceText);
        }

        this.loginRequired = loginRequired;

        // This is the divider's final state for the call: visible only when the entrance is shown
        // and loginEntrance passes isViewValid.
        ViewUtils.setViewVisible(divider, isShowEntrance && ViewUtils.isViewValid(loginEntrance));
        leftIcon.setImageResource(2131235382);
        mTextView.setText(tipText != null ? tipText : ResourceUtil.getString(2131830794));

        return imageResId;
    }

    private void adjustMargins() {
        // Clears any earlier width cap first, so the 88dp cap below applies only while both
        // entrances are visible.
        if (ViewUtils.isViewValid(mTextView))
            mTextView.setMaxWidth(Integer.MAX_VALUE);

        LayoutParams params;

        int textMarginRight = ResourceUtil.dp(15);

        // Three layouts are handled: both entrances, login only, and to-do only. With both
        // visible, the left icon gets 20dp and 2dp margins. With login only, its right margin
        // widens to 15dp. With neither visible, nothing changes and margins from an earlier call
        // stay.
        if (loginEntrance.getVisibility() == View.VISIBLE && toDoEntrance.getVisibility() == View.VISIBLE) {
            params = (LayoutParams) leftIcon.getLayoutParams();
            params.leftMargin = ResourceUtil.dp(20);
            params.rightMargin = ResourceUtil.dp(2);
            leftIcon.setLayoutParams(params);

            params = (LayoutParams) entranceLeftText.getLayoutParams();
            params.leftMargin = ResourceUtil.dp(20);
            params.rightMargin = ResourceUtil.dp(2);
            entranceLeftText.setLayoutParams(params);

            if (noticeIcon.getVisibility() == View.VISIBLE) {
                params = (LayoutParams) noticeIcon.getLayoutParams();
                params.leftMargin = ResourceUtil.dp(1);
                params.rightMargin = ResourceUtil.dp(2);
                noticeIcon.setLayoutParams(params);
            }

            if (ViewUtils.isViewValid(mTextView) && ViewUtils.isViewValid(loginRedPoint)) {
                int maxWidth = ResourceUtil.dp(88);
                mTextView.setMaxWidth(maxWidth);
            }

        } else if (loginEntrance.getVisibility() == View.VISIBLE) {

            params = (LayoutParams) leftIcon.getLayoutParams();
            params.leftMargin = ResourceUtil.dp(20);
            params.rightMargin = textMarginRight;
            leftIcon.setLayoutParams(params);

            if (noticeIcon.getVisibility() == View.VISIBLE) {
                params = (LayoutParams) noticeIcon.getLayoutParams();
                params.leftMargin = ResourceUtil.dp(9);
                params.rightMargin = ResourceUtil.dp(14);
                noticeIcon.setLayoutParams(params);
            }

        } else if (toDoEntrance.getVisibility() == View.VISIBLE) {

            params = (LayoutParams) entranceLeftText.getLayoutParams();
            params.leftMargin = ResourceUtil.dp(20);
            params.rightMargin = textMarginRight;
            entranceLeftText.setLayoutParams(params);

        }
    }

    public int updateTips(boolean isPhoneLogin, int unRequsetAccessToInfoWx, int pcLoginStatus, boolean loginRequired, boolean bWithDividerLine) {
        // Reads the shared session holder on every call, so the login entrance reflects the
        // session state at call time.
        LoginSessionInfo loginSessionInfo = LoginSessionHolder.get().getSessionInfo();
        updateFromStatus(loginSessionInfo);

        adjustMargins();

        // bWithDividerLine acts as isShowEntrance here. The to-do entrance's own visibility is not
        // changed, and the margins were computed before this step.
        return applyEntranceState(bWithDividerLine, isPhoneLogin, loginRequired, pcLoginStatus, unRequsetAccessToInfoWx);
    }

}
