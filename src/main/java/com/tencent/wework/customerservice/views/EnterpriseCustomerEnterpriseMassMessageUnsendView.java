/*
 * A row showing a content text and up to three photo slots. It is built through the
 * BaseLinearLayout hooks: initLayout inflates the layout into this view, bindView looks up the
 * children, and initView sets the background. setPhotoImage pairs the slots with URLs in order and
 * hides any slot that has no URL.
 */
package com.tencent.wework.customerservice.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.tencent.wework.common.views.BaseLinearLayout;
import com.tencent.wework.common.views.PhotoImageView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

import unnamed.ResourceUtil;
import unnamed.ViewUtils;

public class EnterpriseCustomerEnterpriseMassMessageUnsendView extends BaseLinearLayout {
    private TextView contentText;
    private PhotoImageView photoOne;
    private PhotoImageView photoTwo;
    private PhotoImageView photoThree;

    public EnterpriseCustomerEnterpriseMassMessageUnsendView(Context context) {
        super(context);
    }

    public EnterpriseCustomerEnterpriseMassMessageUnsendView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void bindView() {
        super.bindView();
        this.contentText = (TextView) findViewById(2131299258);
        this.photoOne = (PhotoImageView) findViewById(2131299259);
        this.photoTwo = (PhotoImageView) findViewById(2131299260);
        this.photoThree = (PhotoImageView) findViewById(2131299261);
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        return inflater.inflate(2131494241, this);
    }

    @Override
    public void initView() {
        super.initView();
        setBackgroundResource(2131231825);
    }

    public void setContent(CharSequence content) {
        this.contentText.setText(content);
    }

    public void setPhotoImage(Collection<String> urlCollection) {
        // The slots and a copy of the URLs are consumed in step, so the caller's collection is not
        // drained. Each round takes one slot and one URL, and the loop ends when the slots run
        // out. This relies on pollFirst returning null once its collection is empty. For example,
        // two URLs fill photos one and two and hide photo three. With five URLs, only the first
        // three are used.
        Collection iterateContainer = new ArrayList();
        ArrayList photoList = new ArrayList(urlCollection);
        iterateContainer.add(this.photoOne);
        iterateContainer.add(this.photoTwo);
        iterateContainer.add(this.photoThree);
        while (true) {
            PhotoImageView photo = (PhotoImageView) ResourceUtil.pollFirst(iterateContainer);
            if (photo == null) {
                return;
            }
            String url = (String) ResourceUtil.pollFirst(photoList);
            // The URL is applied only when setVisible returns true for a non-null URL.
            if (ViewUtils.setVisible(photo, url != null)) {
                photo.setContact(url);
            }
        }
    }
}
