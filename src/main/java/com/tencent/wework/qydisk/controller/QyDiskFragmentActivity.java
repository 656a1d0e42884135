/*
 * A host screen for one disk fragment, opened in one of several numbered scenes. The static
 * factories build Intents that carry the scene code and scene-specific extras. The two
 * file-preview factories instead place their files in QyDiskManager's pending files, so those
 * files never travel inside the Intent. initData copies the extras into fields, and initView then
 * builds the fragment from those fields, so initData must run first. Fragments read the state back
 * through the getters, some of which return a value only in their own scene. The selected-files
 * list is mutable state kept here and changed through setFileSelected and clearSelectedFiles.
 */
package com.tencent.wework.qydisk.controller;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.controller.SuperFragment;
import com.tencent.wework.qydisk.api.QyDiskFragmentActivity_Params;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.ActivityConfig;
import unnamed.ResourceUtil;
import unnamed.CallbackHolder;
import unnamed.QyDiskManager;
import unnamed.QyDiskObject;
import unnamed.SelectFuture;
import unnamed.StringUtil;

@ActivityConfig(32)
public class QyDiskFragmentActivity extends SuperActivity
{
  private String mTitle;
  private String mObjectId;
  private byte[] mData = null;
  private int mScene = 0;

  private String innerShareLocalPath = "";
  private String innerShareFileName = "";
  private List<String> selectedObjectIds;
  private List<QyDiskObject> selectedFiles = new ArrayList();

  private String spaceId = "";

  /**
   * The future is not placed in the Intent; only the value returned by CallbackHolder.register is
   * stored under the result key. The params object is read back in initData with
   * getParcelableExtra.
   */
  public static Intent newIntentWithSelectResult(int scene, SelectFuture future, QyDiskFragmentActivity_Params params, String spaceId)
  {
    Intent intent = new Intent(ResourceUtil.appContext, QyDiskFragmentActivity.class);
    intent.putExtra("extra_cloud_disk_scene", scene);
    if (future != null) {
      intent.putExtra("extra_select_future_result", CallbackHolder.register(future));
    }
    if (params != null) {
      intent.putExtra("extra_params", params);
    }
    intent.putExtra("extra_space_id", spaceId);
    return intent;
  }

  /**
   * Bytes attached here are handed out by getForwardData only when the scene is 1 or 3.
   */
  public static Intent newIntentWithObjectAndBytes(int scene, String spaceId, String objectId, byte[] data)
  {
    Intent intent = new Intent(ResourceUtil.appContext, QyDiskFragmentActivity.class);
    intent.putExtra("extra_cloud_disk_scene", scene);
    intent.putExtra("extra_space_id", spaceId);
    intent.putExtra("extra_object_id", objectId);
    if (data != null) {
      intent.putExtra("extra_forward_bytes_data", data);
    }
    return intent;
  }

  public static Intent newIntentWithBytes(Activity activity, int scene, byte[] data, String spaceId)
  {
    Intent intent = new Intent(activity, QyDiskFragmentActivity.class);
    intent.putExtra("extra_cloud_disk_scene", scene);
    if (data != null) {
      intent.putExtra("extra_forward_bytes_data", data);
    }
    intent.putExtra("extra_space_id", spaceId);
    return intent;
  }

  /**
   * The folder is dereferenced without a null check, so callers must pass one. A null file returns
   * null before the folder is touched.
   */
  public static Intent newIntentForSingleFile(Activity activity, QyDiskObject folder, QyDiskObject file)
  {
    if (file == null) {
      return null;
    }
    return newIntentForFileWithTitle(activity, folder.getSpaceId(), folder.getObjectId(), folder.getName(), file);
  }

  /**
   * A null or empty list returns null without changing the pending files. The files go to
   * QyDiskManager, not into the Intent, and the scene is fixed at 4. Without a folder, the space,
   * object and title extras are absent, so initData reads them as null.
   */
  public static Intent newIntentForFileList(Activity activity, QyDiskObject folder, List<QyDiskObject> files)
  {
    if (ResourceUtil.isEmpty(files)) {
      return null;
    }
    QyDiskManager.getInstance().setPendingFiles(files);
    Intent intent = new Intent(activity, QyDiskFragmentActivity.class);
    intent.putExtra("extra_cloud_disk_scene", 4);
    if (folder != null) {
      intent.putExtra("extra_space_id", folder.getSpaceId());
      intent.putExtra("extra_object_id", folder.getObjectId());
      intent.putExtra("extra_title", folder.getName());
    }
    return intent;
  }

  public static Intent newIntentForFileWithTitle(Activity activity, String spaceId, String objectId, String title, QyDiskObject file)
  {
    if (file == null) {
      return null;
    }
    // The single file is wrapped in a one-element list so it goes through the same pending-files
    // path as newIntentForFileList.
    ArrayList files = new ArrayList();
    files.add(file);
    QyDiskManager.getInstance().setPendingFiles(files);
    Intent intent = new Intent(activity, QyDiskFragmentActivity.class);
    intent.putExtra("extra_cloud_disk_scene", 4);
    intent.putExtra("extra_space_id", spaceId);
    intent.putExtra("extra_object_id", objectId);
    intent.putExtra("extra_title", title);
    return intent;
  }

  /**
   * Scene 5 is the only scene in which getInnerShareLocalPath and getInnerShareFileName return
   * these two values.
   */
  public static Intent newIntentForInnerShare(Activity activity, String spaceId, String objectId, String localPath, String fileName)
  {
    Intent intent = new Intent(activity, QyDiskFragmentActivity.class);
    intent.putExtra("extra_cloud_disk_scene", 5);
    intent.putExtra("extra_inner_share_local_path", localPath);
    intent.putExtra("extra_inner_share_file_name", fileName);
    intent.putExtra("extra_space_id", spaceId);
    intent.putExtra("extra_object_id", objectId);
    return intent;
  }

  public static Intent newIntentForSelection(String spaceId, String objectId, String title, ArrayList<String> selectedIds, int scene, boolean fromSearch)
  {
    Intent intent = new Intent(ResourceUtil.appContext, QyDiskFragmentActivity.class);
    intent.putExtra("extra_space_id", spaceId);
    intent.putExtra("extra_cloud_disk_scene", scene);
    intent.putExtra("extra_object_id", objectId);
    // An empty list is not written, so initData reads null rather than an empty list for the
    // selected ids.
    if ((selectedIds != null) && (selectedIds.size() > 0)) {
      intent.putStringArrayListExtra("extra_selected_object_ids", selectedIds);
    }
    intent.putExtra("extra_title", title);
    intent.putExtra("extra_is_from_search_result", fromSearch);
    // This is the only factory here that adds FLAG_ACTIVITY_NEW_TASK.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    return intent;
  }

  /**
   * Same as newIntentForInnerShare but without an object id, so initView falls back to the space
   * id as the fragment tag.
   */
  public static Intent newIntentForInnerShareLocal(Activity activity, String spaceId, String localPath, String fileName)
  {
    Intent intent = new Intent(activity, QyDiskFragmentActivity.class);
    intent.putExtra("extra_cloud_disk_scene", 5);
    intent.putExtra("extra_inner_share_local_path", localPath);
    intent.putExtra("extra_inner_share_file_name", fileName);
    intent.putExtra("extra_space_id", spaceId);
    return intent;
  }

  public static Intent newIntentForSearch(int scene, String spaceId, boolean fromSearch)
  {
    Intent intent = new Intent(ResourceUtil.appContext, QyDiskFragmentActivity.class);
    intent.putExtra("extra_cloud_disk_scene", scene);
    intent.putExtra("extra_space_id", spaceId);
    intent.putExtra("extra_is_from_search_result", fromSearch);
    return intent;
  }

  public static Intent newIntentForSpaceBytes(int scene, String spaceId, byte[] data)
  {
    Intent intent = new Intent(ResourceUtil.appContext, QyDiskFragmentActivity.class);
    intent.putExtra("extra_cloud_disk_scene", scene);
    intent.putExtra("extra_space_id", spaceId);
    if (data != null) {
      intent.putExtra("extra_forward_bytes_data", data);
    }
    return intent;
  }

  /**
   * The scene gates the result: with scene 4 this returns null even if forward bytes were passed
   * in the Intent.
   */
  public byte[] getForwardData()
  {
    if ((this.mScene != 1) && (this.mScene != 3)) {
      return null;
    }
    return this.mData;
  }

  public String getInnerShareLocalPath()
  {
    if (this.mScene == 5) {
      return this.innerShareLocalPath;
    }
    return null;
  }

  public String getInnerShareFileName()
  {
    if (this.mScene == 5) {
      return this.innerShareFileName;
    }
    return null;
  }

  public List<QyDiskObject> getSelectedFiles()
  {
    return ResourceUtil.copyList(this.selectedFiles);
  }

  public void clearSelectedFiles()
  {
    if (this.selectedFiles != null) {
      this.selectedFiles.clear();
    }
  }

  /**
   * The contains check keeps the list free of duplicates by QyDiskObject equality. Selecting the
   * same file twice adds it once, and deselecting removes one matching entry.
   */
  public void setFileSelected(QyDiskObject file, boolean selected)
  {
    if ((selected) && (!this.selectedFiles.contains(file))) {
      this.selectedFiles.add(file);
    } else if (!selected) {
      this.selectedFiles.remove(file);
    }
  }

  QyDiskFragmentActivity_Params getQyDiskParams()
  {
    return this.params;
  }

  public boolean isFromSpaceList()
  {
    return this.fromSpaceList;
  }

  public boolean isFromSearch()
  {
    return this.mIsFromSearch;
  }

  public void initData(Context context, AttributeSet attributeSet)
  {
    super.initData(context, attributeSet);

    Intent intent = getIntent();
    // When the extra is missing, the current value is kept, which is 0 from the field initializer.
    this.mScene = intent.getIntExtra("extra_cloud_disk_scene", this.mScene);
    this.mObjectId = intent.getStringExtra("extra_object_id");
    this.mTitle = intent.getStringExtra("extra_title");
    this.mData = getIntent().getByteArrayExtra("extra_forward_bytes_data");

    // A missing extra yields null here, replacing the empty-string defaults of these fields. The
    // same applies to spaceId below.
    this.innerShareLocalPath = getIntent().getStringExtra("extra_inner_share_local_path");
    this.innerShareFileName = getIntent().getStringExtra("extra_inner_share_file_name");

    this.selectedObjectIds = intent.getStringArrayListExtra("extra_selected_object_ids");
    // When no params were passed, this overwrites the default-constructed params with null, and
    // getQyDiskParams then returns null.
    this.params = ((QyDiskFragmentActivity_Params)intent.getParcelableExtra("extra_params"));
    this.spaceId = intent.getStringExtra("extra_space_id");
    // No factory in this class writes this extra, so it is false unless another caller sets it.
    this.fromSpaceList = intent.getBooleanExtra("extra_from_space_list", false);

    this.mIsFromSearch = intent.getBooleanExtra("extra_is_from_search_result", false);
  }

  public View initLayout(LayoutInflater inflater)
  {
    setContentView(2131495445);

    setOnBackStackResumeEnabled();

    return super.initLayout(inflater);
  }

  public void initView()
  {
    super.initView();

    // Every argument comes from fields set in initData. Calling initView without initData would
    // build the fragment from nulls and scene 0.
    this.mCurrentFragment = QyDiskFragment.newInstanceForSpace(this.spaceId, this.mObjectId, this.selectedObjectIds, this.mTitle, this.mScene);

    // the fragment tag falls back to the space id when no object id was passed
    String fragmentTag = this.mObjectId;
    if (StringUtil.isEmpty(fragmentTag)) {
      fragmentTag = this.spaceId;
    }
    addFragment(this.mCurrentFragment, 2131299883, fragmentTag);
  }

  private SelectionState selectionState = new SelectionState();

  private QyDiskFragmentActivity_Params params = new QyDiskFragmentActivity_Params();
  private boolean fromSpaceList = false;

  private boolean mIsFromSearch = false;

  private SuperFragment mCurrentFragment = null;

  /**
   * A parcelable result holding one object id. writeToParcel and the Parcel constructor must read
   * and write fields in the same order, so any added field must be appended to both.
   */
  public static class CloudDiskSelectResult
    implements Parcelable
  {
    public String objectid = "";

    /**
     * The raw Creator's interface methods createFromParcel and newArray delegate to the typed
     * helpers.
     */
    public static final Parcelable.Creator<CloudDiskSelectResult> CREATOR = new Parcelable.Creator() {
      public QyDiskFragmentActivity.CloudDiskSelectResult[] newResultArray(int size) {
        return new QyDiskFragmentActivity.CloudDiskSelectResult[size];
      }

      public Object createFromParcel(Parcel parcel)
      {
        return createResultFromParcel(parcel);
      }

      public QyDiskFragmentActivity.CloudDiskSelectResult createResultFromParcel(Parcel parcel) {
        return new QyDiskFragmentActivity.CloudDiskSelectResult(parcel);
      }

      public Object[] newArray(int size)
      {
        return newResultArray(size);
      }
    };

    public CloudDiskSelectResult()
    {
    }

    protected CloudDiskSelectResult(Parcel parcel)
    {
      this.objectid = parcel.readString();
    }

    public int describeContents()
    {
      return 0;
    }

    public void writeToParcel(Parcel parcel, int flags)
    {
      parcel.writeString(this.objectid);
    }
  }

  /**
   * Two sets of disk objects; HashSet uses QyDiskObject equality, so the same object added twice
   * is stored once.
   */
  public static class SelectionState
  {
    public Set<QyDiskObject> selectedItems = new HashSet();

    public Set<QyDiskObject> removedItems = new HashSet();
  }
}
