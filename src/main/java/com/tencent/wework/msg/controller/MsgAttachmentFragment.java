/*
 * Shows a grid of attachment types and reports which one is tapped to a ChatSettingsListener.
 * setData copies the types and, once the adapter exists, pushes them to it together with the
 * conversation id; otherwise initView later hands the stored list to the adapter. Taps reach
 * onClick, which reads the type from the tapped item view.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.msg.views.MsgAttachmentGridView;
import com.tencent.wework.msg.views.MsgAttachmentItemView;

import java.util.ArrayList;
import java.util.List;

import unnamed.AttachmentGridAdapter;
import unnamed.AttachmentAdapter.AttachmentType;
import unnamed.AttachmentPanel.ChatSettingsListener;

public class MsgAttachmentFragment extends SuperFragment implements View.OnClickListener
{
    private AttachmentGridAdapter adapter;
    private MsgAttachmentGridView gridView;
    private long conversationId = 0;
    private ChatSettingsListener listener = null;

    private List<AttachmentType> mDataList;


    public void setListener(ChatSettingsListener listener)
    {
        this.listener = listener;
    }

    @Override
    public void bindView()
    {
        super.bindView();
        gridView = (MsgAttachmentGridView) getRootView().findViewById(2131296944);
    }

    @Override
    public void initData(Context context, AttributeSet attributeSet)
    {
        super.initData(context, attributeSet);
        adapter = new AttachmentGridAdapter(getContext());
    }

    @Override
    public View initLayout(LayoutInflater inflater)
    {
        return inflater.inflate(2131495246, null);
    }

    @Override
    public void initView()
    {
        super.initView();
        // Uses the adapter created in initData and the grid found in bindView, so both must have
        // run before this.
        adapter.setItemClickListener(this);
        adapter.setItems(mDataList);
        gridView.setAdapter(adapter);
    }

    @Override
    public void onClick(View v)
    {
        // Clicks from any other kind of view are ignored, and a tap with no listener set is
        // dropped.
        if (!(v instanceof MsgAttachmentItemView))
        {
            return;
        }
        MsgAttachmentItemView item = (MsgAttachmentItemView) v;
        int type = item.getAttachmentType();
        if (listener != null)
        {
            listener.onAttachmentClicked(type);
        }
    }


    /**
     * Only stored here; it reaches the adapter on the next setData call, so set it before the
     * data.
     */
    public void setConversationId(long conversationId)
    {
        this.conversationId = conversationId;
    }

    public void setData(List<AttachmentType> list)
    {
        // Copies into a new list, so later changes to the caller's list are not shown; a null
        // argument yields an empty list.
        mDataList = new ArrayList<AttachmentType>();
        if (list != null)
        {
            mDataList.addAll(list);
        }
        if (adapter != null)
        {
            adapter.setConversationId(conversationId);
            adapter.setItems(mDataList);
        }

    }
}
