/*
 * Shows a customer's archived follower tags as a vertical list of cards. The relation info arrives
 * in a Parcelable Param that carries it as a protobuf message. initView starts a lookup of the
 * followers by id, then renders the cards at once with empty names. When the lookup returns, the
 * names are filled in and the cards are rendered again on the UI thread. Names sit in displayNames
 * in the order of the tags that have a positive followVid, which is the same filter and order the
 * renderer uses, so name i belongs to card i.
 */
package com.tencent.wework.contact.controller;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.tencent.wework.common.controller.CommonActivity;
import com.tencent.wework.customerservice.views.CustomerHistoryMarkView;
import com.tencent.wework.foundation.callback.IGetUserByIdCallback;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.WwCustomer;

import java.util.ArrayList;
import java.util.List;

import unnamed.ContactUtil;
import unnamed.DateFormatter;
import unnamed.Logger;
import unnamed.ProtobufUtil;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ThreadUtil;

/** 跟进人历史 */
public class CustomerHistoryActivity extends CommonActivity {
    
    /**
     * Carries the relation info into the activity. writeToParcel and the Parcel constructor must
     * stay symmetric, because both go through ProtobufUtil with the same message type.
     */
    public static class Param implements Parcelable {
        
        public WwCustomer.CustomerRelationInfo relationInfo;
        
        public Param() {
        }
        
        public static final Parcelable.Creator<Param> CREATOR = new Parcelable.Creator<CustomerHistoryActivity.Param>() {
            
            @Override
            public Param createFromParcel(Parcel source) {
                return new Param(source);
            }
            
            @Override
            public Param[] newArray(int size) {
                return new Param[size];
            }
        };
        
        protected Param(Parcel in) {
            this.relationInfo = ProtobufUtil
                    .readMessage(in, WwCustomer.CustomerRelationInfo.class);
        }
        
        @Override
        public int describeContents() {
            return 0;
        }
        
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            ProtobufUtil.writeMessage(dest, this.relationInfo);
        }
    }
    
    private Param param;
    private ViewGroup tagContainer;
    
    private ArrayList<String> displayNames;
    
    /**
     * Returns true, and logs, when the relation info, the archive list, or its items are null, or
     * when the items array is empty.
     */
    private boolean isDataEmpty() {
        if (this.param.relationInfo != null && this.param.relationInfo.archiveTagList != null
                && this.param.relationInfo.archiveTagList.items != null
                && this.param.relationInfo.archiveTagList.items.length != 0) {
            return false;
        }
        
        Logger.e(TAG, "data error");
        return true;
    }
    
    /**
     * Collects the followVid of each tag, skipping null tags and non-positive ids. When no ids
     * remain, no request is made and displayNames is left as it was.
     */
    private void getUserVals() {
        
        if (isDataEmpty()) {
            return;
        }
        
        final int length = this.param.relationInfo.archiveTagList.items.length;
        List<Long> followVidList = new ArrayList<Long>();
        for (int i = 0; i < length; ++ i) {
            if (this.param.relationInfo.archiveTagList.items[i] == null) {
                continue;
            }
            if (this.param.relationInfo.archiveTagList.items[i].followVid <= 0L) {
                continue;
            }
            followVidList.add(this.param.relationInfo.archiveTagList.items[i].followVid);
        }
        
        if (followVidList.size() == 0) {
            return;
        }
        
        // The old names are cleared before the request, so the renderer shows "" until the new
        // names arrive.
        this.displayNames.clear();
        //获取跟进人
        long[] vids = new long[followVidList.size()];
        for (int i = 0; i < followVidList.size(); ++ i) {
            vids[i] = followVidList.get(i);
        }
        ContactUtil.getUserByIdWithScene(vids, 4, 0L, new IGetUserByIdCallback() {
            
            @Override
            public void onResult(int errorCode, User[] users) {
                // A failed lookup or an empty result is only logged, and the cards keep their
                // empty names.
                if (errorCode != 0) {
                    Logger.trace(TAG, "getUserByIdWithScene errorCode: ", errorCode);
                    return;
                }
                
                if (users == null || users.length == 0) {
                    Logger.trace(TAG, "getUserByIdWithScene users is null ");
                    return;
                }
                
                // One name per requested id, in the order of the ids (the tags' order): "" for an
                // id that no returned user has.
                for (long vid : vids) {
                    String name = "";
                    for (User user : users) {
                        if (user != null && user.getRemoteId() == vid) {
                            name = user.getDisplayName();
                        }
                    }
                    // When several returned users share the id, the last match wins.
                    CustomerHistoryActivity.this.displayNames.add(name);
                }
                
                // The callback is not assumed to be on the UI thread, so re-rendering is posted to
                // it.
                ThreadUtil.runOnUiThread(new Runnable() {
                    
                    @Override
                    public void run() {
                        CustomerHistoryActivity.this.renderArchiveTags();
                    }
                });
            }
        });
    }
    
    private void renderArchiveTags() {
        
        if (isDataEmpty()) {
            return;
        }
        
        // The container is cleared first, so the second render after the name lookup replaces the
        // cards instead of adding more.
        this.tagContainer.removeAllViews();
        
        int index = 0;
        for (WwCustomer.CustomerTagInfo tagInfo : this.param.relationInfo.archiveTagList.items) {
            if (tagInfo == null) {
                continue;
            }
            if (tagInfo.followVid <= 0L) {
                continue;
            }
            
            CustomerHistoryMarkView markView = new CustomerHistoryMarkView(this);
            
            String corpRemark = StringUtil.bytesToString(tagInfo.customerRemark);
            //客户描述
            String customerDesc = StringUtil.bytesToString(tagInfo.customerDesc);
            String wxRemark = StringUtil.bytesToString(tagInfo.remarkUrl);
            ArrayList<String> wxPhone = new ArrayList<String>();
            // Null or empty phone entries are dropped rather than shown as blanks.
            if (tagInfo.mobiles != null && tagInfo.mobiles.length > 0) {
                for (byte[] mobileBytes : tagInfo.mobiles) {
                    if (mobileBytes == null || mobileBytes.length == 0) {
                        continue;
                    }
                    wxPhone.add(StringUtil.bytesToString(mobileBytes));
                }
            }
            
            markView.setMarkInfo(corpRemark,
                    wxPhone,
                    customerDesc,
                    wxRemark,
                    "", true);
            markView.setBackground(ResourceUtil.getDrawable(2131231795));
            // tagTime is in seconds. It is cast to long before multiplying so the product does not
            // overflow int. For example 1,700,000,000 × 1000 exceeds the int range but fits in a
            // long.
            final String tag = DateFormatter.format("yyyy-MM-dd", ((long) tagInfo.tagTime) * 1000L);
            // Names are matched to tags by position. Before the names arrive, or when the lookup
            // fails, the cards show "".
            final String user = index < this.displayNames.size() ? this.displayNames.get(index)
                    : "";
            markView.setTitleAndValue(tag, user);
            
            this.tagContainer.addView(markView);
            
            // Because the container was just cleared and index counts only the cards added, the
            // child at index is the card added on the line above. The cast assumes the container
            // is a LinearLayout.
            final View v = this.tagContainer.getChildAt(index);
            final ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
            if (v != null && layoutParams != null) {
                ((LinearLayout.LayoutParams) layoutParams).bottomMargin = ResourceUtil.dp2px(10.0F);
                v.setLayoutParams(layoutParams);
            }
            ++ index;
        }
    }
    
    private void initTopBar() {
        getTopBar().setButton(1, 2131236417, 0);
        getTopBar().setButton(2, 0, 2131824840);
    }
    
    @Override
    public int baseContentLayout() {
        return 2131493975;
    }
    
    @Override
    public void bindView() {
        super.bindView();
        this.tagContainer = (ViewGroup) findViewById(2131298446);
    }
    
    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        
        // The param and the name list must exist before initView runs, because both the lookup and
        // the renderer read them.
        this.param = (Param) getParam();
        this.displayNames = new ArrayList<String>();
    }
    
    @Override
    public void initView() {
        super.initView();
        
        initTopBar();
        
        // The lookup is started first and the cards are drawn right away with empty names. The
        // callback redraws them once the names are known.
        getUserVals();
        renderArchiveTags();
    }
    
    @Override
    public String logTag() {
        return "CustomerHistoryActivity";
    }
}
