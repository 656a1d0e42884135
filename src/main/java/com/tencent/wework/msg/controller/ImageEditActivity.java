/*
 * Lets the user edit an image on the paint pad, then forward the edited file to chat contacts or
 * copy it into the photo album. startImageEdit decrypts the source to a temporary path, builds the
 * paint-pad intent and launches this activity for a result. When the pad saves, onSaveImageResult
 * shows an action sheet. Choosing forward opens a multi-select picker with request code 100, and
 * its result returns through onActivityResult into handleForwardResult, which builds an image
 * message and sends it to the chosen conversations and users. A successful save or send sets
 * RESULT_OK and finishes the activity.
 */
package com.tencent.wework.msg.controller;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.pb.collectionfile.api.ICollectionFile$_CC;
import com.tencent.pb.paintpad.PaintPadFragment;
import com.tencent.wework.common.model.ResourceKey;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.contact.api.IContactItem;
import com.tencent.wework.contact.api.ISelectFactory$_CC;
import com.tencent.wework.foundation.callback.ISendMessageCallback;
import com.tencent.wework.foundation.logic.LocalEncryptUtil;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.Message;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.msg.api.ConversationID;
import com.tencent.wework.msg.api.SendExtraInfo;
import com.tencent.wework.setting.api.ISetting$_CC;
import com.tencent.wework.statistics.SS;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityConfig;
import unnamed.FileTypeUtils;
import unnamed.DialogUtil;
import unnamed.Logger;
import unnamed.StringUtil;
import unnamed.PictureFileUtil;
import unnamed.ThreadUtil;
import unnamed.ToastUtil;
import unnamed.ResourceUtil;
import unnamed.MessageItem;
import unnamed.MessageManager;
import unnamed.ActionSheetBuilder;

@ActivityConfig(1)
public class ImageEditActivity extends WwPaintPadActivity {
    /**
     * Set in onCreate from the "key_image_path" extra, which startImageEdit fills with a
     * ConversationID rather than a path.
     */
    private ConversationID mConversationID;

    /**
     * The path may name a locally encrypted file, so it is first decrypted to a temporary copy and
     * the pad edits that copy. If the copy is missing, a toast is shown and nothing is launched.
     * If createEditIntent returns null, the method returns without any message.
     */
    public static void startImageEdit(final Context context, final ConversationID conversationID, final String path, final int requestCode) {
        Logger.log("ImageEditActivity", new Object[] { "start", "path", path });
        final String localFileToTempPath = LocalEncryptUtil.decryptLocalFileToTempPath(path);
        final PaintPadFragment.Options options = new PaintPadFragment.Options();
        options.text = ResourceUtil.getString(2131824061);
        options.enabled = true;
        if (FileUtil.isFileExist(localFileToTempPath)) {
            final Intent intent = createEditIntent(context, Uri.parse(StringUtil.nullToEmpty(localFileToTempPath)), options);
            if (intent == null) {
                return;
            }
            // The conversation travels under the "key_image_path" extra and onCreate reads it back
            // from the same key, so the two must change together.
            intent.putExtra("key_image_path", conversationID);
            launchForResult(context, requestCode, intent);
        }
        else {
            ToastUtil.showToast(2131823873);
        }
    }
    
    /**
     * A null intent is replaced by an empty one. FLAG_ACTIVITY_SINGLE_TOP makes Android deliver
     * the intent to an instance already at the top of the stack instead of stacking a second
     * editor.
     */
    public static void launchForResult(final Context context, final int requestCode, Intent intent) {
        if (intent == null) {
            intent = new Intent();
        }
        intent.setClass(context, ImageEditActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        ResourceUtil.startActivityForResult(context, requestCode, intent);
    }
    
    /**
     * Puts the edited path into a Bundle under "select_extra_key_key_saved_data" so the picker
     * hands it back with its result; handleForwardResult reads the same two keys. Request code 100
     * must match the check in onActivityResult.
     */
    private void forwardImage(final String path) {
        if (this.checkFileExists(path)) {
            final Intent intent = new Intent();
            final Bundle bundle = new Bundle();
            bundle.putString("key_image_path", path);
            intent.putExtra("select_extra_key_key_saved_data", bundle);
            final String string = ResourceUtil.getString(2131824521);
            final ResourceKey resourceKey = new ResourceKey(ICollectionFile$_CC.get().getSelectedMessageEntity());
            // The resource key starts from the collection module's selected message entity. Only
            // when the file exists is it pointed at the edited file, with resource type 7.
            if (FileUtil.isFileExist(path)) {
                resourceKey.mPath = path;
                resourceKey.mValue = path;
                resourceKey.mResourceType = 7;
            }
            ISelectFactory$_CC.get().openSelectForMsgForwardSurpportMulti(this, 100, 1, 0L, 0L, null, "", string, ISelectFactory$_CC.get().fillForwardIntent(intent, resourceKey));
        }
    }
    
    /**
     * Runs for the third action-sheet item. It does nothing, so the editor stays open.
     */
    private void onCancel() {
    }
    
    /**
     * Copies the edited file, without moving it, to a new export path with a jpg extension, then
     * asks the media scanner to index the copy so gallery apps can see it. Only a successful copy
     * ends the activity with RESULT_OK; a failed copy shows a toast and keeps the editor open.
     */
    private void saveImageToAlbum(final String path) {
        if (this.checkFileExists(path)) {
            final String exportImagePath = PictureFileUtil.getExportImagePath("jpg");
            if (FileUtil.copyFile(path, exportImagePath)) {
                PictureFileUtil.refreshMediaScanner(exportImagePath, ResourceUtil.appContext);
                ToastUtil.showTextToast(ResourceUtil.getString(2131828948), 1);
                this.setResult(Activity.RESULT_OK);
                this.finish();
            }
            else {
                ToastUtil.showToast(2131831814);
            }
        }
    }
    
    /**
     * The items are added in this order, and performItem(which) maps the index picked in the list
     * dialog back to that order: 0 forwards, 1 saves, 2 cancels.
     */
    private void showActionDialog(final String path) {
        Logger.log("ImageEditActivity", new Object[] { "onConfirmButtonClicked", "path", path });
        final ActionSheetBuilder dialogBuilder = new ActionSheetBuilder();
        dialogBuilder.addItem(ResourceUtil.getString(2131827242), new Runnable() {
            @Override
            public void run() {
                ImageEditActivity.this.forwardImage(path);
            }
        });
        dialogBuilder.addItem(ResourceUtil.getString(2131824049), new Runnable() {
            @Override
            public void run() {
                ImageEditActivity.this.saveImageToAlbum(path);
            }
        });
        dialogBuilder.addItem(ResourceUtil.getString(2131823783), new Runnable() {
            @Override
            public void run() {
                ImageEditActivity.this.onCancel();
            }
        });
        DialogUtil.showListDialog(this, null, dialogBuilder.getItems(), new DialogInterface.OnClickListener() {
            public void onClick(final DialogInterface dialogInterface, final int which) {
                dialogBuilder.performItem(which);
            }
        });
    }
    
    /**
     * Shows the same toast that startImageEdit uses for a missing file, so callers only need to
     * return when this is false.
     */
    private boolean checkFileExists(final String path) {
        boolean exists = false;
        if (FileUtil.isFileExist(path)) {
            exists = true;
        }
        else {
            ToastUtil.showToast(2131823873);
        }
        return exists;
    }
    
    /**
     * Receives the path the pad saved to. The original path is ignored and the user chooses what
     * to do with the saved file.
     */
    @Override
    public void onSaveImageResult(final String originalPath, final String path) {
        this.showActionDialog(path);
    }
    
    /**
     * success is set to true before any send. Each conversation send then overwrites it, so for
     * conversations A then B only B's result counts. If users were selected, batch mode replaces
     * it with the one user-send result, while per-user mode keeps it true once any send succeeds.
     * A selection with no type 3 or type 1 items therefore reports success without sending
     * anything. A false result shows a toast; a true result sets RESULT_OK and finishes.
     */
    public boolean handleForwardResult(final Activity activity, final Intent intent) {
        boolean success = false;
        if (intent == null) {
            Logger.error("ImageEditActivity", new Object[] { "forwardMessage Error: data == null" });
        }
        else {
            final IContactItem[] selectedResultFromIntent = ISelectFactory$_CC.get().getSelectedResultFromIntent(intent);
            final long longExtra = intent.getLongExtra("extra_key_extra_data_long1", 0L);
            final long longExtra2 = intent.getLongExtra("extra_key_extra_data_long2", 0L);
            final int forwardOpTypeFromIntent = ISelectFactory$_CC.get().getForwardOpTypeFromIntent(intent);
            Logger.debug("ImageEditActivity", new Object[] { "forwardMessage():", longExtra, longExtra2 });
            final Bundle bundleExtra = intent.getBundleExtra("select_extra_key_key_saved_data");
            if (bundleExtra != null) {
                final String imagePath = bundleExtra.getString("key_image_path");
                if (!StringUtil.isEmpty(imagePath)) {
                    // saveToDefaultLocation may move the file, so the message is built from the
                    // path it returns, not from the original path.
                    final MessageItem imageMessage = MessageItem.create(MessageManager.createImageMessage(this.saveToDefaultLocation(imagePath)));
                    if (imageMessage == null) {
                        Logger.error("ImageEditActivity", new Object[] { "forwardMessage Error: messageItem == null" });
                    }
                    else {
                        // Both callbacks are empty, so send outcomes are seen only through the
                        // boolean that sendToUsers returns.
                        final ISendMessageCallback isendMessageCallback = new ISendMessageCallback() {
                            @Override
                            public void onProgress(final Message message, final long current, final long total) {
                            }
                            
                            @Override
                            public void onResult(final int errorCode, final Conversation conversation, final Message message) {
                            }
                        };
                        final List<User> list = new ArrayList<User>();
                        success = true;
                        final IContactItem[] array = selectedResultFromIntent;
                        // Type 3 items are sent at once as conversations. Type 1 items are
                        // collected as users and sent after the loop. All other types are skipped.
                        for (int length = array.length, i = 0; i < length; ++i) {
                            final IContactItem contactItem = array[i];
                            switch (contactItem.getType()) {
                                case 3: {
                                    // With a non-null activity, a conversation that fails the
                                    // validity check ends the whole method with false. Sends
                                    // already made stay done, and the toast and finish below are
                                    // skipped.
                                    if (activity != null && !MessageManager.checkMessageSendValidity(activity, contactItem.getItemId())) {
                                        return false;
                                    }
                                    SS.e(78502182, "my_favorite_send", 1);
                                    MessageManager.prepareSend();
                                    success = MessageManager.sendToConversation(activity, contactItem.getItemId(), imageMessage, -1L, new SendExtraInfo(MessageManager.parseRichMessage(intent)), null);
                                    break;
                                }
                                case 1: {
                                    list.add(contactItem.getUser());
                                    break;
                                }
                            }
                        }
                        if (!ResourceUtil.isEmpty(list)) {
                            SS.e(78502182, "my_favorite_send", 1);
                            // Op type 0 or -1 sends one call to all collected users together. Any
                            // other value takes the per-user branch.
                            if (forwardOpTypeFromIntent == 0 || forwardOpTypeFromIntent == -1) {
                                success = MessageManager.sendToUsers(activity, list.toArray(new User[list.size()]), imageMessage, new SendExtraInfo(MessageManager.parseRichMessage(intent)), isendMessageCallback);
                            }
                            else {
                                // send to each user separately; succeeds if any send succeeds
                                for (final User user : list) {
                                    final SendExtraInfo sendExtraInfo = new SendExtraInfo(MessageManager.parseRichMessage(intent));
                                    success = (MessageManager.sendToUsers(activity, new User[] { user }, imageMessage, sendExtraInfo, isendMessageCallback) || success);
                                }
                            }
                        }
                    }
                }
            }
        }
        if (!success) {
            ToastUtil.showToast(2131832092);
        }
        else {
            this.setResult(Activity.RESULT_OK);
            this.finish();
        }
        return success;
    }
    
    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // 100 is the forward picker's request code. A cancelled picker does nothing.
        if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            this.handleForwardResult(this, intent);
        }
    }
    
    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        // getParcelableExtra returns null when the extra is absent, for example when
        // launchForResult is given an intent without it.
        this.mConversationID = (ConversationID)this.getIntent().getParcelableExtra("key_image_path");
        Logger.log("ImageEditActivity", new Object[] { "onCreate", "mConversationID", this.mConversationID });
    }
    
    /**
     * With auto-save off, the path is returned unchanged, except that null becomes empty. With it
     * on, the image is saved to the default location, the source file is deleted, and a
     * media-scanner refresh of the saved path is posted 2000 ms later. finalPath exists because
     * savedPath is reassigned, and the anonymous Runnable can capture only effectively final
     * locals.
     */
    public String saveToDefaultLocation(final String path) {
        String savedPath = StringUtil.nullToEmpty(path);
        if (ISetting$_CC.get().isAutoSaveImage()) {
            savedPath = FileTypeUtils.saveImageToDefaultLocation(this, savedPath);
            FileUtil.deleteFile(path);
            Logger.log("ImageEditActivity", new Object[] { "saveImageToDefaultLocation delete", path });
            final String finalPath = savedPath;
            ThreadUtil.postDelayed(new Runnable() {
                @Override
                public void run() {
                    PictureFileUtil.refreshMediaScanner(finalPath, ImageEditActivity.this);
                }
            }, 2000L);
        }
        Logger.log("ImageEditActivity", new Object[] { "saveImageToDefaultLocation ret", savedPath });
        return savedPath;
    }
}
