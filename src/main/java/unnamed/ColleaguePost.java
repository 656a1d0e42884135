package unnamed;

import android.app.Activity;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.tencent.wework.R;
import com.tencent.wework.colleague.controller.ColleagueBbsManager;
import com.tencent.wework.contact.api.IUserManager;
import com.tencent.wework.foundation.callback.IGetUserCallback;
import com.tencent.wework.foundation.logic.ColleagueBbsService;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.BBSPostId;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.BBSUserInfo;
import com.tencent.wework.foundation.model.pb.ColleagueBbsProtocol.PostCompleteInfo;

import java.io.IOException;

/** A post of the colleague board as the lists hold it: its info, its sort weights and its read state. */
public class ColleaguePost {

    public PostCompleteInfo info;
    private int sortWeight;
    private int followSortWeight;
    private boolean read;

    public ColleaguePost(PostCompleteInfo info) {
        this.info = info;
    }

    /** The post of the info, or null for null info. */
    public static ColleaguePost fromInfo(PostCompleteInfo info) {
        return info == null ? null : new ColleaguePost(info);
    }

    public static ColleaguePost fromCompleteInfo(PostCompleteInfo info) { return fromInfo(info); }

    /** Takes new info of the post. */
    public void setInfo(PostCompleteInfo info) {
        this.info = info;
        this.title = null;
        this.content = null;
    }

    public BBSPostId getPostId() {
        return info == null ? null : info.id;
    }

    public int getSortWeight() {
        return sortWeight;
    }

    public void setSortWeight(int sortWeight) {
        this.sortWeight = sortWeight;
    }

    public int getFollowSortWeight() {
        return followSortWeight;
    }

    public void setFollowSortWeight(int followSortWeight) {
        this.followSortWeight = followSortWeight;
    }

    public boolean isRead() {
        return read;
    }

    public void markRead() {
        read = true;
    }

    /** Orders by post key (corp id, then post id): positive when this post comes after the other. */
    public int compareWith(ColleaguePost other) {
        long a = PostUtil.getPostKey(getPostId());
        long b = other == null ? 0 : PostUtil.getPostKey(other.getPostId());
        return a < b ? -1 : (a == b ? 0 : 1);
    }

    /** The creator, once loadCreatorName has loaded it. */
    public User creator;
    private BBSUserInfo anonyInfo;
    private String title;
    private String content;

    public boolean isAnonymous() {
        return info != null && info.isAnonymous;
    }

    public boolean isFollowed() {
        return info != null && info.hasFollowed;
    }

    public String getTitle() {
        parseContent();
        return title;
    }

    public String getContent() {
        parseContent();
        return content;
    }

    /** The creation time as yyyy-MM-dd HH:mm. */
    public String getTime() {
        return info == null ? "" : DateFormatter.format("yyyy-MM-dd HH:mm", info.createTime * 1000L);
    }

    /** Reads the title and text out of the info's content (the form Builder writes). */
    private void parseContent() {
        if (title != null) {
            return;
        }
        title = "";
        content = "";
        if (info == null || info.content == null || info.content.length == 0) {
            return;
        }
        CodedInputByteBufferNano input = CodedInputByteBufferNano.newInstance(info.content);
        try {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return;
                } else if (tag == 10) {
                    title = input.readString();
                } else if (tag == 18) {
                    content = input.readString();
                } else if (!input.skipField(tag)) {
                    return;
                }
            }
        } catch (IOException e) {
            Logger.e("ColleaguePost", "parseContent", e);
        }
    }

    /**
     * Loads the creator (not for anonymous posts) and hands its display name and id to the
     * callback.
     */
    public void loadCreatorName(final BiResultCallback<String, Long> callback) {
        if (isAnonymous() || info == null || info.userInfo == null) {
            return;
        }
        final long userId = info.userInfo.userId;
        IUserManager.get().getUserByIdWithScene(userId, 4, 0, new IGetUserCallback() {
            @Override
            public void onResult(int errorCode, User user) {
                if (errorCode == 0 && user != null) {
                    creator = user;
                    callback.call(user.getDisplayName(), userId);
                }
            }
        });
    }

    /**
     * The user's anonymous profile for this post. With a callback and nothing cached, it is
     * requested and handed to the callback; the result is returned only once cached.
     */
    public BBSUserInfo getAnonyInfo(final ColleagueBbsService.GetAnonyInfoCallback callback) {
        if (anonyInfo == null && callback != null) {
            ColleagueBbsService.getService().getAnonyInfo(getPostId(), new ColleagueBbsService.GetAnonyInfoCallback() {
                @Override
                public void onResult(int errorCode, BBSUserInfo result) {
                    if (errorCode == 0) {
                        anonyInfo = result;
                    }
                    callback.onResult(errorCode, result);
                }
            });
        }
        return anonyInfo;
    }

    /**
     * The post's action sheet: delete, when canDelete and the user created it; follow or
     * unfollow, when canFollow.
     */
    public void showActions(Activity activity, boolean canDelete, boolean canFollow) {
        if (info == null) {
            return;
        }
        final BBSPostId postId = info.id;
        final ColleagueBbsService.OperatePostCallback callback = new ColleagueBbsService.OperatePostCallback() {
            @Override
            public void onResult(int optype, int errorcode, PostCompleteInfo result) {
                if (errorcode == 0 && optype == 2) {
                    ColleagueBbsManager.INSTANCE.removePost(postId);
                } else if (errorcode == 0 && result != null) {
                    ColleagueBbsManager.INSTANCE.updatePost(fromInfo(result));
                }
            }
        };
        ActionSheetBuilder builder = new ActionSheetBuilder();
        if (canFollow) {
            final boolean followed = info.hasFollowed;
            builder.addItem(ResourceUtil.getString(followed ? 2131830904 : 2131830903), new Runnable() {
                @Override
                public void run() {
                    if (followed) {
                        ColleagueBbsManager.INSTANCE.unstarPost(postId, callback);
                    } else {
                        ColleagueBbsManager.INSTANCE.starPost(postId, callback);
                    }
                }
            });
        }
        if (canDelete && info.isPostCreater) {
            builder.addItem(ResourceUtil.getString(R.string.delete), new Runnable() {
                @Override
                public void run() {
                    ColleagueBbsManager.INSTANCE.deletePost(postId, callback);
                }
            });
        }
        if (builder.size() > 0) {
            DialogUtil.showActionSheet(activity, null, builder);
        }
    }

    /** Builds the content of a new post: its title (field 1) and text (field 2), serialized. */
    public static class Builder {

        private String title = "";
        private String content = "";

        public Builder setTitle(String title) {
            this.title = title == null ? "" : title;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content == null ? "" : content;
            return this;
        }

        public byte[] build() {
            int size = CodedOutputByteBufferNano.computeStringSize(1, title)
                    + CodedOutputByteBufferNano.computeStringSize(2, content);
            byte[] out = new byte[size];
            CodedOutputByteBufferNano output = CodedOutputByteBufferNano.newInstance(out);
            try {
                output.writeString(1, title);
                output.writeString(2, content);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            return out;
        }
    }
}
