/*
 * Hosts a cloud disk fragment whose behaviour is chosen by an integer scene. The static factories
 * build intents carrying the scene plus scene-specific extras, and initData reads all of them back
 * into fields. initView then adds CloudDiskSelectFragment for scene 6 or CloudDiskFragment for
 * every other scene, in the same container. The forward bytes and the shared-file path and name
 * are only handed out when the scene matches. The activity also keeps a selected-item list and a
 * SelectionState that its fragments can reach through the accessors.
 */
package com.tencent.wework.clouddisk.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.clouddisk.api.CloudDiskFragmentActivity_Params;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.SelectFuture;
import unnamed.CloudDiskNode;
import unnamed.LaunchMode;
import unnamed.CallbackHolder;
import unnamed.ResourceUtil;

@LaunchMode(32)
public class CloudDiskFragmentActivity extends SuperActivity {
    /**
     * Starts at 0 and is used as the fallback when the intent has no scene extra.
     */
    private int mScene;
    private String mTitle;
    private String mObjectId;
    /**
     * A Parcelable result carrying one object id.
     */
    public static class CloudDiskSelectResult implements Parcelable {
        public static final Parcelable.Creator<CloudDiskSelectResult> CREATOR = new Parcelable.Creator<CloudDiskSelectResult>() {
            @Override
            public CloudDiskSelectResult createFromParcel(Parcel parcel) {
                return new CloudDiskSelectResult(parcel);
            }

            @Override
            public CloudDiskSelectResult[] newArray(int size) {
                return new CloudDiskSelectResult[size];
            }
        };
        /**
         * Defaults to the empty string, but a parcel that holds a null string yields null here.
         */
        public String objectid = "";

        public CloudDiskSelectResult() {
        }

        /**
         * Reads exactly the single string that writeToParcel writes. Any new field must be written
         * and read in the same order.
         */
        protected CloudDiskSelectResult(Parcel parcel) {
            this.objectid = parcel.readString();
        }

        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            parcel.writeString(this.objectid);
        }
    }


    /**
     * Two sets of nodes and one focused node. Because they are HashSets, adding an equal node
     * twice keeps one entry, as judged by CloudDiskNode's equals and hashCode.
     */
    public static class SelectionState {
        public Set<CloudDiskNode> selectedItems = new HashSet<>();
        public Set<CloudDiskNode> pendingItems = new HashSet<>();
        public CloudDiskNode focusedItem;
    }


    /**
     * Forward bytes from the intent. getForwardBytesData hands them out only in scenes 1 and 3.
     */
    private byte[] mData;

    /**
     * Fields declared below without initializers get their starting values here. params begins
     * non-null, but initData overwrites it with the intent's value, which is null when the extra
     * is missing.
     */
    public CloudDiskFragmentActivity() {
        mScene = 0;
        mData = null;
        innerShareLocalPath = "";
        innerShareFileName = "";
        selectedItems = new ArrayList<>();
        selectionState = new SelectionState();
        params = new CloudDiskFragmentActivity_Params();

    }

    private String innerShareLocalPath;
    private String innerShareFileName;
    private List<CloudDiskNode> selectedItems;
    private SelectionState selectionState;

    /**
     * Uses the application context. The params extra is added only when params is non-null.
     */
    public static Intent createIntent(int scene, SelectFuture selectResultFuture, CloudDiskFragmentActivity_Params params) {
        Intent intent = new Intent(ResourceUtil.appContext, CloudDiskFragmentActivity.class);
        intent.putExtra("extra_cloud_disk_scene", scene);
        if (selectResultFuture != null) {
            // The future is not stored in the intent. Only the value returned by CallbackHolder.wrap
            // is, under "extra_select_future_result".
            intent.putExtra("extra_select_future_result", CallbackHolder.wrap(selectResultFuture));
        }
        if (params != null) {
            intent.putExtra("extra_params", params);
        }
        return intent;
    }

    /**
     * Same extras as createSceneIntent, but built from the given activity instead of the
     * application context.
     */
    public static Intent createIntentWithBytes(Activity activity, int scene, byte[] forwardData) {
        Intent intent = new Intent(activity, CloudDiskFragmentActivity.class);
        intent.putExtra("extra_cloud_disk_scene", scene);
        if (forwardData != null) {
            intent.putExtra("extra_forward_bytes_data", forwardData);
        }
        return intent;
    }

    public static Intent createIntentForObject(Activity activity, CloudDiskNode targetParentNode, CloudDiskNode selectedNode) {
        if (selectedNode == null) {
            return null;
        }
        // The selection travels through CloudDiskEngine, not the intent. It is set even if the
        // intent is never started. A null selectedNode returns null before the engine is touched.
        List<CloudDiskNode> list = new ArrayList<>();
        list.add(selectedNode);
        CloudDiskEngine.getInstance().setSelectedFileList(list);
        Intent intent = new Intent(activity, CloudDiskFragmentActivity.class);
        intent.putExtra("extra_cloud_disk_scene", 4);
        // Without a target parent, no ids or title are added, so initData reads all three as null.
        if (targetParentNode != null) {
            intent.putExtra("extra_top_object_id", selectedNode.getTopObjectId());
            intent.putExtra("extra_object_id", targetParentNode.getObjectId());
            intent.putExtra("extra_title", targetParentNode.getTitle());
        }
        return intent;
    }

    /**
     * A null or empty list returns null before the engine is touched. The top object id comes from
     * the first object only: for objects [A, B] it is A's top object id.
     */
    public static Intent createIntentForObjects(Activity activity, CloudDiskNode targetParentNode, List<CloudDiskNode> objects) {
        if (ResourceUtil.isEmpty(objects)) {
            return null;
        }
        CloudDiskEngine clouddiskengine = CloudDiskEngine.getInstance();
        clouddiskengine.setSelectedFileList(objects);
        Intent intent = new Intent(activity, CloudDiskFragmentActivity.class);
        intent.putExtra("extra_cloud_disk_scene", 4);
        if (targetParentNode != null) {
            intent.putExtra("extra_top_object_id", objects.get(0).getTopObjectId());
            intent.putExtra("extra_object_id", targetParentNode.getObjectId());
            intent.putExtra("extra_title", targetParentNode.getTitle());
        }
        return intent;
    }

    /**
     * Scene 5. getInnerShareLocalPath and getInnerShareFileName return these values only in that
     * scene.
     */
    public static Intent createIntentForSharedFile(Activity activity, String innerShareLocalPath,
                                                   String innerShareFileName) {
        Intent intent = new Intent(activity, CloudDiskFragmentActivity.class);
        intent.putExtra("extra_cloud_disk_scene", 5);
        intent.putExtra("extra_inner_share_local_path", innerShareLocalPath);
        intent.putExtra("extra_inner_share_file_name", innerShareFileName);
        return intent;
    }

    /**
     * The selected ids are added only when the list is non-empty, so initData reads null for an
     * empty list.
     */
    public static Intent createIntentWithObjectIds(String topObjectId, String objectId, String title, ArrayList<String> selectedObjectIds, int scene) {
        Intent intent = new Intent(ResourceUtil.appContext, CloudDiskFragmentActivity.class);
        intent.putExtra("extra_cloud_disk_scene", scene);
        intent.putExtra("extra_top_object_id", topObjectId);
        intent.putExtra("extra_object_id", objectId);
        if (selectedObjectIds != null && selectedObjectIds.size() > 0) {
            intent.putStringArrayListExtra("extra_selected_object_ids", selectedObjectIds);
        }
        intent.putExtra("extra_title", title);
        // FLAG_ACTIVITY_NEW_TASK is needed because the intent uses the
        // application context rather than an activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Scene 0 with no forward data.
     */
    public static Intent createDefaultIntent() {
        return createSceneIntent(0, null);
    }

    public static Intent createSceneIntent(int scene, byte[] forwardData) {
        Intent intent = new Intent(ResourceUtil.appContext, CloudDiskFragmentActivity.class);
        intent.putExtra("extra_cloud_disk_scene", scene);
        if (forwardData != null) {
            intent.putExtra("extra_forward_bytes_data", forwardData);
        }
        return intent;
    }

    private String topObjectId;

    /**
     * Any missing extra becomes null, except the scene, which keeps its current value. params is
     * overwritten even when the extra is absent.
     */
    @Override
    public void initData(Context context, AttributeSet attrs) {
        super.initData(context, attrs);
        Intent intent = getIntent();
        mScene = intent.getIntExtra("extra_cloud_disk_scene", mScene);
        topObjectId = intent.getStringExtra("extra_top_object_id");
        mObjectId = intent.getStringExtra("extra_object_id");
        mTitle = intent.getStringExtra("extra_title");
        mData = getIntent().getByteArrayExtra("extra_forward_bytes_data");
        innerShareLocalPath = getIntent().getStringExtra("extra_inner_share_local_path");
        innerShareFileName = getIntent().getStringExtra("extra_inner_share_file_name");
        selectedObjectIds = intent.getStringArrayListExtra("extra_selected_object_ids");
        params = (CloudDiskFragmentActivity_Params) intent.getParcelableExtra("extra_params");
    }

    @Override
    public View initLayout(LayoutInflater inflater) {
        setContentView(2131493724);
        setOnBackStackResumeEnabled();
        return super.initLayout(inflater);
    }

    @Override
    public void initView() {
        super.initView();
        // Both fragment types receive the same five arguments. The chosen fragment is kept in
        // mCurrentFragment.
        if (mScene == 6) {
            mCurrentFragment = CloudDiskSelectFragment.newInstance(topObjectId, mObjectId, selectedObjectIds, mTitle, mScene);
            addFragment(mCurrentFragment, 2131299883);
        } else {
            mCurrentFragment = CloudDiskFragment.createForObjectId(topObjectId, mObjectId, selectedObjectIds, mTitle, mScene);
            addFragment(mCurrentFragment, 2131299883);
        }
    }

    /**
     * Returns the shared instance itself, so callers change the activity's selection state
     * directly.
     */
    public SelectionState getSelectionState() {
        return this.selectionState;
    }

    private List<String> selectedObjectIds;
    private CloudDiskFragmentActivity_Params params;

    // Not getParams(): ContextWrapper has a public getParams() of another type since API 31.
    CloudDiskFragmentActivity_Params getCloudDiskParams() {
        return this.params;
    }

    /**
     * In scene 3 it returns the bytes. In scene 0 it returns null even if bytes were passed in.
     */
    public byte[] getForwardBytesData() {
        if (mScene != 1 && mScene != 3) {
            return null;
        }
        return mData;
    }

    public String getInnerShareLocalPath() {
        if (mScene == 5) {
            return this.innerShareLocalPath;
        }
        return null;
    }

    public String getInnerShareFileName() {
        if (mScene == 5) {
            return this.innerShareFileName;
        }
        return null;
    }

    /**
     * Goes through ResourceUtil.copyList instead of returning the field itself.
     */
    public List<CloudDiskNode> getSelectedItems() {

        return ResourceUtil.copyList(selectedItems);
    }

    public void clearSelectedItems() {
        if (selectedItems != null) {
            selectedItems.clear();
        }
    }

    /**
     * Selecting an item that is already present adds nothing. Deselecting removes one occurrence.
     * Order follows selection: selecting A, B, then A again gives [A, B], and deselecting A then
     * leaves [B].
     */
    public void setItemSelected(CloudDiskNode item, boolean selected) {
        if (selected && !selectedItems.contains(item)) {
            selectedItems.add(item);
        } else if (!selected) {
            selectedItems.remove(item);
        }
    }

    private SuperFragment mCurrentFragment = null;
}
