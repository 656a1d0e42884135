package com.tencent.wework.qypay;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;

import unnamed.ActivityConfig;
import unnamed.ResourceUtil;
import unnamed.ConversationItem;
import unnamed.ConversationManager;

@ActivityConfig(32)
public class QYPayMessageListActivity extends SuperActivity
{
    private long conversationId = -1;

    /**
     * The conversation id must be set before the fragment's initData, because the fragment builds
     * its adapter from it there.
     */
    private void addListFragment()
    {
        final QYPayMessageListFragment fragment = new QYPayMessageListFragment();
        fragment.setConversationId(this.conversationId);
        if (getIntent() != null)
        {
            fragment.setArguments(getIntent().getExtras());
        }
        addFragment(fragment, 2131299883);
    }

    /**
     * NEW_TASK is required because the intent is started from the application context. CLEAR_TOP
     * reuses an instance already in the stack.
     */
    public static Intent createIntent(long conversationId)
    {
        Intent intent = new Intent(ResourceUtil.appContext, QYPayMessageListActivity.class);
        intent.putExtra("extra_conversation_id", conversationId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    public static void start(long conversationId)
    {
        ResourceUtil.startActivity(createIntent(conversationId));
    }

    @Override
    public void bindView()
    {
    }

    @Override
    public void initData(Context context, AttributeSet attrs)
    {
        super.initData(context, attrs);
        // Ids below 1 fall back to a lookup by remote id. If that lookup fails, the activity
        // finishes and the id stays -1.
        this.conversationId = getIntent().getLongExtra("extra_conversation_id", -1);

        if (this.conversationId < 1)
        {
            long remoteConversationId = getIntent().getLongExtra("extra_conversation_remote_id", 0);

            ConversationItem conversationItem = ConversationManager.getInstance().findByRemoteId(remoteConversationId);
            if (conversationItem == null)
            {
                finish();
            }
            else
            {
                this.conversationId = conversationItem.getId();
            }
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater)
    {
        // Returns null because the layout is installed directly. It must contain the container
        // that addFragment uses.
        setContentView(2131494441);
        return null;
    }

    @Override
    public void initView()
    {
        super.initView();
        addListFragment();
    }

    /**
     * Passes the result on to the top fragment. The exception is swallowed when there is no
     * fragment.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        try
        {
            getTopFragment().onActivityResult(requestCode, resultCode, data);
        }
        catch (Throwable e)
        {
        }
    }
}
