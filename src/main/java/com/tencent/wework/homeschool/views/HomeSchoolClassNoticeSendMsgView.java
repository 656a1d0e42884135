/*
 * Provides the editor area for a class notice: either a text field with a single attachment
 * preview, or, in attach mode, a grid of attachments backed by MultiAttachAdapter with its maximum
 * count set to 10. setAttachMode must run with isAttach true before attachments can be picked,
 * because it builds the adapter and the add-item listener that pickAttachments and the item clicks
 * use. Pickers registered on a PickerBuilder deliver media, files, favorites, disk files and
 * links. Each completion appends items to the adapter's list, rebinds that list on a posted
 * runnable and reports the new count through ClassNoticeItem, which drives onAttachCountChanged.
 * Item clicks open preview activities whose results return through a one-shot activity callback
 * that may remove or extend attachments.
 */
package com.tencent.wework.homeschool.views;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableStringBuilder;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tencent.wecomponent.MK;
import com.tencent.wework.R;
import com.tencent.wework.clouddisk.api.ICloudDisk;
import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.model.ImageEncryptPack;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.common.web.api.IWeb;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.pb.WwMessage;
import com.tencent.wework.foundation.model.pb.WwRichmessage;
import com.tencent.wework.login.api.IAccount;
import com.tencent.wework.msg.api.FileDownloadPreviewActivity_EditResult;
import com.tencent.wework.msg.api.IFileDownload;
import com.tencent.wework.msg.api.IMsg;
import com.tencent.wework.qydisk.api.IQyDisk;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityHolder;
import unnamed.ActivityResultCallback;
import unnamed.BaseItem;
import unnamed.BaseItem.BaseItemFactory;
import unnamed.CloudFilePicker;
import unnamed.ClassNoticeItem;
import unnamed.Completion;
import unnamed.DataHolder;
import unnamed.DataHolder.DataHolderFactory;
import unnamed.DataLoader;
import unnamed.DialogUtil;
import unnamed.EncryptSwitch;
import unnamed.FavoritePicker;
import unnamed.MessageItem;
import unnamed.ImageViewUtils;
import unnamed.IntentUtil;
import unnamed.ItemIds;
import unnamed.ItemKey;
import unnamed.LinkPicker;
import unnamed.LinkPicker.LinkInfo;
import unnamed.LinkPicker.LinkPickerBuilder;
import unnamed.Listener;
import unnamed.LocalFileSource.LocalFilePicker;
import unnamed.LocalFileSource.PickedFile;
import unnamed.MediaSource.MediaPicker;
import unnamed.MediaSource.PickedMedia;
import unnamed.MultiAttachAdapter;
import unnamed.MultiAttachAdapter.AttachItem;
import unnamed.MultiAttachAdapter.FileAttachItem;
import unnamed.MultiAttachAdapter.ForwardAttachItem;
import unnamed.MultiAttachAdapter.ImageAttachItem;
import unnamed.MultiAttachAdapter.ItemClickListener;
import unnamed.MultiAttachAdapter.LinkAttachItem;
import unnamed.MultiAttachAdapter.OnAddNewItemClickListener;
import unnamed.MultiAttachAdapter.VideoAttachItem;
import unnamed.MultiMediaSource.MediaMultiPicker;
import unnamed.MultiMediaSource.PickedMediaItem;
import unnamed.PickCallback;
import unnamed.PickerBuilder;
import unnamed.PickerFactory;
import unnamed.ResourceUtil;
import unnamed.StringUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ViewUtils;

/**
 * Inflates classtab_view_send_notice_attach into itself and exposes the child views through
 * getters and setters; the attachment grid is added on top of that by setAttachMode.
 */
public class HomeSchoolClassNoticeSendMsgView extends RelativeLayout {
    /**
     * The fields from here to contentLayout, plus addLayout, attachRecycler and hintText, are
     * looked up once in initUI, which both constructors call.
     */
    private EditText contentEdit;
    private PhotoImageView attachIcon;
    private TextView attachTitle;
    private TextView attachSubTitle;
    private ImageView deleteButton;
    private ViewGroup attachLayout;
    private ImageView playIcon;
    private ViewGroup contentLayout;
    /**
     * Receives taps on the single attachment row and its delete button; it may stay null, and both
     * click handlers check for that.
     */
    private AttachActionListener listener;
    private ViewGroup addLayout;
    private RecyclerView attachRecycler;
    private TextView hintText;
    /**
     * Null until setAttachMode is called with isAttach true; the public methods that touch it
     * check for null, while the picker and click code expect it to exist.
     */
    private MultiAttachAdapter multiAttachAdapter;
    /**
     * Built by initAddNewItemListener during setupAdapter; it opens the attachment chooser and is
     * shared by the adapter's add cell and the add layout's click handler.
     */
    private OnAddNewItemClickListener addNewItemListener;

    /**
     * Empty DataHolder type that only carries the local-file chooser entry through the picker
     * builder; its String value is never read.
     */
    class SourceData extends DataHolder<SourceData, String>{

    }

    /**
     * Both constructors inflate the layout immediately, so child views are available as soon as
     * construction returns.
     */
    public HomeSchoolClassNoticeSendMsgView(Context context) {
        super(context);
        initUI();
    }

    public HomeSchoolClassNoticeSendMsgView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initUI();
    }

    /**
     * Starts the grid with one column, creates the adapter, gives it the add listener and an item
     * click listener, then sets the cap of 10 before attaching it to the recycler. callback is the
     * ClassNoticeItem built in setAttachMode, and every change made here reports the adapter's new
     * count through it.
     */
    private void setupAdapter(SuperActivity activity, ClassNoticeItem callback){
        attachRecycler.setLayoutManager(new GridLayoutManager(activity, 1));
        multiAttachAdapter = new MultiAttachAdapter(true, 2);
        initAddNewItemListener(activity, callback);
        multiAttachAdapter.setAddNewItemListener(addNewItemListener);
        multiAttachAdapter.setItemClickListener(new ItemClickListener() {
            // The item whose preview is open. All click handlers and the result callback share it,
            // and it is reset to null when a result arrives, so only one preview result is tracked
            // at a time.
            AttachItem pendingItem = null;
            // Request codes that tell the result callback which kind of preview returned.
            private final int requestFilePreview = 10000;
            private final int requestWeb = 10001;
            private final int requestImage = 10002;
            @Override
            public void onFileClick(FileAttachItem item, int position) {
                // A file is previewed by building a temporary message. The item's name, id and md5
                // go into a FileMessage as UTF-8 bytes, the size is read from the local file, and
                // the serialized bytes become the content of a message with contentType 20.
                WwRichmessage.FileMessage fileMessage = new WwRichmessage.FileMessage();
                fileMessage.fileName = StringUtil.utf8Bytes(item.fileName);
                fileMessage.size = FileUtil.getFileSize(item.filePath);
                fileMessage.fileId = StringUtil.utf8Bytes(item.fileId);
                fileMessage.md5 = StringUtil.utf8Bytes(item.md5);
                WwMessage.Message msg = new WwMessage.Message();
                msg.content = WwRichmessage.FileMessage.toByteArray(fileMessage);
                msg.contentType = 20;
                Message msgItem = Message.NewMessage();
                msgItem.setInfo(msg);
                // buildTemp turns the wrapped message into the MessageItem the preview activity
                // expects; forwarded items use the same activity, so both share
                // requestFilePreview.
                MessageItem forwardMessage = IMsg.get().buildTemp(msgItem);
                pendingItem = item;
                // The callback is registered before the activity starts so that the result is
                // delivered to it; the callback removes itself after the first result.
                activity.addActivityCallbacks(activityResultCallback);
                IFileDownload.get().startActivityForResult_FileDownloadPreviewActivity(activity,
                        requestFilePreview, 13, forwardMessage, true, true, true, "",
                        MK.service(IAccount.class).getVid());
            }

            @Override
            public void onImageClick(ImageAttachItem item, int position) {
                // The pager receives every image path and pack in the adapter, and
                // getImageIndex(position) chooses which one is shown first; if there are no paths
                // nothing opens.
                String[] paths = multiAttachAdapter.getFilePaths();
                ImageEncryptPack[] data = multiAttachAdapter.getImagePacks();
                if (paths == null || paths.length == 0) {
                    return;
                }

                pendingItem = item;
                activity.addActivityCallbacks(activityResultCallback);
                IMsg.get().startCommonImagePagerActivity(activity, requestImage, paths, data,
                        multiAttachAdapter.getImageIndex(position), true, false, false);
            }

            @Override
            public void onLinkClick(LinkAttachItem item, int position) {
                pendingItem = item;
                // A link opens in a web activity built from the item's title and url; an OK result
                // from it removes the link.
                Intent intent = IWeb.get().createHomeSchoolSendMsgJsWebActivity(activity, item.title, item.url);
                activity.addActivityCallbacks(activityResultCallback);
                ResourceUtil.startActivityForResult(activity, requestWeb, intent);
            }

            @Override
            public void onForwardClick(ForwardAttachItem item, int position) {
                // A forwarded item without a message cannot be previewed, so the click is ignored
                // and no callback is registered.
                if (item == null || item.messageItem == null) {
                    return;
                }

                pendingItem = item;
                activity.addActivityCallbacks(activityResultCallback);
                IFileDownload.get().startActivityForResult_FileDownloadPreviewActivity(activity,
                        requestFilePreview, 13, item.messageItem, true, true, true, "",
                        MK.service(IAccount.class).getVid());
            }

            @Override
            public void onVideoClick(VideoAttachItem item, int position) {
                // The video preview data is filled from the item: key, id and preview url as UTF-8
                // bytes, size from the local file and playTime as the duration, with the local
                // path also used as the url.
                WwRichmessage.VideoMessage videoMessage = new WwRichmessage.VideoMessage();
                videoMessage.aesKey = StringUtil.utf8Bytes(item.aesKey);
                videoMessage.size = FileUtil.getFileSize(item.localPath);
                videoMessage.url = StringUtil.utf8Bytes(item.localPath);
                videoMessage.videoId = StringUtil.utf8Bytes(item.videoId);
                videoMessage.videoDuration = item.playTime;
                videoMessage.previewImgUrl = StringUtil.utf8Bytes(item.previewImgUrl);

                WwMessage.Message msg = new WwMessage.Message();
                msg.content = WwRichmessage.VideoMessage.toByteArray(videoMessage);
                msg.contentType = 22;
                pendingItem = item;
                activity.addActivityCallbacks(activityResultCallback);
                IMsg.get().previewVideoForCollection(activity, videoMessage, 1, 22, false, item.videoUrl, item.videoId, item.localPath, item.previewImgUrl, item.aesKey, true, 10001);
            }

            // One-shot handler shared by all preview launches. It acts on pendingItem, reports
            // count changes through callback, and its finally block always unregisters it and
            // clears pendingItem, whichever branch returns.
            ActivityResultCallback activityResultCallback = new ActivityResultCallback() {
                @Override
                public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
                    try {
                        // Cancelled or failed results are consumed without changes
                        if (Activity.RESULT_OK != resultCode) {
                            return true;
                        }

                        if (requestCode == requestFilePreview) {
                            try {
                                FileDownloadPreviewActivity_EditResult result = data.getParcelableExtra("result_key_edit_result");
                                // Only an edit result with deleted set removes the previewed item
                                // and reports the smaller count, for example 4 attachments
                                // becoming 3.
                                if (result != null && result.deleted) {
                                    multiAttachAdapter.removeItem(pendingItem);
                                    callback.onResult(multiAttachAdapter.getDataCount());
                                }
                            } catch (Exception e) {
                                // a missing or unreadable edit result is ignored
                            }
                            return true;
                        } else if (requestCode == requestWeb) {
                            // Any OK result from the web activity removes the link, with no
                            // further check of the returned data.
                            multiAttachAdapter.removeItem(pendingItem);
                            callback.onResult(multiAttachAdapter.getDataCount());
                            return true;
                        } else if (requestCode == requestImage) {
                            // The pager may return a list of paths, which are appended through
                            // addFilePaths. The count is reported even when no paths come back,
                            // and this branch then reaches return false.
                            String[] paths = IntentUtil.getPaths(data);
                            if (paths != null) {
                                addFilePaths(ResourceUtil.asList(paths));
                            }
                            callback.onResult(multiAttachAdapter.getDataCount());
                        }

                        return false;
                    } finally {
                        // This runs on every path, including the early return for cancelled
                        // results, so a stale callback never handles a later request.
                        activity.removeActivityCallbacks(this);
                        pendingItem = null;
                    }
                }
            };
        });
        // pickAttachments compares against this limit before opening the chooser, and it is also
        // the base for the multi-picker's remaining count.
        multiAttachAdapter.setMaxCount(10);
        attachRecycler.setAdapter(multiAttachAdapter);
    }

    private void initAddNewItemListener(SuperActivity activity, ClassNoticeItem classNoticeItem){
        // The listener is kept in a field, so the adapter's add cell and the add layout handlers
        // reach the same chooser with the same activity and callback.
        addNewItemListener = new OnAddNewItemClickListener() {
            @Override
            public void onAddNewItemClick() {
                pickAttachments(activity, classNoticeItem);
            }
        };
    }

    /**
     * Second-level chooser for documents. Local files are always offered, favorites only when
     * EncryptSwitch reports encryption off, and the two disk sources only when their services
     * report support. Each picker gets the host activity, a limit of 25 * 1024 * 1024 = 26,214,400
     * bytes, an over-size text and a report hook.
     */
    private void pickFiles(SuperActivity activity, ClassNoticeItem classNoticeItem){
        PickerBuilder builder = PickerFactory.create();
        builder.register(PickerFactory.LOCAL_FILE, new Listener<LocalFilePicker>() {
            @Override
            public void onReady(LocalFilePicker data) {
                data.setCallback(new PickCallback<PickedFile[]>() {
                    @Override
                    public void onComplete(final PickedFile[] files) {
                        // A null result adds nothing and reports no count.
                        if (files == null) {
                            return;
                        }
                        // New items are appended to the list returned by getAttachList. The whole
                        // list is then rebound in a runnable posted through ThreadUtil, so the
                        // adapter refresh and the count callback run together.
                        final List<AttachItem> attachItemList = multiAttachAdapter.getAttachList();
                        for (PickedFile file : files) {
                            // Each picked file becomes a FileAttachItem named by
                            // FileUtil.getFileName applied to its local path.
                            attachItemList.add(new FileAttachItem(file.localPath, file.fileId, FileUtil.getFileName(file.localPath), file.md5));
                        }
                        ThreadUtil.post(new Runnable() {
                            @Override
                            public void run() {
                                multiAttachAdapter.bindData(attachItemList);
                                classNoticeItem.onResult(attachItemList.size());
                            }
                        });
                    }

                    @Override
                    public void onError(int code, Throwable e) {
                        // A failure shows a toast with the error code appended after a space.
                        ToastUtil.show(ResourceUtil.getString(R.string.write_msg_get_local_file_failed) + " " + code, 0);
                    }
                });
                data.host = new ActivityHolder(activity);
                data.maxSize = 25 * 1024 * 1024;
                data.overSizeText = ResourceUtil.getString(R.string.classtab_file_size_limit);
                data.onOverSize = new Runnable() {
                    @Override
                    public void run() {
                        SS.report(SS.EmCountReportItem.DOCUMENT_SIZE_ABOVE_25M, 1);
                    }
                };
                // sendToTarget comes last, after the callback, host, limit and over-size handling
                // have been set.
                data.sendToTarget();
            }
        });

        if (!EncryptSwitch.isEncryptEnable()) {
            // The favorite picker is registered through a lambda, so its item is cast to
            // FavoritePicker; each time the picker is readied, one DOCUMENT_FROM_FAVORITE event is
            // counted.
            builder.register(PickerFactory.FAVORITE, newItem -> {
                FavoritePicker favoritePicker = ((FavoritePicker) newItem);
                favoritePicker.setCallback(new PickCallback<MessageItem>() {
                    @Override
                    public void onComplete(MessageItem forwardMessage) {
                        if (forwardMessage == null) {
                            return;
                        }
                        final List<AttachItem> attachItemList = multiAttachAdapter.getAttachList();
                        // A favorite comes back as a MessageItem and is kept as a
                        // ForwardAttachItem, which previews through onForwardClick.
                        attachItemList.add(new ForwardAttachItem(forwardMessage));
                        ThreadUtil.post(new Runnable() {
                            @Override
                            public void run() {
                                multiAttachAdapter.bindData(attachItemList);
                                classNoticeItem.onResult(attachItemList.size());
                            }
                        });
                    }
                });

                favoritePicker.setHost(new ActivityHolder(activity));
                favoritePicker.setMaxSize(25 * 1024 * 1024);
                favoritePicker.setOverSizeText(ResourceUtil.getString(R.string.classtab_file_size_limit));
                favoritePicker.setOnOverSize(new Runnable() {
                    @Override
                    public void run() {
                        SS.report(SS.EmCountReportItem.DOCUMENT_SIZE_ABOVE_25M, 1);
                    }
                });

                SS.report(SS.EmCountReportItem.DOCUMENT_FROM_FAVORITE, 1);
                favoritePicker.sendToTarget();
            });
        }

        if (ICloudDisk.get().isSelectFileFromCloudDiskSupport()) {
            // Cloud disk results are handled like favorites but counted as DOCUMENT_FROM_WEDRIVE.
            builder.register(PickerFactory.CLOUD_DISK, newItem -> {
                CloudFilePicker cloudFilePicker = ((CloudFilePicker) newItem);
                cloudFilePicker.setCallback(new PickCallback<MessageItem>() {
                    @Override
                    public void onComplete(MessageItem forwardMessage) {
                        if (forwardMessage == null) {
                            return;
                        }
                        final List<AttachItem> attachItemList = multiAttachAdapter.getAttachList();
                        attachItemList.add(new ForwardAttachItem(forwardMessage));
                        ThreadUtil.post(new Runnable() {
                            @Override
                            public void run() {
                                multiAttachAdapter.bindData(attachItemList);
                                classNoticeItem.onResult(attachItemList.size());
                            }
                        });
                    }
                });

                cloudFilePicker.setMaxSize(25 * 1024 * 1024);
                cloudFilePicker.setOverSizeText(ResourceUtil.getString(R.string.classtab_file_size_limit));
                cloudFilePicker.setHost(new ActivityHolder(activity));
                cloudFilePicker.setOnOverSize(new Runnable() {
                    @Override
                    public void run() {
                        SS.report(SS.EmCountReportItem.DOCUMENT_SIZE_ABOVE_25M, 1);
                    }
                });
                SS.report(SS.EmCountReportItem.DOCUMENT_FROM_WEDRIVE, 1);
                cloudFilePicker.sendToTarget();
            });
        }

        if (IQyDisk.get().isSelectFileSupport()) {
            builder.register(PickerFactory.QY_DISK, new Listener<DataHolder>() {
                @Override
                public void onReady(DataHolder newItem) {
                    // The QY_DISK item is also cast to CloudFilePicker and counted under the same
                    // WEDRIVE report item as the cloud disk.
                    CloudFilePicker cloudFilePicker = ((CloudFilePicker) newItem);
                    cloudFilePicker.setCallback(new PickCallback<MessageItem>() {
                        @Override
                        public void onComplete(MessageItem forwardMessage) {
                            if (forwardMessage == null) {
                                return;
                            }
                            final List<AttachItem> attachItemList = multiAttachAdapter.getAttachList();
                            attachItemList.add(new ForwardAttachItem(forwardMessage));
                            ThreadUtil.post(new Runnable() {
                                @Override
                                public void run() {
                                    multiAttachAdapter.bindData(attachItemList);
                                    classNoticeItem.onResult(attachItemList.size());
                                }
                            });
                        }
                    });

                    cloudFilePicker.setMaxSize(25 * 1024 * 1024);
                    cloudFilePicker.setOverSizeText(ResourceUtil.getString(R.string.classtab_file_size_limit));
                    cloudFilePicker.setHost(new ActivityHolder(activity));
                    cloudFilePicker.setOnOverSize(new Runnable() {
                        @Override
                        public void run() {
                            SS.report(SS.EmCountReportItem.DOCUMENT_SIZE_ABOVE_25M, 1);
                        }
                    });
                    SS.report(SS.EmCountReportItem.DOCUMENT_FROM_WEDRIVE, 1);
                    cloudFilePicker.sendToTarget();
                }
            });
        }

        // With at most one registered source the builder is shown without the activity; otherwise
        // the activity is passed. For example, local files plus favorites gives a count of 2.
        if (builder.getCount() <= 1) {
            builder.show();
        } else {
            builder.show(activity);
        }
    }

    /**
     * Top-level chooser opened by the add cell, offering single media, multiple media, a
     * local-file entry that leads to pickFiles, and links. When the adapter already holds its
     * maximum, it shows a dialog whose string is formatted with 10 and opens nothing.
     */
    private void pickAttachments(SuperActivity activity, ClassNoticeItem classNoticeItem){
        // Read once, so the multi-picker's remaining capacity is based on the count when the
        // chooser opened.
        int currentAttachSize = multiAttachAdapter.getDataCount();
        if (currentAttachSize >= multiAttachAdapter.getMaxCount()) {
            DialogUtil.showDialog(activity,
                    null,
                    ResourceUtil.getString(R.string.remaining_attachments, 10),
                    ResourceUtil.getString(R.string.confirm), null, null);
            return;
        }

        PickerBuilder builder = PickerFactory.create();
        builder.register(PickerFactory.MEDIA, new Listener<MediaPicker>() {
            @Override
            public void onReady(MediaPicker data) {
                data.setCallback(new PickCallback<PickedMedia>() {
                    @Override
                    public void onComplete(PickedMedia item) {
                        if (item == null) {
                            return;
                        }
                        final List<AttachItem> attachItemList = multiAttachAdapter.getAttachList();
                        // A single pick is stored as a video or an image according to isVideo. A
                        // video also gets its duration in seconds from getVideoDuration, and an
                        // image gets empty strings for the two fields after the file id.
                        if (item.isVideo) {
                            attachItemList.add(new VideoAttachItem(item.localPath, item.fileId, item.videoUrl, item.previewUrl,
                                              FileUtil.getFileName(item.localPath), FileUtil.getFileSize(item.localPath),
                                              getVideoDuration(item.localPath), item.aeskey));

                        } else {
                            attachItemList.add(new ImageAttachItem(item.localPath, FileUtil.getFileName(item.localPath),
                                              item.fileId, "", "", FileUtil.getFileSize(item.localPath)));

                        }
                        ThreadUtil.post(new Runnable() {
                            @Override
                            public void run() {
                                multiAttachAdapter.bindData(attachItemList);
                                classNoticeItem.onResult(attachItemList.size());
                            }
                        });
                    }

                    @Override
                    public void onError(int code, Throwable e) {
                        ToastUtil.show(ResourceUtil.getString(R.string.write_msg_get_local_file_failed) + " " + code, 0);
                    }
                });
                // Media limits are 25 MB overall and 10 * 1024 * 1024 = 10,485,760 bytes for
                // images, with videoMaxDuration 120,000. Each over-size case reports its own
                // statistic.
                data.maxSize = 25 * 1024 * 1024;
                data.overSizeText = ResourceUtil.getString(R.string.classtab_image_size_limit);
                data.host = new ActivityHolder(activity);
                data.imageMaxSize = 10 * 1024 * 1024;
                data.videoMaxDuration = 2 * 60 * 1000;
                data.videoOverSizeText = ResourceUtil.getString(R.string.classtab_video_size_limit);
                data.onVideoOverSize = new Runnable() {
                    @Override
                    public void run() {
                        SS.report(SS.EmCountReportItem.VIDEO_SIZE_ABOVE_25M, 1);
                    }
                };

                data.onImageOverSize = new Runnable() {
                    @Override
                    public void run() {
                        SS.report(SS.EmCountReportItem.PICTURE_SIZE_ABOVE_10M, 1);
                    }
                };
                data.sendToTarget();
            }
        });

        builder.register(PickerFactory.MEDIA_MULTI, new Listener<MediaMultiPicker>() {
            @Override
            public void onReady(MediaMultiPicker data) {
                data.setCallback(new PickCallback<PickedMediaItem[]>() {
                    @Override
                    public void onComplete(PickedMediaItem[] items) {
                        if (items == null || items.length == 0) {
                            return;
                        }
                        final List<AttachItem> attachItemList = multiAttachAdapter.getAttachList();
                        for (PickedMediaItem item : items) {
                            // In a multi pick, a non-empty previewUrl marks an item as a video;
                            // every other item becomes an image that carries url, aeskey and md5.
                            if (!StringUtil.isEmpty(item.previewUrl)) {
                                attachItemList.add(new VideoAttachItem(item.path, item.url, item.videoUrl, item.previewUrl,
                                                  FileUtil.getFileName(item.path),FileUtil.getFileSize(item.path),
                                                  getVideoDuration(item.path), item.aeskey));
                            } else {
                                attachItemList.add(new ImageAttachItem(item.path, FileUtil.getFileName(item.path),
                                                  item.url, item.aeskey, item.md5, FileUtil.getFileSize(item.path)));
                            }
                        }

                        ThreadUtil.post(new Runnable() {
                            @Override
                            public void run() {
                                multiAttachAdapter.bindData(attachItemList);
                                classNoticeItem.onResult(attachItemList.size());
                            }
                        });
                    }

                    @Override
                    public void onError(int code, Throwable e) {
                        ToastUtil.show(ResourceUtil.getString(R.string.write_msg_get_local_file_failed) + " " + code, 0);
                    }
                });
                data.host = new ActivityHolder(activity);
                data.multiSelect = true;
                // Remaining capacity: with a maximum of 10 and 3 attachments present, 7 more can
                // be chosen.
                data.maxCount = multiAttachAdapter.getMaxCount() - currentAttachSize;
                data.allowCamera = true;
                data.allowOriginal = false;
                data.allowImage = true;
                data.overSizeText = ResourceUtil.getString(R.string.classtab_image_size_limit);
                data.maxSize = 25 * 1024 * 1024;
                data.allowVideo = true;
                data.imageMaxSize = 10 * 1024 * 1024;
                // Images and videos are both allowed, but allowMixed is off and original quality
                // is not offered.
                data.allowMixed = false;
                data.videoOverSizeText = ResourceUtil.getString(R.string.classtab_video_size_limit);
                data.onVideoOverSize = new Runnable() {
                    @Override
                    public void run() {
                        SS.report(SS.EmCountReportItem.VIDEO_SIZE_ABOVE_25M, 1);
                    }
                };

                data.onImageOverSize = new Runnable() {
                    @Override
                    public void run() {
                        SS.report(SS.EmCountReportItem.PICTURE_SIZE_ABOVE_10M, 1);
                    }
                };
                data.sendToTarget();
            }
        });

        // The local-file entry is a custom SourceItem whose loader completes at once; its ready
        // callback ignores the loaded value and opens pickFiles as a second chooser.
        builder.register(new ItemKey(ItemIds.SOURCE, new BaseItemFactory<SourceData>() {
            @Override
            public BaseItem<SourceData> create(Listener<SourceData> listener) {
                return new SourceItem(new DataHolderFactory<SourceData>() {
                    @Override
                    public DataHolder<SourceData, String> create() {
                        // create delegates to createData, so both factory methods return a fresh
                        // SourceData.
                        return createData();
                    }

                    @Override
                    public SourceData createData() {
                        return new SourceData();
                    }
                }, listener, new DataLoader<SourceData, String>() {
                    @Override
                    public void load(SourceData data, Completion<String> completion) {
                        completion.onComplete("");
                    }
                });

            }
        }), new Listener<SourceData>() {
            @Override
            public void onReady(SourceData data) {
                data.setCallback(new PickCallback<String>() {
                    @Override
                    public void onComplete(String value) {
                        pickFiles(activity, classNoticeItem);
                    }
                });
                data.sendToTarget();
            }
        });

        // Links come from LinkPicker, and a returned LinkInfo becomes a LinkAttachItem holding its
        // title, url, image url and description.
        builder.register(new ItemKey(ItemIds.LINK, new LinkPicker()), new Listener<LinkPickerBuilder>() {
            @Override
            public void onReady(LinkPickerBuilder data) {
                data.setCallback(new PickCallback<LinkInfo>() {
                    @Override
                    public void onComplete(LinkInfo item) {
                        if (item == null) {
                            return;
                        }
                        final List<AttachItem> attachItemList = multiAttachAdapter.getAttachList();
                        attachItemList.add(new LinkAttachItem(item.title, item.url, item.imageUrl, item.desc));

                        ThreadUtil.post(new Runnable() {
                            @Override
                            public void run() {
                                multiAttachAdapter.bindData(attachItemList);
                                classNoticeItem.onResult(attachItemList.size());
                            }
                        });
                    }
                });
                data.host = new ActivityHolder(activity);
                data.hintText = ResourceUtil.getString(R.string.classtab_link_hint);
                data.sendToTarget();
            }
        });
        if (builder.getCount() <= 1) {
            builder.show();
        } else {
            builder.show(activity);
        }
    }

    /**
     * Reached from the add layout only after onAttachCountChanged reports zero. In this file that
     * call comes through the ClassNoticeItem created once setupAdapter has built
     * addNewItemListener.
     */
    private void onAddClicked(View v){
        addNewItemListener.onAddNewItemClick();
    }

    /**
     * This is the handler installed by setAttachMode; the null check means a tap does nothing if
     * no listener was built.
     */
    private void onAddNewItemClicked(View v){
        if (addNewItemListener != null) {
            addNewItemListener.onAddNewItemClick();
        }
    }

    /**
     * Static package-level entry points that let other code in this package call the private add
     * and pick handlers on a given view.
     */
    static void invokeOnAddClicked(HomeSchoolClassNoticeSendMsgView view, View v) {
        view.onAddClicked(v);
    }

    static void invokeOnAddNewItemClicked(HomeSchoolClassNoticeSendMsgView view, View v) {
        view.onAddNewItemClicked(v);
    }

    static void invokePickAttachments(HomeSchoolClassNoticeSendMsgView view, SuperActivity activity, ClassNoticeItem item) {
        view.pickAttachments(activity, item);
    }

    private void initUI() {
        // Inflating with attachToRoot true makes this view the layout's parent, so the
        // findViewById calls below search its new children.
        LayoutInflater.from(getContext()).inflate(R.layout.classtab_view_send_notice_attach, this, true);
        contentEdit = (EditText) findViewById(R.id.classtab_notice_msg);
        attachIcon = (PhotoImageView) findViewById(R.id.classtab_notice_attact_view);
        attachTitle = (TextView) findViewById(R.id.classtab_notice_attact_title);
        attachSubTitle = (TextView) findViewById(R.id.classtab_notice_attact_subtitle);
        deleteButton = (ImageView) findViewById(R.id.classtab_notice_delete_btn);
        attachLayout = (ViewGroup) findViewById(R.id.classtab_notice_attact_layout);
        playIcon = (ImageView) findViewById(R.id.classtab_notice_attact_play);
        contentLayout = findViewById(R.id.notice_content_layout);
        addLayout = findViewById(R.id.classtab_notice_attach_add_layout);
        attachRecycler = findViewById(R.id.classtab_notice_attach_recycler);
        hintText = findViewById(R.id.classtab_notice_attach_hint);
        // The delete button gets 10 dp corners and the view an s100 background; taps on the row
        // and on the delete button are forwarded to listener when one is set.
        ImageViewUtils.setCornerRadius(deleteButton, ResourceUtil.dpToPx(10.0f));
        setBackground(ResourceUtil.getDrawable(R.color.s100));

        attachLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onAttachClick();
                }
            }
        });

        deleteButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDeleteClick();
                }
            }
        });
    }

    // Duration in seconds, 0 if it can't be read
    private int getVideoDuration(String path) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // METADATA_KEY_DURATION is in milliseconds, so integer division truncates, for example
            // 95400 to 95. A missing value makes parseInt throw, and the catch turns that into 0.
            int duration = Integer.parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
            return duration / 1000;
        } catch (Exception e) {
            return 0;
        } finally {
            // release is always attempted, and an IOException from it is rethrown unchecked in
            // place of the return value.
            try {
                retriever.release();
            } catch (java.io.IOException e) {
                throw new java.io.UncheckedIOException(e);
            }
        }
    }

    /**
     * Switches between the empty and filled states. At 0 the hint shows, the whole add layout
     * opens the chooser and the grid has one column; above 0 the layout loses its click handler
     * and the grid uses MultiAttachAdapter.SPAN_COUNT columns. Every call sets a new
     * GridLayoutManager.
     */
    public void onAttachCountChanged(Context superActivity, int count){
        ViewUtils.setVisible(hintText, count == 0);
        if (count == 0){
            this.addLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeSchoolClassNoticeSendMsgView.this.onAddClicked(v);
                }
            });
            addLayout.setBackground(ResourceUtil.getDrawable(R.drawable.classtab_send_notice_add_item_bg));
            attachRecycler.setLayoutManager(new GridLayoutManager(superActivity, 1));
        }else{
            addLayout.setOnClickListener(null);
            addLayout.setBackground(ResourceUtil.getDrawable(R.drawable.classtab_send_notice_add_layout_bg));
            attachRecycler.setLayoutManager(new GridLayoutManager(superActivity, MultiAttachAdapter.SPAN_COUNT));
        }
    }

    /**
     * Shows addLayout and hides contentLayout when isAttach is true, and the reverse otherwise.
     * Only attach mode builds the adapter, and its ClassNoticeItem updates the layout before it
     * calls listener, so listener is dereferenced on every count change.
     */
    public void setAttachMode(SuperActivity superActivity, boolean isAttach, AttachChangeListener listener) {
        ViewUtils.setVisible(addLayout, isAttach);
        ViewUtils.setVisible(contentLayout, !isAttach);
        if (isAttach) {
            setupAdapter(superActivity, new ClassNoticeItem() {
                @Override
                public void onResult(int count) {
                    onAttachCountChanged(superActivity, count);
                    listener.onAttachChanged();
                }
            });
            // This handler is replaced as soon as onAttachCountChanged runs: at count 0 it becomes
            // onAddClicked, otherwise it is removed.
            this.addLayout.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeSchoolClassNoticeSendMsgView.this.onAddNewItemClicked(v);
                }
            });
        }
    }

    /**
     * Forwards to appendFilePaths and is also used for the image pager's result; without an
     * adapter the paths are dropped.
     */
    public void addFilePaths(List<String> images) {
        if (multiAttachAdapter != null) {
            multiAttachAdapter.appendFilePaths(images);
        }
    }

    /**
     * Replaces the adapter contents; unlike the picker paths, it reports no count through
     * ClassNoticeItem.
     */
    public void setAttachList(List<AttachItem> attachItemList){
        if (multiAttachAdapter != null) {
            multiAttachAdapter.bindData(attachItemList);
        }
    }

    public PhotoImageView getAttachIcon() {
        return attachIcon;
    }

    public ViewGroup getAttachLayout() {
        return attachLayout;
    }

    public EditText getContentEdit() {
        return contentEdit;
    }

    public List<AttachItem> getMultiAttachList(){
        // Without an adapter a new empty list is returned, so adding to it changes nothing in the
        // view.
        return multiAttachAdapter != null ? multiAttachAdapter.getAttachList() : new ArrayList<AttachItem>();
    }

    public ImageView getPlayIcon() {
        return playIcon;
    }

    public void setAttachIcon(int resId) {
        attachIcon.setImageResource(resId);
    }

    /**
     * An empty span hides the subtitle, otherwise it is shown and set; toString is called on
     * spanStr, so it must not be null.
     */
    public void setAttactSubTitleSpanStr(SpannableStringBuilder spanStr) {
        if (StringUtil.isEmpty(spanStr.toString())) {
            attachSubTitle.setVisibility(GONE);
        } else {
            attachSubTitle.setVisibility(VISIBLE);
            attachSubTitle.setText(spanStr);
        }
    }

    public void setAttactSubTitleText(String text) {
        if (StringUtil.isEmpty(text)) {
            attachSubTitle.setVisibility(GONE);
        } else {
            attachSubTitle.setVisibility(VISIBLE);
            attachSubTitle.setText(text);
        }
    }

    /**
     * A null title is ignored and the previous text stays, while an empty string is still set.
     */
    public void setAttactTitleText(String text) {
        if (text == null) {
            return;
        }
        attachTitle.setText(text);
    }

    /**
     * The same null rule applies, and the color changes only when the text is set.
     */
    public void setAttactTitleText(String text, int color) {
        if (text == null) {
            return;
        }
        attachTitle.setText(text);
        attachTitle.setTextColor(color);
    }

    /**
     * Clickability follows visibility, so a hidden button also ignores taps.
     */
    public void setDeleteBtnHidden(boolean isHidden) {
        deleteButton.setVisibility(isHidden ? GONE : VISIBLE);
        deleteButton.setClickable(!isHidden);
    }

    public void setEditContent(String content) {
        contentEdit.setText(content);
    }

    public void setListener(AttachActionListener listener) {
        this.listener = listener;
    }

    public void setPlayBtnHidden(boolean isHidden) {
        playIcon.setVisibility(isHidden ? GONE : VISIBLE);
    }

    /**
     * Chooser entry for local files: always selectable, icon 0, titled classtab_create_local, with
     * id ItemIds.SOURCE matching the ItemKey it is registered under.
     */
    class SourceItem extends BaseItem<SourceData> {

        public SourceItem(DataHolderFactory<SourceData> factory, Listener<SourceData> listener, DataLoader<SourceData, String> loader) {
            super(factory, listener, loader);
        }

        @Override
        public boolean canSelect() {
            return true;
        }

        @Override
        public int getIcon() {
            return 0;
        }

        @Override
        public int getItemId() {
            return ItemIds.SOURCE;
        }

        @Override
        public String getTitle() {
            return ResourceUtil.getString(R.string.classtab_create_local);
        }
    }

    /**
     * Implemented by the host to react to taps on the single attachment row and on its delete
     * button.
     */
    public interface AttachActionListener {
        void onAttachClick();

        void onDeleteClick();
    }

    /**
     * Notified after each count change reported in attach mode, once the layout has been updated.
     */
    public interface AttachChangeListener{
        void onAttachChanged();
    }

}
