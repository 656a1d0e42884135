/*
 * Shows and edits an app's visible range: a VisualRange holding selectList, selectCircleList and a
 * selectAll flag. initData picks a VisualRangeDataHandler from the launch param. That handler
 * loads and saves the range and reports back through onVisualRangeLoaded and onVisualRangeSaved.
 * refreshView turns the current range into list items through IEnterpriseAppManagerHelper. In edit
 * mode, row buttons delete entries from the in-memory range, and the add row hands off to the
 * handler or to the param's click handler. Leaving edit mode saves and sets dataChanged, which
 * makes onRelease force a server refresh of the app detail list.
 */
package com.tencent.wework.enterprise.controller;

import com.tencent.wework.R;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;

import com.tencent.wework.common.controller.CommonItemListActivity;
import com.tencent.wework.common.model.OpenApiEngineKey;
import com.tencent.wework.enterprise.mail.api.IMail;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.EnterpriseAppManagerVisualRangeActivity_Param;
import com.tencent.wework.msg.api.IOpenApi;
import com.tencent.wework.setting.api.IEnterpriseAppManagerHelper;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.StringUtil;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.OnItemButtonListener;
import unnamed.ResourceUtil;
import unnamed.VisualRangeAdapter;
import unnamed.VisualRangeContract;
import unnamed.VisualRangeItem;
import unnamed.AllVisualRangeHandler;
import unnamed.SelectedVisualRangeHandler;
import unnamed.DefaultVisualRangeHandler;
import unnamed.CustomVisualRangeHandler;

public class EnterpriseAppManagerVisualRangeActivity
        extends CommonItemListActivity<VisualRangeItem, VisualRangeAdapter<VisualRangeItem>>
        implements AdapterView.OnItemClickListener, VisualRangeContract.VisualRangeCallback, OnItemButtonListener {

    public static void launch(Context context, int requestCode, EnterpriseAppManagerVisualRangeActivity_Param param) {
        ResourceUtil.startActivityForResult(context, requestCode, obtainIntent(context, EnterpriseAppManagerVisualRangeActivity.class, param));
    }

    // 子管理员进入SubAdminEnterpriseAppManagerVisualRangeActivity
    public static void launchSubAdminAware(Context context, int requestCode, EnterpriseAppManagerVisualRangeActivity_Param param) {
        // The intent is built with this class and the param first, and only its target class is
        // swapped for sub-admins, so both screens receive the same extras.
        Intent intent = obtainIntent(context, EnterpriseAppManagerVisualRangeActivity.class, param);
        if (IAccount.get().isCurrentUserEnterpriseSubAdmin()) {
            intent.setClass(context, SubAdminEnterpriseAppManagerVisualRangeActivity.class);
        }
        ResourceUtil.startActivityForResult(context, requestCode, intent);
    }

    private EnterpriseAppManagerVisualRangeActivity_Param mParam;
    /**
     * Working range: deletions change it in place, and saving, the empty check and every refresh
     * read it.
     */
    private OpenApiEngineKey.VisualRange visualRange;
    private VisualRangeContract.VisualRangeDataHandler dataHandler;

    /**
     * Set when leaving edit mode saves; read and cleared in onRelease.
     */
    private boolean dataChanged;

    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        mParam = (EnterpriseAppManagerVisualRangeActivity_Param) getParam();
        if (mParam != null && mParam.visualRange != null) {
            visualRange = mParam.visualRange;
        } else {
            visualRange = OpenApiEngineKey.VisualRange.copy(null);
        }
        setDataHandler(createDataHandler());
        Logger.d(TAG, "initData mParam", mParam.enterpriseId);
    }

    /**
     * Checks run in order. allRangeMode wins over selectedRangeMode; after that, a param without
     * its own range gets the default handler and one with a range gets the custom handler. The
     * test reads mParam.visualRange, not the field.
     */
    private VisualRangeContract.VisualRangeDataHandler createDataHandler() {
        if (mParam.allRangeMode) {
            return new AllVisualRangeHandler(this, mParam, this);
        }
        if (mParam.selectedRangeMode) {
            return new SelectedVisualRangeHandler(this, mParam, this);
        }
        if (mParam.visualRange == null) {
            return new DefaultVisualRangeHandler(this, mParam, this);
        }
        return new CustomVisualRangeHandler(this, mParam, this);
    }

    public void setDataHandler(VisualRangeContract.VisualRangeDataHandler dataHandler) {
        this.dataHandler = dataHandler;
    }

    @Override
    public String logTag() {
        return "EnterpriseAppManagerVisualRangeActivity";
    }

    @Override
    public void initView() {
        super.initView();
        // The adapter must be set before setEditMode, which reads and sets its editable flag
        // through getAdapter; the screen opens in view mode.
        setAdapter(createAdapter());
        ((VisualRangeAdapter)getAdapter()).setItemButtonListener(this);
        setOnItemClickListener(this);
        setEditMode(false);
        // The handler starts before the first refresh. refreshView renders the current range at
        // once, and onVisualRangeLoaded renders again when loaded data comes back.
        dataHandler.start();
        refreshView();
    }

    protected VisualRangeAdapter createAdapter() {
        return new VisualRangeAdapter(this);
    }

    protected void updateItemList(List<VisualRangeItem> items) {
        if (items == null) {
            return;
        }
        // A non-empty param header goes on the first item only.
        if (!StringUtil.isEmpty(mParam.header)) {
            ResourceUtil.first(items).setHeader(mParam.header);
        }
        ((VisualRangeAdapter)getAdapter()).setItems(items);

        int type = 0;
        for (VisualRangeItem item : items) {
            if (item != null && item.getViewType() != type) {
                break;
            }
        }
    }

    @Override
    public void onTopBarViewButtonClicked(View view, int buttonId) {
        // Button 1 is back; 128 is the edit toggle whose label setEditMode switches.
        switch (buttonId) {
            case 1:
                onBackClick();
                break;
            case 128:
                toggleEditMode();
                break;
        }
    }

    protected final boolean isEditable() {
        return ((VisualRangeAdapter)getAdapter()).isEditable();
    }

    @Override
    public boolean isSwipeBackEnabled() {
        // Swipe back is off while editing, so the exit goes through onBackClick, which leaves edit
        // mode and saves.
        return !isEditable();
    }

    private void setEditMode(boolean isEdit) {
        ((VisualRangeAdapter)getAdapter()).setEditable(isEdit);
        getTopBar().setButton(128,
                0,
                ResourceUtil.getString(isEdit ? R.string.a24 : R.string.biu));
        // The toggle stays disabled in both modes when the param's editEnabled is false.
        getTopBar().setButtonEnabled(128, mParam.editEnabled);
        if (isEdit) {
            // In edit mode button 1 is cleared. Button 2 shows editTitle if set; otherwise a
            // default string when mTitle is empty, or a prefix string plus mTitle.
            getTopBar().setButton(1,
                    0,
                    0);

            if (!StringUtil.isEmpty(mParam.editTitle)) {
                getTopBar().setButton(2,
                        0,
                        mParam.editTitle);
            } else if ((mParam.mTitle == null) || (mParam.mTitle.length() <= 0)) {
                getTopBar().setButton(2,
                        0,
                        ResourceUtil.getString(R.string.cjf));
            } else {
                getTopBar().setButton(2,
                        0,
                        ResourceUtil.getString(R.string.a1c) + mParam.mTitle);
            }
        } else {
            if ((mParam.mTitle == null) || (mParam.mTitle.length() <= 0)) {
                getTopBar().setDefaultStyle(ResourceUtil.getString(R.string.cjj));
            } else {
                getTopBar().setDefaultStyle(mParam.mTitle);
            }
        }
    }

    public OpenApiEngineKey.VisualRange getVisualRange() {
        return visualRange;
    }

    protected void toggleEditMode() {
        final boolean isEdit = isEditable();
        if (isEdit) {
            try {
                // Checked only when leaving edit mode. With allowEmpty false and both lists of
                // length 0, a dialog is shown and the method returns, so the screen stays in edit
                // mode and nothing is saved.
                boolean isEmpty = !mParam.allowEmpty && visualRange.selectList.length == 0 && visualRange.selectCircleList.length == 0;
                if (isEmpty) {
                    //不允许为空且没有任何选择时，不允许保存可见范围
                    DialogUtil.show(this, null, ResourceUtil.getString(R.string.cjk), ResourceUtil.getString(R.string.a24), null, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    });
                    return;
                }
            } catch (Exception e) {
                //检查可见范围非空异常判断捕获，让其继续保存
            }
        }

        // Saving happens before the mode flip, and only when leaving edit mode.
        if (isEdit) {
            // 保存数据
            saveData();
            dataChanged = true;
        }
        setEditMode(!isEdit);
    }

    // 点击新增
    protected void onAddClick() {
        // A click handler supplied in the param takes over the add entirely; otherwise the data
        // handler adds to the current range.
        if (mParam.addClickHandler != null) {
            mParam.addClickHandler.handleAddClick(this);
        } else {
            dataHandler.add(visualRange);
        }
    }

    // 保存数据
    private void saveData() {
        Logger.d(TAG, "saveData");
        dataHandler.save(visualRange);
    }

    /**
     * Deletions change only the in-memory range; they reach the data handler when toggleEditMode
     * saves on leaving edit mode.
     */
    private void deleteVisualRange(long id) {
        Logger.d(TAG, "doDeleteVisualRange id", id);
        if (visualRange == null) {
            return;
        }
        // Only the first entry matching id is removed from each list, and each array is rebuilt at
        // its new size.
        if (!ResourceUtil.isArrayEmpty(visualRange.selectList) || !ResourceUtil.isArrayEmpty(visualRange.selectCircleList)) {
            // 有选中项时，从两个列表中删除对应id
            List<OpenApiEngineKey.VisualRange.InternalData> tmpSelectList = ResourceUtil.toList(visualRange.selectList);
            Iterator<OpenApiEngineKey.VisualRange.InternalData> selectIterator = tmpSelectList.iterator();
            while (selectIterator.hasNext()) {
                if (id == selectIterator.next().id) {
                    selectIterator.remove();
                    break;
                }
            }

            // 重置所有上级部门的标题数字
            List<OpenApiEngineKey.VisualRange.InternalData> tmpList = renumberSuperiors(tmpSelectList);
            visualRange.selectList = new OpenApiEngineKey.VisualRange.InternalData[tmpList.size()];
            tmpList.toArray(visualRange.selectList);

            List<OpenApiEngineKey.VisualRange.InternalData> tmpSelectCircleList = ResourceUtil.toList(visualRange.selectCircleList);
            Iterator<OpenApiEngineKey.VisualRange.InternalData> circleIterator = tmpSelectCircleList.iterator();
            while (circleIterator.hasNext()) {
                if (id == circleIterator.next().id) {
                    circleIterator.remove();
                    break;
                }
            }
            visualRange.selectCircleList = new OpenApiEngineKey.VisualRange.InternalData[tmpSelectCircleList.size()];
            tmpSelectCircleList.toArray(visualRange.selectCircleList);
        } else {
            // 没有选中项，取消全员
            visualRange.selectAll = false;
            refreshView();
        }
        refreshView();
    }

    /**
     * Returns a new list in the same order, but renames the superior entries in place on the same
     * objects.
     */
    private List<OpenApiEngineKey.VisualRange.InternalData> renumberSuperiors(List<OpenApiEngineKey.VisualRange.InternalData> src) {
        List<OpenApiEngineKey.VisualRange.InternalData> result = new ArrayList<>();
        int superiorIndex = 0;
        for (int i = 0; i < src.size(); i++) {
            OpenApiEngineKey.VisualRange.InternalData department = src.get(i);
            if (TextUtils.equals(department.type, "superior")) {
                // Only superiors at indices 0 to 11 get a numbered name from getChineseNumber;
                // later ones keep their name but are still counted.
                if (superiorIndex <= 11) {
                    String index = ResourceUtil.getString(R.string.cjt,
                            IMail.get().getChineseNumber()[superiorIndex]);
                    department.name = index;
                }
                result.add(department);
                superiorIndex++;
            } else {
                result.add(department);
            }
        }
        return result;
    }

    @Override
    public void updateData() {
        super.updateData();
        dataHandler.updateData();
    }

    @Override
    public void refreshView() {
        super.refreshView();
        // The list is first rendered from transformData's return value. If the helper later
        // reports errorCode 0 through the callback, the range is transformed again with a null
        // callback, so there is no further round, and rendered again. A null result is ignored by
        // updateItemList.
        updateItemList(IEnterpriseAppManagerHelper.get().transformData(visualRange, mParam.displayMode, mParam.addEnabled, new ICommonResultCallback() {
            @Override
            public void onResult(int errorCode) {
                if (errorCode == 0) {
                    updateItemList(IEnterpriseAppManagerHelper.get().transformData(visualRange, mParam.displayMode, mParam.addEnabled, null));
                }
            }
        }));
    }

    private void removeItem(long id) {
        deleteVisualRange(id);
    }

    @Override
    public void onBackClick() {
        // While editing, back leaves edit mode, saving or showing the empty-range dialog, instead
        // of closing.
        if (((VisualRangeAdapter)getAdapter()).isEditable()) {
            toggleEditMode();
        } else {
            super.onBackClick();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
        final VisualRangeItem item = ((VisualRangeAdapter)getAdapter()).getItemAt(index);
        // Only the add row, item type 1, reacts, and only when the param enables adding; other row
        // clicks do nothing.
        if (item.getItemType() == 1 && mParam.addEnabled) {
            onAddClick();
            return;
        }
    }

    @Override
    public void onItemButtonClick(View view, int buttonType, int position) {
        Logger.d(TAG, "onListItemButtonClick buttonType", buttonType, "pos", position);
        final VisualRangeItem item = ((VisualRangeAdapter)getAdapter()).getItemAt(position);
        // Every button type removes the entry with the row's id.
        final long id = item.getId();
        removeItem(id);
    }

    @Override
    public void onVisualRangeLoaded(OpenApiEngineKey.VisualRange visualRange) {
        // Replaces the working range with VisualRange.copy of the loaded one, which drops any
        // local deletions not yet saved, and renders again.
        this.visualRange = OpenApiEngineKey.VisualRange.copy(visualRange);
        refreshView();
    }

    @Override
    public void onVisualRangeSaved(OpenApiEngineKey.VisualRange visualRange) {
        this.visualRange = OpenApiEngineKey.VisualRange.copy(visualRange);
        saveData();
        refreshView();
    }

    @Override
    public void onRelease() {
        super.onRelease();

        // The server refresh runs once per change, because the flag is cleared right after it.
        if (dataChanged) {
            // 可见范围有修改时，强制从服务器刷新应用详情列表
            IOpenApi.get().doForceRefreshAllCorpAppDetailListFromServer();

            dataChanged = false;
        }
    }

}
