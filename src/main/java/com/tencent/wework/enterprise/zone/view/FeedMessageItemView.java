/*
 * Renders one feed message row: the author's avatar and name, the message text, its time, and a
 * preview of the feed it belongs to. setData stores the message and redraws at once. The author's
 * details load asynchronously and are applied only while the view's tag still holds that author's
 * id. The preview shows the feed's main text if it has any; otherwise it shows an icon or
 * thumbnail for the feed's first attachment, and it is hidden when the message has no feed.
 */
package com.tencent.wework.enterprise.zone.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.tencent.pb.collectionfile.api.ICollectionFile;
import com.tencent.wework.R;
import com.tencent.wework.common.views.PhotoImageView;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.foundation.callback.IGetUserCallback;
import com.tencent.wework.foundation.model.User;

import java.util.List;

import unnamed.TimeFormatter;
import unnamed.FeedItem;
import unnamed.FeedAttachment;
import unnamed.FeedImageAttachment;
import unnamed.FeedFileAttachment;
import unnamed.FeedMessage;

public class FeedMessageItemView extends FrameLayout {

  PhotoImageView avatarView;
  TextView nameView;
  TextView timeView;
  TextView contentView;

  View attachmentLayout;
  TextView textAttachmentView;
  PhotoImageView imageAttachmentView;

  private FeedMessage feedMessage = null;

  public FeedMessageItemView(Context context) {
    super(context);
    init();
  }

  public FeedMessageItemView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init();
  }

  public FeedMessageItemView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init();
  }

  private void init() {
    LayoutInflater.from(getContext()).inflate(R.layout.ayr, this);

    avatarView = (PhotoImageView) findViewById(R.id.zq);
    // The placeholder avatar stays in place until the user lookup in updateView returns a head
    // image.
    avatarView.setImage("", R.drawable.ceg, null);
    nameView = (TextView) findViewById(R.id.dky);
    contentView = (TextView) findViewById(R.id.vw);
    timeView = (TextView) findViewById(R.id.n7);

    textAttachmentView = (TextView) findViewById(R.id.b86);
    imageAttachmentView = (PhotoImageView) findViewById(R.id.b88);
    attachmentLayout = findViewById(R.id.b87);
  }

  /**
   * Has no null check of its own; it is called only from setData, just after feedMessage is
   * assigned.
   */
  private void updateView() {
    // The author id is stored as the tag so that the callback can skip a reply for a message this
    // row showed earlier.
    this.setTag(feedMessage.getCreatorVid());
    IUserManager.get().getUserByIdWithScene(feedMessage.getCreatorVid(), 4, 0, new IGetUserCallback() {
      @Override
      public void onResult(int errorCode, User user) {
        if (errorCode == 0 && user != null && getTag().equals(new Long(user.getRemoteId()))) {
          avatarView.setContact(user.getHeadUrl());
          nameView.setText(user.getDisplayName());
        }
      }
    });

    contentView.setText(feedMessage.getContent());
    timeView.setText(TimeFormatter.formatTime(feedMessage.getCreateTime(), false, true));

    // If the main text is non-empty, the preview shows only that text. If the text is null or
    // empty, the preview falls back to the first attachment.
    FeedItem attr = feedMessage.getFeed();
    if (attr != null) {
      attachmentLayout.setVisibility(VISIBLE);
      String attrTitle = attr.getMainText();
      if (attrTitle == null || attrTitle.equals("")) {
        textAttachmentView.setVisibility(GONE);

        List<FeedAttachment> attrList = attr.getAttachments();
        // With no attachments the text and image are both hidden, but attachmentLayout itself
        // stays visible.
        if (attrList == null || attrList.size() == 0) {
          imageAttachmentView.setVisibility(View.GONE);
          return;
        }
        imageAttachmentView.setVisibility(View.VISIBLE);
        // Only the first attachment is previewed. A file shows the file-type icon picked from its
        // name, and an image is loaded by id and size. Any other type sets nothing on the image
        // view.
        FeedAttachment feedAttachment = attrList.get(0);
        switch (feedAttachment.type) {
        case 1: // file
          FeedFileAttachment fileAttachment = (FeedFileAttachment) feedAttachment;
          imageAttachmentView.setImageResource(ICollectionFile.get().getPopFileTypeImageResource(
              fileAttachment.getFileName()));
          break;
        case 0: // image
          FeedImageAttachment imageAttachment = (FeedImageAttachment) feedAttachment;
          imageAttachmentView.setImageByFileId(imageAttachment.getFileId(), imageAttachment.getFileSize(), null, 0,
              null, null, null, null);
          break;
        default:
          break;
        }
      } else {
        textAttachmentView.setVisibility(View.VISIBLE);
        imageAttachmentView.setVisibility(View.GONE);
        textAttachmentView.setText(attrTitle);
      }
    } else {
      attachmentLayout.setVisibility(GONE);
    }

  }
  public void setData(FeedMessage feedMessage) {
    this.feedMessage = feedMessage;
    updateView();
  }

}
