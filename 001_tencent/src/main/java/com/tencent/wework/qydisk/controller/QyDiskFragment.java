package com.tencent.wework.qydisk.controller;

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

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;
import unnamed.QyDiskItem;
import unnamed.QyDiskProto;

/**
 * The corp-disk file list of one folder (or of a space's root when no object id is given).
 * A folder tap opens the folder in a new list screen.
 */
public class QyDiskFragment extends SuperFragment {
    private static final String TAG = "QyDiskFragment";

    String spaceId;
    String objectId;
    String title;
    int mScene;
    ArrayList<String> selectedObjectIds;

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
        List<String> names = new ArrayList<>();
        for (QyDiskProto.QyDiskFileInfo info : infos) {
            QyDiskItem item = QyDiskItem.from(info);
            fragment.items.add(item);
            names.add(item.getName());
        }
        if (fragment.adapter != null) {
            fragment.adapter.clear();
            fragment.adapter.addAll(names);
        }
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
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                QyDiskItem item = items.get(position);
                if (item.isFolder()) {
                    startActivity(QyDiskFragmentActivity.newIntentForSelection(spaceId, item.getObjectId(), item.getName(), selectedObjectIds, mScene, false));
                }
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
