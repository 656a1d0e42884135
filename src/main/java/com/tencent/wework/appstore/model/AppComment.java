/*
 * Wraps one ranked comment entry together with the numeric id of the app it was loaded for, and
 * can be sent between Android components as a Parcelable. An entry whose id equals that app id
 * counts as the self comment, which makes getCorpName show the current corp's display name and
 * getUser show a fixed alias instead of the entry's own fields. Parceling writes the app id first
 * and the protobuf entry second, and the Parcel constructor reads them in that same order.
 */
package com.tencent.wework.appstore.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.wework.R;
import com.tencent.wework.enterprisemgr.api.IEnterpriseMgr;

import unnamed.AppStoreProtos.RankEntry;
import unnamed.ProtobufUtil;
import unnamed.ResourceUtil;

public class AppComment implements Parcelable {
    public static final Parcelable.Creator<AppComment> CREATOR = new Parcelable.Creator<AppComment>() {
        @Override
        public AppComment createFromParcel(Parcel in) {
            return new AppComment(in);
        }

        @Override
        public AppComment[] newArray(int size) {
            return new AppComment[size];
        }
    };

    public RankEntry commentInfo;
    private int appId = 0;

    /**
     * Must read in the order writeToParcel writes: app id first, then the entry.
     */
    protected AppComment(Parcel in) {
        this.appId = in.readInt();
        this.commentInfo = ProtobufUtil.readMessage(in, RankEntry.class);
    }

    public AppComment(RankEntry comment, int appId) {
        this.commentInfo = comment;
        this.appId = appId;
    }

    public boolean isSelfComment() {
        if (this.commentInfo == null) {
            return false;
        }

        return this.commentInfo.id == this.appId;
    }

    public String getReplyText() {
        if (this.commentInfo == null) {
            return "";
        }
        return this.commentInfo.reply;
    }

    public String getTagLabel() {
        if (this.commentInfo == null) {
            return "";
        }
        // Returns this fixed text for every present entry; only a null entry gives an empty
        // string.
        return "tagContent";

    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getContent() {
        if (this.commentInfo == null) {
            return "";
        }
        return this.commentInfo.content;
    }


    public String getCorpName() {
        if (this.commentInfo == null) {
            return "";
        }

        // Same id match as isSelfComment: the self comment shows the current corp name rather than
        // the stored one.
        if (this.commentInfo.id == this.appId) {
            return IEnterpriseMgr.get().getCurrentCorpDisplayName();
        }

        return this.commentInfo.corpName;
    }

    public int getId() {
        if (this.commentInfo == null) {
            return 0;
        }

        return this.commentInfo.id;
    }


    public float getScore() {
        if (this.commentInfo == null) {
            // A null entry scores 5.0, while an empty score string or one that fails to parse
            // scores 0.0, e.g. "4.5" gives 4.5 and "abc" gives 0.0.
            return 5.0f;
        }

        float result = 0.0f;
        try {
            if (!this.commentInfo.score.equals("")) {
                result = Float.valueOf(this.commentInfo.score);
            }
        } catch (Throwable throwable) {
        }
        return result;
    }

    public String getTitle() {
        if (this.commentInfo == null) {
            return "";
        }
        return this.commentInfo.title;
    }


    public String getUser() {
        if (this.commentInfo == null) {
            return "";
        }

        if (this.commentInfo.id == this.appId) {
            return ResourceUtil.getString(R.string.app_self_comment_user_alias);
        }
        return this.commentInfo.userName;
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.appId);
        ProtobufUtil.writeMessage(dest, this.commentInfo);
    }
}
