/*
 * Pages RemindItems in both directions through RemindManager. initData registers this activity as
 * a listener and requests an initial load at the current time (query type 1). Scrolling at the
 * bottom or top edge calls loadMore, which asks for type 2 anchored on the last item or type 3
 * anchored on the first. Each result in onRemindListLoaded replaces the adapter data, toggles the
 * empty view and posts Handler messages. These hide the loading header or footer and clear
 * isLoading after a delay, and can scroll to a given item. Tapping opens details, long-pressing
 * offers deletion, and the top bar's add button opens the editor.
 */
package com.tencent.wework.setting.controller;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.views.EmptyViewStub;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.setting.views.CommonListLoadMoreView;

import java.util.ArrayList;
import java.util.List;

import unnamed.DialogUtil;
import unnamed.ListItem;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.ListDialog;
import unnamed.RemindItem;
import unnamed.AlertListAdapter;
import unnamed.RemindManager;

@Deprecated
public class ReminderListActivity extends SuperActivity implements Handler.Callback, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener, SuperListView.ScrollTracer, TopBarView.OnTopBarButtonClickListener, ListDialog.ListItemClickListener, RemindManager.RemindListListener
{

    // 下来加载更多控件
    private SuperListView listView = null;
    /**
     * Added as list header and footer in initListView; loadMore starts them and finishLoading
     * hides them again.
     */
    private CommonListLoadMoreView headerLoadMoreView = null;
    private CommonListLoadMoreView footerLoadMoreView = null;
    
    // 任务列表适配器
    private AlertListAdapter adapter = null; 
    /**
     * Message 0 ends a header load, 1 ends a footer load, and 2 scrolls to the list position in
     * arg1.
     */
    private Handler mHandler = null;
    
    private TopBarView topBar = null;

    private EmptyViewStub emptyView = null;

    /**
     * Set from the hasMore flag of the latest type 3 (before) and type 2 (after) results.
     */
    private boolean hasMoreBefore = true;
    private boolean hasMoreAfter = true;
    /**
     * Set in loadMore and cleared only in finishLoading, which runs from Handler message 0 or 1.
     */
    private boolean isLoading = false;
    
    /**
     * Buttons 1 (back) and 8 (add) are handled in onTopBarViewButtonClicked.
     */
    private void initTopBar()
    {
    	topBar.setButton(1, R.drawable.navigation_bar_back, -1);
    	topBar.setButton(2, -1, R.string.str_cancel);
    	topBar.setButton(8, R.drawable.navigation_bar_add, -1);	
    	topBar.setOnButtonClickedListener(this);
    }
    
    /**
     * The progress indicator stays up until RemindManager reports the result, then one of two
     * toasts reports success or failure.
     */
    private void deleteReminder(RemindItem reminderItem)
    {
    	showProgress(ResourceUtil.getString(R.string.str_title_delete_task));
        RemindManager.getInstance().deleteRemind(reminderItem, new RemindManager.DeleteCallback () {

			@Override
			public void onDeleteResult(boolean isSuccess) {
				dismissProgress();
		        if (isSuccess) {
		            ToastUtil.showToast(ResourceUtil.getString(R.string.str_title_delete_task_succeed), R.drawable.tips_icon_right);
		        }
		        else {
		            ToastUtil.showToast(ResourceUtil.getString(R.string.str_title_delete_task_failed), R.drawable.tips_icon_error);
		        }
				
			}
        	
        });
    }

    
    /**
     * Both start hidden; loadMore makes one of them visible while a request is pending.
     */
    private void initLoadMoreViews()
    {
    	headerLoadMoreView = new CommonListLoadMoreView(this);        
    	headerLoadMoreView.hide();
        
    	footerLoadMoreView = new CommonListLoadMoreView(this);       
    	footerLoadMoreView.hide();

    }
   
    
    private void openNewReminder(){
    	RemindEditActivity.start(this, null);
    }
    
    /**
     * The header and footer take list positions, so the click handlers subtract
     * getHeaderViewsCount before indexing the adapter.
     */
    private void initListView()
    {
        listView.addHeaderView(headerLoadMoreView);
        listView.addFooterView(footerLoadMoreView); 
        listView.setAdapter(adapter);

        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        listView.setOnScrollTracer(this);

    }
    /**
     * 加载日程数据
     * @param isForHeader
     */
    private void loadMore(boolean isForHeader){ 
    	
    	// Scroll events that arrive while a request is pending are ignored until the delayed
    	// finish message runs.
    	if(isLoading)
    		return;
    	
    	isLoading = true;
    	
    	// 设置加载的提示
        if(!isForHeader) {
        	footerLoadMoreView.setLoadingText(ResourceUtil.getString(R.string.str_loading_task), null);
        	footerLoadMoreView.startLoading();
        }
        else {
        	headerLoadMoreView.setLoadingText(ResourceUtil.getString(R.string.str_loading_task_more), null);
        	headerLoadMoreView.startLoading();
        }
             
        // The anchor is the first adapter item for the header (type 3) or the last for the footer,
        // e.g. index 19 of 20. When the item is null, the current time and id 0 are sent instead.
        int queryType = isForHeader ? 3 : 2;
        RemindItem item = isForHeader ? (RemindItem)adapter.getItem(0) : (RemindItem)adapter.getItem(adapter.getCount()-1);                
        RemindManager.getInstance().loadRemindList(item == null ? System.currentTimeMillis() : item.getRemindTime(), item == null ? 0L : item.getRemindId(), queryType);
    }   
    
    private void finishLoading(boolean isForHeader)
    {
    	isLoading = false;
    	if(isForHeader)
    		headerLoadMoreView.hide();
    	else 
    		footerLoadMoreView.hide();
    	listView.setEnabled(true);
    }


    /**
     * The result list replaces the adapter data outright. Removing any pending message of the same
     * kind first leaves only one finish message queued per direction. Footer loads are finished
     * after 1500 ms and header loads after 500 ms.
     */
    public void onRemindListLoaded(List<RemindItem> list, RemindItem remindItem, final int syncType, final boolean hasMore)
    {
    	adapter.setData(list);
        refreshView();

     	// 设置“更多”
     	if(syncType == 2) {
     		mHandler.removeMessages(1);
     		mHandler.sendEmptyMessageDelayed(1, 1500L);
     		hasMoreAfter = hasMore;
     	}
     	else if (syncType == 3) {
     		mHandler.removeMessages(0);
     		mHandler.sendEmptyMessageDelayed(0, 500L);
     		hasMoreBefore = hasMore;
     	}
     	// Scrolls to the returned item after 150 ms, adding the header count, e.g. index 4 with
     	// one header gives setSelection(5).
     	if(remindItem != null) {
        	mHandler.removeMessages(2);
            int pos = adapter.indexOf(remindItem);
            int headercount = listView.getHeaderViewsCount();
            Message msg = mHandler.obtainMessage(2);
            msg.arg1 = pos+headercount;
            mHandler.sendMessageDelayed(msg, 150L);
     	}
       
    }

    // 绑定布局中的控件
    @Override
    public void bindView()
    {
        super.bindView();
        // 查找列表控件
    	topBar = (TopBarView)findViewById(R.id.activity_reminder_list_topbar);
        listView = (SuperListView)findViewById(R.id.activity_reminder_list_list);
        emptyView = (EmptyViewStub)findViewById(R.id.activity_reminder_list_empty_stub);
        emptyView.setEmptyType(EmptyViewStub.TYPE_NORMAL);
        emptyView.getContent().setImage(EmptyViewStub.KEY_IMAGE, R.drawable.common_icon_blank_logo)
              .setText(EmptyViewStub.KEY_TEXT, R.string.common_text_empty_notask);
        
    }

	@Override
	public void onScrollTrace(PointF top, PointF bottom) {
		// A positive difference at the bottom edge loads later items, and a negative one at the
		// top edge loads earlier items.
		float y = top.y - bottom.y;
		if(y > 0 && listView.isScrolledToBottom()) {
			loadMore(false);
		}
		else if(y < 0 && listView.isScrolledToTop()) {
			loadMore(true);
		}
	}
	
	// 处理日程列表数据
	@Override
    public boolean handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 0:
            {            	
            	finishLoading(true);
            }
            break;
            case 1: {
            	finishLoading(false);
            }
            break;
            case 2: {
            	int pos = msg.arg1;
            	listView.setSelection(pos);
            	break;
            }
            default:
                break;
            
        }
        
        return false;
    }

	
    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        // The handler and adapter are created before the first load request, because
        // onRemindListLoaded uses both.
        mHandler = new Handler(this);
        adapter = new AlertListAdapter(this);
        
        RemindManager.getInstance().addListener(this);
        RemindManager.getInstance().loadRemindList(System.currentTimeMillis(),0L,1);
       
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
    	setContentView(R.layout.reminder_list_activity);
        
        return null;
    }
    
    @Override
    public void initView() {
        super.initView();
        initTopBar();
        initLoadMoreViews();
        initListView();
    }
   
   
    @Override
    public void onDestroy() {
    	// Unregisters before teardown so RemindManager stops delivering list results to this
    	// activity.
    	RemindManager.getInstance().removeListener(this);
        super.onDestroy();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view,
            int position, long id) {
    	// Subtracts the header row so the position indexes the adapter.
    	int pos = position - listView.getHeaderViewsCount();
    	RemindItem reminderItem = (RemindItem) adapter.getItem(pos);
        if (reminderItem != null) {
            RemindDetailActivity.start(this, reminderItem.getRemindInfo());
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent,
            View view, int position, long id) {
        List<ListItem> itemList = new ArrayList<ListItem>();
        // Id 1 marks the delete option, which onListItemClick matches. The RemindItem travels in
        // data.
        ListItem deleteItem = new ListItem(ResourceUtil.getString(R.string.common_button_delete), 1);
    	deleteItem.data = adapter.getItem(position-listView.getHeaderViewsCount());       
        itemList.add(deleteItem);
        DialogUtil.showListDialog(this, null, itemList,this);         
        return true;
    }

	@Override
	public void onListItemClick(ListItem listItem) {
		if(listItem.id == 1) {
			deleteReminder((RemindItem)listItem.data);
		}
	}

	@Override
	public void onTopBarViewButtonClicked(View v, int eventType)
	{
		if(eventType == 1) {
			finish();
		}
		else if (eventType == 8) {
			openNewReminder();
		}
		
	}

	@Override
	public void refreshView() {
		super.refreshView();
		// The empty placeholder shows only when the adapter holds no items.
		if(adapter.getCount() == 0) {
			emptyView.show();
		}
		else {
			emptyView.hide();
		}
	}

}
