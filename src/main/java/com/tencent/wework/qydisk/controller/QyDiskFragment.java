package com.tencent.wework.qydisk.controller;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.foundation.logic.QyDiskService;
import com.tencent.wework.qydisk.api.IQyDiskFile;
import com.tencent.wework.qydisk.api.IQyDiskFile.FileOperationCallback;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.ActionSheetBuilder;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.QyDiskItem;
import unnamed.QyDiskProto;

/**
 * The corp-disk file list of one folder (or of a space's root when no object id is given).
 * Taps go through FileItemListener: a folder opens in a new list screen, a file opens; a long tap
 * shows the item's menu. In edit mode 1 taps tick items instead.
 */
public class QyDiskFragment extends SuperFragment {
    private static final String TAG = "QyDiskFragment";

    String spaceId;
    String objectId;
    String title;
    int mScene;
    ArrayList<String> selectedObjectIds;

    /** 0: taps open items; 1: taps tick items. */
    int editMode;
    /** The space listed, when known; its type 3 is the recycle bin. */
    QyDiskProto.QyDiskSpaceInfo currentSpace;
    /** The folder listed; null at the space's root. */
    QyDiskItem currentFolder;
    boolean isSearchMode;
    boolean isFromSearch;
    /** Whether the share settings of the file whose menu is open may be changed. */
    boolean canModifyShareAuth;
    /** Folders made here, which the folder pick leaves out. */
    final Set<String> excludedFileIds = new HashSet<>();
    private final List<QyDiskItem> selectedItems = new ArrayList<>();

    private final List<QyDiskItem> items = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    public static QyDiskFragment newInstanceForSpace(String spaceId, String objectId, List<String> selectedObjectIds, String title, int scene) {
        QyDiskFragment fragment = new QyDiskFragment();
        Bundle args = new Bundle();
        args.putString("extra_space_id", spaceId);
        args.putString("extra_object_id", objectId);
        args.putString("extra_title", title);
        args.putInt("extra_cloud_disk_scene", scene);
        if (selectedObjectIds != null) {
            args.putStringArrayList("extra_selected_object_ids", new ArrayList<>(selectedObjectIds));
        }
        fragment.setArguments(args);
        return fragment;
    }

    static void handleFileListResult(QyDiskFragment fragment, int errCode, String errMsg, QyDiskProto.QyDiskFileInfo[] infos) {
        if (errCode != 0 || infos == null) {
            Logger.log(TAG, "GetFileList error=", Integer.valueOf(errCode), errMsg);
            return;
        }
        fragment.items.clear();
        for (QyDiskProto.QyDiskFileInfo info : infos) {
            fragment.items.add(QyDiskItem.from(info));
        }
        fragment.refreshList();
    }

    static void handleFolderListResult(QyDiskFragment fragment, int errCode, String errMsg, QyDiskProto.QyDiskFileInfo[] infos) { handleFileListResult(fragment, errCode, errMsg, infos); }

    /** Shows the items' names; ticked items are marked. */
    private void refreshList() {
        if (adapter == null) {
            return;
        }
        List<String> names = new ArrayList<>();
        for (QyDiskItem item : items) {
            names.add(isSelected(item) ? "\u2713 " + item.getName() : item.getName());
        }
        adapter.clear();
        adapter.addAll(names);
    }

    private boolean isSelected(QyDiskItem item) {
        for (QyDiskItem selected : selectedItems) {
            if (selected.getObjectId().equals(item.getObjectId())) {
                return true;
            }
        }
        return false;
    }

    void toggleSelection(QyDiskItem item) {
        if (isSelected(item)) {
            for (int i = selectedItems.size() - 1; i >= 0; i--) {
                if (selectedItems.get(i).getObjectId().equals(item.getObjectId())) {
                    selectedItems.remove(i);
                }
            }
        } else {
            selectedItems.add(item);
        }
        refreshList();
    }

    /** Ticks the folder (once). */
    void onFolderSelected(QyDiskItem item) {
        if (!isSelected(item)) {
            selectedItems.add(item);
        }
        refreshList();
    }

    /**
     * Puts the items into the list: an item already listed (same object id) is replaced in place,
     * the others are added, at the top when toTop.
     */
    void appendOrReplaceData(List<QyDiskItem> newItems, boolean toTop) {
        int insertAt = 0;
        for (QyDiskItem item : newItems) {
            boolean replaced = false;
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getObjectId().equals(item.getObjectId())) {
                    items.set(i, item);
                    replaced = true;
                    break;
                }
            }
            if (!replaced) {
                if (toTop) {
                    items.add(insertAt++, item);
                } else {
                    items.add(item);
                }
            }
        }
        refreshList();
    }

    private void removeItem(IQyDiskFile file) {
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).getObjectId().equals(((QyDiskItem) file).getObjectId())) {
                items.remove(i);
            }
        }
        refreshList();
    }

    /** Whether the list is the space's root rather than a folder in it. */
    boolean isSpaceRoot() {
        return currentFolder == null && (objectId == null || objectId.equals(spaceId));
    }

    void showErrorDialog(Activity activity, String message) {
        DialogUtil.showDialog(activity, null, message, ResourceUtil.getString(2131823994), null, null);
    }

    /** Opens the folder in a new list screen. */
    void openChildItem(QyDiskItem item, int scene, String childSpaceId, QyDiskProto.QyDiskSpaceInfo space, boolean fromSearch) {
        startActivity(QyDiskFragmentActivity.newIntentForSelection(childSpaceId, item.getObjectId(), item.getName(), selectedObjectIds, scene, fromSearch));
    }

    /** Fetches the file (a copy on the phone is used as it is); a failure is shown. */
    void openFile(QyDiskItem item, boolean fromMenu) {
        item.openFile(getActivity(), resultCallback(false));
    }

    /** Stops the item's upload. */
    void handleUploadPause(QyDiskItem item) {
        if (item.getFileInfo() != null) {
            QyDiskService.getService().AbortUpLoad(item.getFileInfo());
        }
    }

    /** The answer of an item operation: a failure is shown; a removal leaves the list. */
    private FileOperationCallback resultCallback(final boolean removed) {
        return new FileOperationCallback() {
            @Override
            public void onOperationResult(int errorCode, String errorMessage, IQyDiskFile file) {
                if (errorCode != 0) {
                    Logger.log(TAG, "item operation error=", Integer.valueOf(errorCode), errorMessage);
                    showErrorDialog(getActivity(), errorMessage);
                } else if (removed) {
                    removeItem(file);
                } else if (file instanceof QyDiskItem) {
                    List<QyDiskItem> changed = new ArrayList<>();
                    changed.add((QyDiskItem) file);
                    appendOrReplaceData(changed, false);
                }
            }
        };
    }

    private void addOpenRenameDelete(ActionSheetBuilder menu, final QyDiskItem item, boolean open) {
        if (open) {
            menu.addItem(ResourceUtil.getString(2131823396), new Runnable() {
                @Override
                public void run() {
                    if (item.isDirectory()) {
                        openChildItem(item, mScene, spaceId, currentSpace, isFromSearch);
                    } else {
                        openFile(item, true);
                    }
                }
            });
        }
        menu.addItem(ResourceUtil.getString(2131823471), new Runnable() {
            @Override
            public void run() {
                item.rename(getActivity(), resultCallback(false));
            }
        });
        addDelete(menu, item);
    }

    private void addDelete(ActionSheetBuilder menu, final QyDiskItem item) {
        menu.addItem(ResourceUtil.getString(2131823466), new Runnable() {
            @Override
            public void run() {
                item.delete(getActivity(), resultCallback(true));
            }
        });
    }

    /** Open, rename and delete for a file; the title is the file's name when showTitle. */
    void showFileMenu(QyDiskItem item, boolean showTitle, boolean fromItemClick) {
        ActionSheetBuilder menu = new ActionSheetBuilder();
        addOpenRenameDelete(menu, item, true);
        DialogUtil.showActionSheet(getActivity(), showTitle ? item.getName() : null, menu);
    }

    /** Rename and delete for a folder, and open when not shown from a tap on it. */
    void showFolderMenu(QyDiskItem item, boolean showTitle) {
        ActionSheetBuilder menu = new ActionSheetBuilder();
        addOpenRenameDelete(menu, item, !showTitle);
        DialogUtil.showActionSheet(getActivity(), showTitle ? item.getName() : null, menu);
    }

    /** An item of the recycle bin may only be deleted. */
    void showTrashMenu(QyDiskItem item) {
        ActionSheetBuilder menu = new ActionSheetBuilder();
        addDelete(menu, item);
        DialogUtil.showActionSheet(getActivity(), item.getName(), menu);
    }

    /** An item still uploading (or failed, or waiting): deleting it stops the upload and drops it. */
    void showItemActionMenu(final QyDiskItem item) {
        ActionSheetBuilder menu = new ActionSheetBuilder();
        menu.addItem(ResourceUtil.getString(2131823466), new Runnable() {
            @Override
            public void run() {
                handleUploadPause(item);
                removeItem(item);
            }
        });
        DialogUtil.showActionSheet(getActivity(), item.getName(), menu);
    }

    @Override
    public void initData(Context context, AttributeSet attrs) {
        Bundle args = getArguments();
        if (args != null) {
            this.spaceId = args.getString("extra_space_id");
            this.objectId = args.getString("extra_object_id");
            this.title = args.getString("extra_title");
            this.mScene = args.getInt("extra_cloud_disk_scene");
            this.selectedObjectIds = args.getStringArrayList("extra_selected_object_ids");
        }
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        ListView listView = new ListView(inflater.getContext());
        this.adapter = new ArrayAdapter<>(inflater.getContext(), android.R.layout.simple_list_item_1, new ArrayList<String>());
        listView.setAdapter(this.adapter);
        final FileItemListener itemListener = new FileItemListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                itemListener.onItemSelectClick(items.get(position));
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                itemListener.onItemMenuClick(items.get(position));
                return true;
            }
        });
        return listView;
    }

    @Override
    public void initView() {
        super.initView();
        String parentId = this.objectId != null ? this.objectId : this.spaceId;
        QyDiskService.getService().GetFileList(this.spaceId, parentId, new FileListCallback(this));
    }
}
