/*
 * Builds a list footer from common_index_listview_footer using two ViewStubs. The constructor runs
 * initLayout, bindView, initData and initView in that order: the stubs exist only after the
 * inflation, and initView inflates the loading stub at once and binds its more text, arrow,
 * indicator and progress views, with progress hidden. The footer stub is inflated lazily on the
 * first showFooter(true), and its left and right views are looked up then.
 */
package com.tencent.wework.contact.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wework.R;

import unnamed.ViewUtils;

public class CommonListFooterItemView extends RelativeLayout {
    private ViewStub loadingStub = null;
    private TextView moreTextView = null;
    private View progressView = null;
    private android.widget.ImageView arrowIcon = null;
    private android.widget.ImageView indicatorIcon = null;
    private View loadingView = null;
    private ViewStub footerStub = null;
    private View footerLeftView = null;
    private View footerRightView = null;
    private View mFooterView = null;

    public CommonListFooterItemView(Context context) {
        super(context);
        // The order matters: bindView can find the stubs only after initLayout inflates them, and
        // initView needs loadingStub from bindView.
        initLayout(LayoutInflater.from(context));
        bindView();
        initData(context, null);
        initView();
    }

    public void setFooterVisibility(boolean isLeftVisible, boolean isRightVisible) {
        // INVISIBLE rather than GONE keeps each side's space, so the other side does not shift.
        ViewUtils.setVisibility(this.footerLeftView, isLeftVisible ? View.VISIBLE : View.INVISIBLE);
        ViewUtils.setVisibility(this.footerRightView, isRightVisible ? View.VISIBLE : View.INVISIBLE);
    }


    public void bindView() {
        loadingStub = (ViewStub) findViewById(2131304041);
        footerStub = (ViewStub) findViewById(2131304042);
    }

    public void showFooter(boolean isShow) {
        // Hiding a footer that was never shown returns without inflating the stub.
        if (!isShow && mFooterView == null) {
            return;
        }

        if (mFooterView == null) {
            // A ViewStub can be inflated only once, so the inflated view is cached in mFooterView
            // and reused.
            mFooterView = footerStub.inflate();
        }
        mFooterView.setVisibility(isShow ? VISIBLE : GONE);
        // The left and right views are looked up again on every call, including calls that hide
        // the footer.
        footerLeftView = mFooterView.findViewById(2131297947);
        footerRightView = mFooterView.findViewById(2131297946);
    }

    public View getFooterView() {
        return mFooterView;
    }

    public TextView getmMoreTextTv() {
        return moreTextView;
    }

    public void initData(Context context, AttributeSet attrs) {
    }

    public View initLayout(LayoutInflater layoutInflater) {
        layoutInflater.inflate(R.layout.common_index_listview_footer, this);
        // AbsListView.LayoutParams lets this view be placed as a row inside a list view; the
        // method returns null rather than the inflated view.
        setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.WRAP_CONTENT, AbsListView.LayoutParams.WRAP_CONTENT));
        return null;
    }

    public void initView() {
        // The loading stub is inflated here, during construction.
        loadingView = loadingStub.inflate();

        moreTextView = (TextView) loadingView.findViewById(2131301921);
        arrowIcon = (ImageView) loadingView.findViewById(2131303384);
        indicatorIcon = (ImageView) loadingView.findViewById(2131300493);
        progressView = loadingView.findViewById(2131303383);

        progressView.setVisibility(GONE);
    }

    public void setArrowVisible(boolean isShow) {
        arrowIcon.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setProgressVisible(boolean isShow) {
        progressView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void setIndicatorDrawable(int res) {
        indicatorIcon.setImageResource(res);
    }

    public void setMoreText(CharSequence text) {
        moreTextView.setText(text);
        // After inflation, ViewStub.setVisibility applies to the view the stub inflated, so null
        // text hides the loading area and any other text shows it.
        if (text == null) {
            loadingStub.setVisibility(View.GONE);
        } else {
            loadingStub.setVisibility(View.VISIBLE);
        }
    }
}
