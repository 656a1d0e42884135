/*
 * Lists the group conversations the user has saved, using SavedGroupAdapter in a ScrollListView,
 * with a footer that states the count and an empty-state view when there are none. initView sets
 * up the top bar and the list. updateData is the single refresh path: it reloads the adapter and
 * then brings the footer and the empty view in line with it. Tapping a group opens its message
 * list and closes this screen. Long-pressing offers one action that unsaves the group and
 * refreshes on success, and the top bar offers back and search.
 */
package com.tencent.wework.msg.controller;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView.LayoutParams;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.util.TypedValue;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.NetworkUtil;
import com.tencent.wework.common.views.ConfigurableTextView;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.ScrollListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.contact.api.IContact;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.foundation.callback.ICommonConversationOperateCallback;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.statistics.SS;
import com.tencent.wework.statistics.SS.EmCountReportItem;

import java.util.ArrayList;
import java.util.List;

import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.ConversationManager;
import unnamed.DialogUtil;
import unnamed.ListDialog;
import unnamed.ListItem;
import unnamed.Logger;
import unnamed.MessageItem;
import unnamed.SavedGroupAdapter;
import unnamed.ToastUtil;
import unnamed.ViewUtils;

public class GroupSavedListActivity extends SuperActivity implements AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, TopBarView.OnTopBarButtonClickListener
{
    private ScrollListView listView;
    private TopBarView mTopBarView;
    private SavedGroupAdapter adapter;
    /**
     * Created lazily by ensureFooterView; until then it is null, which updateFooterCount treats as
     * nothing to update.
     */
    private TextView footerTextView = null;
    /**
     * Looked up and inflated only the first time the list turns out empty.
     */
    private EmptyViewStub emptyViewStub;

    /**
     * Builds the footer only once: a centered text view with vertical padding, placed inside a
     * LinearLayout that carries the background and added to the list as a footer. Later calls only
     * refresh the count text.
     */
    private void ensureFooterView()
    {
        if(footerTextView == null)
        {
            footerTextView = new ConfigurableTextView(this);

            LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            footerTextView.setLayoutParams(lp);

            footerTextView.setGravity(Gravity.CENTER);
            footerTextView.setPadding(0, ResourceUtil.dip2px(15.0F), 0, ResourceUtil.dip2px(15.0F));
            footerTextView.setTextColor(ResourceUtil.getColor(2131100803));
            // Pixels match getDimension, since that already returns pixels.
            footerTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ResourceUtil.getDimension(2131165956));

            LinearLayout contentLayout = new LinearLayout(this);
            contentLayout.setBackgroundResource(2131231825);
            contentLayout.addView(footerTextView);
            this.listView.addFooterView(contentLayout);
        }
        updateFooterCount();
    }

    /**
     * Hides the empty view when the adapter has rows. Otherwise it inflates the view with its
     * image and text on first need and shows it. Any exception is logged and swallowed so the
     * refresh still completes.
     */
    private void refreshEmptyView()
    {
        try
        {
            if(adapter.getCount() > 0)
            {
                ViewUtils.setGone(this.emptyViewStub);
            }
            else
            {
                if(emptyViewStub == null)
                {
                    emptyViewStub = ((EmptyViewStub)this.findViewById(2131300034));
                    emptyViewStub.setType(EmptyViewStub.TYPE_NORMAL);
                    emptyViewStub.inflateContent()
                            .setImageResource(EmptyViewStub.VIEW_IMAGE, 2131233789)
                            .setTextResource(EmptyViewStub.VIEW_TEXT, 2131827682);
                }
                ViewUtils.setVisible(this.emptyViewStub);
            }
        }
        catch(Exception e)
        {
            Logger.error("GroupSavedListActivity", "refreshEmptyGuideView", e);
        }
    }

    public static Intent createIntent(Context context)
    {
        return new Intent(context, GroupSavedListActivity.class);
    }

    /**
     * The footer is added before the adapter is attached, and the first updateData runs before the
     * click listeners are set, so the rows and the count are filled in first.
     */
    private void initListView()
    {
        this.ensureFooterView();
        this.listView.setAdapter(adapter);
        updateData();

        this.listView.setOnItemClickListener(this);
        this.listView.setOnItemLongClickListener(this);
    }

    /**
     * For example, with 3 saved groups the footer shows the string formatted with 3; with 0 the
     * footer is hidden instead of reading zero.
     */
    private void updateFooterCount()
    {
        if(footerTextView == null)
        {
            return;
        }

        int conversationCount = adapter.getCount();
        if(conversationCount > 0)
        {
            footerTextView.setVisibility(View.VISIBLE);
            footerTextView.setText(ResourceUtil.getString(2131827681, conversationCount));
        }
        else
        {
            footerTextView.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the saved-group search, with a popup animation flag in the intent extras.
     */
    private void onSearchClicked()
    {
        Intent intent = IContact.get().obtainIntent_GroupSavedSearchActivity(this);
        intent.putExtra("popupAnimation", true);
        this.startActivity(intent);
    }

    private void updateTopBarView()
    {
        mTopBarView.setButton(1, 2131236417, null);
        mTopBarView.setButton(2, 0, ResourceUtil.getString(2131823887));
        mTopBarView.setButton(16, 2131236457, 0);

        this.mTopBarView.setOnButtonClickedListener(this);
    }

    /**
     * Counts the entry in statistics, opens the message list with the conversation id, the message
     * id and the message, then finishes this screen.
     */
    public void openConversation(Context context, ConversationItem conversation, Message message, boolean searched)
    {
        SS.report(EmCountReportItem.CONVERSATION_COLLECTION_GROUP_CHAT_LIST_IN, 1);

        MessageListActivity.startActivityByMessage(context, conversation.getId(), MessageItem.getMessageId(message), message, true);
        finish();
    }

    @Override
    public void bindView()
    {
        this.mTopBarView = (TopBarView)this.findViewById(2131304652);
        this.listView = ((ScrollListView)this.findViewById(2131300033));
    }

    @Override
    public void initData(Context context, AttributeSet attrs)
    {
        super.initData(context, attrs);
        adapter = new SavedGroupAdapter(this);
    }

    /**
     * Sets the content view directly and returns null instead of handing a view back to the base
     * class.
     */
    @Override
    public View initLayout(LayoutInflater inflater)
    {
        this.setContentView(2131494535);
        return null;
    }

    @Override
    public void initView()
    {
        super.initView();
        updateTopBarView();
        initListView();
    }

    /**
     * Acts only on contact items that are group conversations and have a ConversationItem as raw
     * data; any other row is ignored.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id)
    {
        Object item = parent.getAdapter().getItem(position);
        if((item instanceof IContactItem))
        {
            IContactItem contactItem = (IContactItem)item;
            if(contactItem.isGroupConversation() && contactItem.getRawData() instanceof ConversationItem)
                this.openConversation(this, ConversationItem.from((ConversationItem)contactItem.getRawData()), null, false);
        }
    }

    /**
     * Uses the row id directly as the conversation id. If no conversation matches, it returns
     * false so the long press is not consumed.
     */
    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id)
    {
        Logger.d("GroupSavedListActivity", new Object[] { "onItemLongClick", Integer.valueOf(position), Long.valueOf(id) });
        final ConversationItem conversationItem = ConversationManager.getInstance().getConversationById(id);
        if(null == conversationItem)
            return false;

        // A menu with one entry, whose id 0 is the only id the listener handles.
        List<ListItem> list = new ArrayList<ListItem>(1);
        list.add(new ListItem(ResourceUtil.getString(2131824472), 0));
        DialogUtil.showListDialog(this, null, list, new ListDialog.ListItemClickListener(){

            @Override
            public void onListItemClick(ListItem listItem)
            {
                if(listItem.itemId == 0)
                {
                    SS.report(EmCountReportItem.CONVERSATION_COLLECTION_GROUP_CHAT_REMOVE, 1);

                    // Passing false removes the group from the saved collection.
                    ConversationManager.getInstance().collectConversation(conversationItem.getId(), false, new ICommonConversationOperateCallback(){

                        @Override
                        public void onResult(int result, Conversation conversation, String errMsg)
                        {
                            Logger.d("GroupSavedListActivity", "collectionConversation-->onResult()", result);
                            // A failure shows a toast only when the device is offline; other
                            // failures leave the list as it was, with no message.
                            if(result != 0)
                            {
                                if(!NetworkUtil.isNetworkConnected())
                                    ToastUtil.showResToast(2131833034, 1);
                                return;
                            }
                            // The list reloads only after the server confirms, and the removed row
                            // disappears at that point.
                            updateData();
                        }
                    });
                }
            }
        });
        return true;
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId)
    {
        // Button 1 prepares the exit and finishes, button 16 opens search, and any other id does
        // nothing.
        switch (buttonId)
        {
            case 1:
                ResourceUtil.prepareExit(this);
                finish();
                return;
            case 16:
                onSearchClicked();
                return;
        }
    }

    /**
     * The adapter must refresh first, because the footer count and the empty view both read
     * adapter.getCount().
     */
    @Override
    public void updateData()
    {
        super.updateData();
        adapter.refresh();
        updateFooterCount();
        refreshEmptyView();
    }
}
