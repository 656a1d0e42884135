/*
 * Shows a mail folder push settings screen with two checkable lists of folders. onCreateView shows
 * a progress dialog, asks the mail service for the folder list and registers as its observer.
 * onResult splits the folders into a primary list (type 1 with attribute bit 0x100) and a
 * secondary list, and counts the checked ones into selectedCount. onClick refuses to uncheck the
 * last checked folder, flips the tapped item, then sends the checked and unchecked state of every
 * folder through SetFoldersPush. Any folder add, delete or update notification re-requests the
 * list, and onDestroy removes the observer.
 */
package com.tencent.wework.enterprise.mail.controller;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.wework.R;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.common.views.CommonItemView;
import com.tencent.wework.common.views.SuperListView;
import com.tencent.wework.common.views.TopBarView;
import com.tencent.wework.foundation.callback.IGetMailFolderListCallback;
import com.tencent.wework.foundation.callback.ISetMailFoldersPushCallback;
import com.tencent.wework.foundation.logic.Application;
import com.tencent.wework.foundation.model.Mail;
import com.tencent.wework.foundation.model.MailFolder;
import com.tencent.wework.foundation.observer.IMailServiceObserver;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseListAdapter;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.ResourceUtil;

public class MailBoxSettingFragment extends SuperFragment implements View.OnClickListener,
        TopBarView.OnTopBarButtonClickListener, IGetMailFolderListCallback, IMailServiceObserver {

    private static String TAG = "MailBoxSetting";
    private TopBarView mTopBarView;
    private SuperListView primaryListView;
    private SuperListView secondaryListView;
    private FolderAdapter primaryAdapter;
    private FolderAdapter secondaryAdapter;
    /**
     * Number of checked folders across both lists; onResult sets it from the received flags and
     * onClick keeps it in step, so it must never reach zero through a tap.
     */
    private int selectedCount = 0;
    /**
     * Created lazily by showProgress and set back to null by dismissProgress, so the next
     * showProgress builds a fresh dialog.
     */
    private Dialog progressDialog;

    /**
     * The fragment reads and replaces mDatas directly in onClick and onResult, so this list is the
     * only copy of each side's folder state.
     */
    class FolderAdapter extends BaseListAdapter<FolderItem> {
        private List<FolderItem> mDatas = new ArrayList<>();

        public FolderAdapter(Context context) {
            super(context);
        }

        /**
         * Returns null outside the list, e.g. position 3 with 3 items, and bindView then leaves
         * the row unbound.
         */
        public FolderItem getDataAt(int position) {
            FolderItem data = null;
            if (position >= 0 && position < mDatas.size()) {
                data = mDatas.get(position);
            }
            return data;
        }

        @Override
        public View createView(int position, ViewGroup parent, int type) {
            // The holder is stored as the view's tag so bindView can reach the row's child views
            // without looking them up again.
            final View view = LayoutInflater.from(mContext).inflate(R.layout.common_item_mail_folder_settings, null);

            ViewHolder holder = new ViewHolder();
            view.setTag(holder);

            holder.itemView = (CommonItemView) view.findViewById(R.id.beh);
            holder.titleView = (TextView) view.findViewById(R.id.filter_title);

            return view;
        }


        @Override
        public int getCount() {
            return mDatas.size();
        }

        @Override
        public Object getItem(int position) {
            return getDataAt(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public void bindView(View view, int position, int type) {
            final ViewHolder holder = (ViewHolder) view.getTag();
            if (holder == null) {
                return;
            }
            final FolderItem data = getDataAt(position);
            if (data == null) {
                return;
            }

            holder.itemView.setContentInfoWithLimit(data.name);
            // The FolderItem tag is what onClick reads and flips, so a row without it ignores
            // taps.
            holder.itemView.setTag(data);

            // The checkbox click is passed on as the whole item view, because onClick only acts on
            // a CommonItemView tagged with a FolderItem.
            holder.itemView.setAccessoryChecked(data.checked, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MailBoxSettingFragment.this.onClick(holder.itemView);
                }
            });
            holder.itemView.setContentInfoWithLimit(data.name);
        }
    }

    class FolderItem {
        public MailFolder folder;
        public String name;
        public boolean checked;
    }

    class ViewHolder {
        public TextView titleView;
        public CommonItemView itemView;
    }


    /**
     * Any exception from dismiss is dropped, and the field is cleared in every case.
     */
    public void dismissProgress() {
        if (progressDialog != null) {
            try {
                progressDialog.dismiss();
            } catch (Exception exception) {
            } finally {
                progressDialog = null;
            }
        }
    }

    private void showProgress() {
        if (progressDialog == null) {
            progressDialog = DialogUtil.createProgressDialog(getActivity(), "");
            if (progressDialog != null) {
                View view = progressDialog.findViewById(R.id.progress);
                if (view != null)
                    view.setBackgroundColor(Color.TRANSPARENT);
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                // Returning true consumes every key while the dialog shows, and back is turned
                // into leaving the screen, since the dialog cannot be cancelled.
                progressDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            onBackClick();
                        }
                        return true;
                    }
                });

            }
        }
        // A failure to show is logged rather than thrown, so creating the view still goes on.
        try {
            progressDialog.show();
        } catch (Exception k) {
            Logger.logException(TAG, "MailBoxSettingFragment: checkAndShowProgress:", k);
        }
    }

    /**
     * Needs mRootView already inflated, so onCreateView must call it after inflating the layout.
     */
    private void initUI() {
        primaryAdapter = new FolderAdapter(getActivity());
        secondaryAdapter = new FolderAdapter(getActivity());
        primaryListView = (SuperListView) mRootView.findViewById(R.id.dft);
        secondaryListView = (SuperListView) mRootView.findViewById(R.id.bj4);

        primaryListView.setAdapter(primaryAdapter);
        secondaryListView.setAdapter(secondaryAdapter);

        mTopBarView = (TopBarView) mRootView.findViewById(R.id.ge2);
        // Button 1 is the back button and the only one onTopBarViewButtonClicked acts on.
        mTopBarView.setButton(1, R.drawable.icon_topbar_enterprisemail_back, 0);
        mTopBarView.setButton(2, 0, R.string.wi);
        mTopBarView.setOnButtonClickedListener(this);

        // Consumes clicks on the root so they do not reach views underneath
        mRootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }


    @Override
    public boolean handleBackKeyClicked() {

        // The dialog is closed first so it is not left behind when the fragment goes away.
        dismissProgress();

        return super.handleBackKeyClicked();
    }

    @Override
    public void onClick(View v) {
        if (!(v instanceof CommonItemView)) {
            return;
        }
        CommonItemView item = (CommonItemView) v;

        if (!(v.getTag() instanceof FolderItem)) {
            return;
        }
        // E.g. selectedCount 1 and the tapped item checked gives 0, so a message dialog shows and
        // nothing changes; selectedCount 2 and an unchecked item gives 3.
        int newCount = selectedCount + (((FolderItem) item.getTag()).checked ? -1 : 1);
        if (newCount <= 0) {
            DialogUtil.showMessageDialog(getActivity(), null, ResourceUtil.getString(R.string.wf), ResourceUtil.getString(R.string.fu), null, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                }
            });
            return;
        }
        ((FolderItem) item.getTag()).checked = !((FolderItem) item.getTag()).checked;

        selectedCount = newCount;
        secondaryAdapter.notifyDataSetChanged();
        primaryAdapter.notifyDataSetChanged();

        // Each folder from both lists goes into exactly one of the two arrays, so the full state
        // is sent, not just the tapped folder.
        List<MailFolder> configs = new ArrayList<>();
        List<MailFolder> defaults = new ArrayList<>();
        for (FolderItem folderItem : primaryAdapter.mDatas) {
            if (folderItem.checked) {
                configs.add(folderItem.folder);
            } else {
                defaults.add(folderItem.folder);
            }
        }
        for (FolderItem folderItem : secondaryAdapter.mDatas) {
            if (folderItem.checked) {
                configs.add(folderItem.folder);
            } else {
                defaults.add(folderItem.folder);
            }
        }

        // The result code is only logged, and the local checked state is not rolled back if the
        // call fails.
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService()
                .SetFoldersPush(configs.toArray(new MailFolder[0]), defaults.toArray(new MailFolder[0]),
                        new ISetMailFoldersPushCallback() {
                            @Override
                            public void onResult(int resultCode) {
                                Logger.d(TAG, "SetFoldersPush", resultCode);
                            }
                        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: initUI needs the root view, and the adapters must exist before
        // GetFolderList can deliver to onResult.
        mRootView = inflater.inflate(R.layout.common_fragment_mailbox_setting, null);

        initUI();

        showProgress();
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetFolderList(this);

        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().AddObserver(this);
        return mRootView;
    }

    @Override
    public void onDestroy() {

        dismissProgress();
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().RemoveObserver(this);
        super.onDestroy();
    }

    @Override
    public void onNotifyAddFolders(MailFolder[] folders) {
        // Every folder change reloads the whole list. onResult then rebuilds both adapters from
        // the service's received flags and resets selectedCount.
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetFolderList(this);
    }

    @Override
    public void onNotifyDeleteFolders(MailFolder[] folders) {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetFolderList(this);
    }

    @Override
    public void onNotifyUpdateFolders(MailFolder[] folders) {
        Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().GetMailService().GetFolderList(this);
    }

    @Override
    public void onNotifySendMail(Mail mail) {
    }

    @Override
    public void onNotifySyncStateChanged(int state) {

    }

    /**
     * Rebuilds both lists from scratch on each call. A null or empty array clears them both, and
     * selectedCount becomes 0.
     */
    @Override
    public void onResult(int resultCode, MailFolder[] folders) {

        int checkedCount = 0;
        List<FolderItem> otherDatas = new ArrayList<>();
        List<FolderItem> primaryDatas = new ArrayList<>();
        if (folders != null && folders.length > 0) {
            for (MailFolder folder : folders) {
                boolean visible = false;
                FolderItem folderItem = new FolderItem();
                folderItem.folder = folder;
                // If reading the folder info throws, the item is still added, keeping whatever
                // fields were set before the failure, and goes to the secondary list unless
                // visible was already set.
                try {
                    // Folders of type 1 with attribute bit 0x100 go to the primary list
                    if (folder.getInfo().type == 1) {
                        if ((folder.getInfo().attribute & 0x100L) != 0) {
                            visible = true;
                        }
                    }
                    folderItem.name = StringUtil.toDisplayString(folder.getInfo().name);
                    folderItem.checked = folder.getInfo().received;
                    checkedCount += folderItem.checked ? 1 : 0;
                } catch (Throwable t) {

                }
                if (visible) {
                    primaryDatas.add(folderItem);
                } else {
                    otherDatas.add(folderItem);
                }
            }
        }
        // E.g. five folders of which two are received gives selectedCount 2.
        selectedCount = checkedCount;
        secondaryAdapter.mDatas.clear();
        secondaryAdapter.mDatas.addAll(otherDatas);
        secondaryAdapter.notifyDataSetChanged();

        primaryAdapter.mDatas.clear();
        primaryAdapter.mDatas.addAll(primaryDatas);
        primaryAdapter.notifyDataSetChanged();

        // The view with id bj2 is hidden while the secondary list is empty.
        mRootView.findViewById(R.id.bj2).setVisibility(secondaryAdapter.mDatas.isEmpty() ? View.GONE : View.VISIBLE);

        // On a nonzero code or a null array the progress dialog stays up, and the user leaves
        // through back, which dismisses it.
        if (resultCode == 0 && folders != null) {
            dismissProgress();
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View v, int where) {
        if (where == 1) {
            onBackClick();
        }
    }
}
