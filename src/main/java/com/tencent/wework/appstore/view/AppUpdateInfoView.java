/*
 * Shows one version's update notes as a recycler item: a title, an expandable body, and
 * decorations that depend on the version. bindData fills everything from an AppVersionRecord and
 * wires the expand control. That control widens the record's line limit and binds again. Because
 * the limit is stored on the record itself, an expanded record stays expanded when it is bound
 * again later.
 */
package com.tencent.wework.appstore.view;

import com.tencent.wework.R;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.recyclerview.FrameLayoutForRecyclerItemView;

import unnamed.AppStoreProtos;
import unnamed.AppVersionRecord;
import unnamed.ResourceUtil;
import unnamed.ViewUtils;

public class AppUpdateInfoView extends FrameLayoutForRecyclerItemView {

    TextView titleView;
    TextView contentView;
    View expandView;
    View lineView;
    View colorView;
    View actionView;

    public AppUpdateInfoView(Context context) {
        super(context);
        init();
    }

    public AppUpdateInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AppUpdateInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init(){
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.ajb,this);
        this.titleView = this.findViewById(R.id.et_);
        this.contentView = this.findViewById(R.id.et6);
        this.expandView = this.findViewById(R.id.et9);
        this.lineView = this.findViewById(R.id.etc);
        this.colorView = this.findViewById(R.id.et7);
        this.actionView = this.findViewById(R.id.et4);
    }

    public void bindData(final AppVersionRecord info){
        // Returns early when the record or its update info is missing, leaving whatever the view
        // showed before.
        if(info == null || info.getUpdateInfo() == null)
            return;
        // The latest version hides the divider line and tints colorView. Older versions show the
        // line and leave colorView as it was.
        this.lineView.setVisibility(info.isLatest() ? View.GONE : View.VISIBLE);
        if(info.isLatest()){
            this.colorView.setBackgroundColor(ResourceUtil.getColor(R.color.x));
        } else {
            // The action view appears only when the app has more than one version; a versionList
            // of length 1, for example, hides it. For the latest record its visibility is left
            // unchanged.
            this.actionView.setVisibility(info.getAppData().versionList.length > 1 ? View.VISIBLE : View.GONE);
        }
        final AppStoreProtos.UpdateInfo updateInfo = info.getUpdateInfo();
        this.titleView.setText(updateInfo.title);
        this.contentView.setText(updateInfo.content);

        // Truncation follows info.maxLine, and the expand listener passed here does nothing.
        ViewUtils.bindExpandableText(this.contentView, this.expandView, info.maxLine, updateInfo.content, new ViewUtils.ExpandListener() {
            @Override
            public void onExpandChanged(boolean isExpand) {

            }
        });

        // 点击展开后不限制行数并重新绑定
        this.expandView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Raising the limit to Integer.MAX_VALUE and calling bindData again redraws the
                // full text.
                info.maxLine = Integer.MAX_VALUE;
                bindData(info);
            }
        });

    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        // The listener is attached only to the action view, never to this frame.
        if(this.actionView != null)
            this.actionView.setOnClickListener(listener);
    }

}
