/*
 * Base frame for message rows. It inflates a shared layout holding an icon, a header title, a
 * description and a revoke mark, and nests a content layout chosen by the subclass inside it.
 * Subclasses supply getContentLayoutId and bindItem. setData stores the message, fills the shared
 * header, then calls bindItem for the content part. Subclasses look up their own views through
 * getContentView in their bindView.
 */
package com.tencent.wework.enterprise.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.common.views.PhotoImageView;

import unnamed.DataItemView;
import unnamed.ItemCallback;
import unnamed.ViewUtils;
import unnamed.ResourceUtil;
import unnamed.MessageBase;

public abstract class EnterpriseAppManagerMessageBaseItemView<T extends MessageBase> extends BaseLinearLayout
        implements DataItemView<T> {
    private View mContentView;
    /**
     * Stored and returned by the accessors below; defaults to 0 and is not otherwise read here.
     */
    private int mViewType = 0;
    private PhotoImageView iconView;
    private TextView titleView;
    private TextView descriptionView;
    private View revokeMarkView;
    private T data;

    public EnterpriseAppManagerMessageBaseItemView(Context context) {
        super(context);
    }

    @Override
    public void bindView() {
        super.bindView();
        iconView = (PhotoImageView) findViewById(2131299232);
        titleView = (TextView) findViewById(2131299233);
        descriptionView = (TextView) findViewById(2131299235);
        revokeMarkView = findViewById(2131299234);
    }

    @Override
    public void initView() {
        super.initView();

        setOrientation(VERTICAL);
        setBackgroundResource(2131231825);
        // 16dp of padding on all four sides, converted to pixels at runtime.
        setPadding(ResourceUtil.dipToPx(16f), ResourceUtil.dipToPx(16f), ResourceUtil.dipToPx(16f), ResourceUtil.dipToPx(16f));
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        View view = inflater.inflate(2131494226, this);

        // places the subclass's content layout inside the shared item frame
        mContentView = ViewUtils.inflateContent(this, 2131305295, 2131299231, getContentLayoutId());

        return view;
    }

    protected abstract int getContentLayoutId();

    protected final View getContentView() {
        return mContentView;
    }

    private void bindHeader(T data) {
        if (TextUtils.isEmpty(data.getIconUrl())) {
            // Without an icon URL, the loader gets an empty URL with the default resource, and the
            // message's own icon resource is then set over it.
            iconView.setImage("", 2131234483, null);
            iconView.setImageResource(data.getIconResource());
        } else {
            iconView.setImage(data.getIconUrl(), 2131234483, null);
        }

        titleView.setText(data.getHeaderTitle());
        descriptionView.setText(data.getDescription());
        // The mark is shown for revoked messages and hidden otherwise, so a rebound row does not
        // keep a stale mark.
        ViewUtils.setVisible(revokeMarkView, data.isRevoked());
    }

    protected abstract void bindItem(T data);

    public final int getViewType() {
        return mViewType;
    }

    public final void setViewType(int type) {
        mViewType = type;
    }

    @Override
    public void setCallback(ItemCallback<T> callback) {

    }

    @Override
    public ItemCallback<T> getCallback() {
        return null;
    }

    @Override
    public void setPosition(int pos) {

    }

    @Override
    public int getPostion() {
        return 0;
    }

    @Override
    public void setData(T data) {
        this.data = data;
        // A null message is stored but binds nothing, which leaves the previous content on screen.
        T item = getData();
        if (item != null) {
            bindHeader(item);
            bindItem(item);
        }
    }

    protected final T getData() {
        return data;
    }
}
