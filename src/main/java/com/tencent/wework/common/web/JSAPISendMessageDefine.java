/*
 * Types used to send messages through the JS API. A handler receives a numeric code, a name, an
 * IJsonData payload and a callback, and reports the outcome through a Result that holds an error
 * code and a message. The payload classes (news, text, file, image, video, mini-app and shortcut
 * reply) are Parcelable, so they can travel in Intents or Bundles. Each one writes its fields in a
 * fixed order and reads them back in the same order, and a subclass writes its parent's fields
 * first.
 */
package com.tencent.wework.common.web;

import android.os.Parcel;
import android.os.Parcelable;

import unnamed.StringUtil;

public interface JSAPISendMessageDefine {

    interface ResultCallback {
        void onResult(Result result);

        public class Result {
            /**
             * Until a handler changes them, these default to 0 and an empty message.
             */
            public int errorCode = 0;
            public String errorMessage = "";

            @Override
            public String toString() {
                // Only errorCode goes into the string; errorMessage is left out.
                return StringUtil.arrayToString(new Object[]{"errorCode", Integer.valueOf(this.errorCode)});
            }
        }
    }

    interface JsApiHandler {
        /**
         * The outcome is passed to callback rather than returned.
         */
        void handle(int code, String name, IJsonData data, ResultCallback callback);
    }

    class MsgTypeNews implements Parcelable, IJsonData {
        public String link;
        public String title;
        public String desc;
        public String imgUrl;
        public static final Parcelable.Creator<MsgTypeNews> CREATOR = new Parcelable.Creator<MsgTypeNews>() {
            public MsgTypeNews createFromParcel(Parcel source) {
                return new MsgTypeNews(source);
            }

            public MsgTypeNews[] newArray(int size) {
                return new MsgTypeNews[size];
            }
        };

        public MsgTypeNews() {
            this.link = "";
            this.title = "";
            this.desc = "";
            this.imgUrl = "";
        }

        /**
         * The empty-string defaults are overwritten by the reads below. readString gives null back
         * when null was written, so these fields can end up null.
         */
        protected MsgTypeNews(Parcel in) {
            this.link = "";
            this.title = "";
            this.desc = "";
            this.imgUrl = "";
            // The read order must match writeToParcel: link, title, desc, imgUrl. A mismatch would
            // shift every value into the wrong field.
            this.link = in.readString();
            this.title = in.readString();
            this.desc = in.readString();
            this.imgUrl = in.readString();
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.link);
            dest.writeString(this.title);
            dest.writeString(this.desc);
            dest.writeString(this.imgUrl);
        }
    }

    /**
     * Adds no fields and parcels exactly as MsgTypeFile does, but its own CREATOR makes it come
     * back as a MsgTypeVideo.
     */
    class MsgTypeVideo extends MsgTypeFile implements Parcelable {
        public static final Parcelable.Creator<MsgTypeVideo> CREATOR = new Parcelable.Creator<MsgTypeVideo>() {
            public MsgTypeVideo createFromParcel(Parcel source) {
                return new MsgTypeVideo(source);
            }

            public MsgTypeVideo[] newArray(int size) {
                return new MsgTypeVideo[size];
            }
        };

        public MsgTypeVideo() {
        }

        protected MsgTypeVideo(Parcel in) {
            super(in);
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
        }
    }

    class MsgTypeImage extends MsgTypeFile implements Parcelable {

        public String gifUrl;
        public String gifCoverUrl;
        public String md5;

        public static final Parcelable.Creator<MsgTypeImage> CREATOR = new Parcelable.Creator<MsgTypeImage>() {
            public MsgTypeImage createFromParcel(Parcel source) {
                return new MsgTypeImage(source);
            }

            public MsgTypeImage[] newArray(int size) {
                return new MsgTypeImage[size];
            }
        };

        public MsgTypeImage() {
        }

        /**
         * super reads mediaid and pbData first, then the three image fields are read, which
         * matches the order in writeToParcel.
         */
        protected MsgTypeImage(Parcel in) {
            super(in);
            this.gifUrl = in.readString();
            this.gifCoverUrl = in.readString();
            this.md5 = in.readString();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeString(this.gifUrl);
            dest.writeString(this.gifCoverUrl);
            dest.writeString(this.md5);
        }
    }

    class MsgTypeFile implements Parcelable, IJsonData {
        public String mediaid = "";
        /**
         * Stays null until set. writeByteArray writes null as a marker, and createByteArray reads
         * that back as null.
         */
        public byte[] pbData;
        public static final Parcelable.Creator<MsgTypeFile> CREATOR = new Parcelable.Creator<MsgTypeFile>() {
            public MsgTypeFile createFromParcel(Parcel source) {
                return new MsgTypeFile(source);
            }

            public MsgTypeFile[] newArray(int size) {
                return new MsgTypeFile[size];
            }
        };

        public MsgTypeFile() {
        }

        /**
         * Field initializers run before this body, so the empty mediaid default is replaced by
         * whatever was written, including null.
         */
        protected MsgTypeFile(Parcel in) {
            this.mediaid = in.readString();
            this.pbData = in.createByteArray();
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.mediaid);
            dest.writeByteArray(this.pbData);
        }
    }
    class MsgTypeText implements Parcelable, IJsonData {
        /**
         * No default is set, so this is null until assigned or read from a parcel.
         */
        public String content;
        public static final Parcelable.Creator<MsgTypeText> CREATOR = new Parcelable.Creator<MsgTypeText>() {
            public MsgTypeText createFromParcel(Parcel source) {
                return new MsgTypeText(source);
            }

            public MsgTypeText[] newArray(int size) {
                return new MsgTypeText[size];
            }
        };

        public MsgTypeText() {
        }

        protected MsgTypeText(Parcel in) {
            this.content = in.readString();
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.content);
        }
    }

    /**
     * A text payload with its own CREATOR. Its parcel layout is just the single content string
     * inherited from MsgTypeText.
     */
    class ShortcutReply extends MsgTypeText implements Parcelable {
        public static final Parcelable.Creator<ShortcutReply> CREATOR = new Parcelable.Creator<ShortcutReply>() {
            public ShortcutReply createFromParcel(Parcel source) {
                return new ShortcutReply(source);
            }

            public ShortcutReply[] newArray(int size) {
                return new ShortcutReply[size];
            }
        };

        public ShortcutReply() {
        }

        protected ShortcutReply(Parcel in) {
            super(in);
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
        }
    }

    class MsgTypeMiniApp implements Parcelable, IJsonData {
        public String appid = "";
        public String page = "";
        public String title = "";
        public String desc = "";
        public String mediaid = "";
        public byte[] pbData;
        public byte[] respData;
        public static final Parcelable.Creator<MsgTypeMiniApp> CREATOR = new Parcelable.Creator<MsgTypeMiniApp>() {
            public MsgTypeMiniApp createFromParcel(Parcel source) {
                return new MsgTypeMiniApp(source);
            }

            public MsgTypeMiniApp[] newArray(int size) {
                return new MsgTypeMiniApp[size];
            }
        };

        public MsgTypeMiniApp() {
        }

        /**
         * Seven values in a fixed order: five strings, then pbData and respData. writeToParcel
         * writes them in the same order.
         */
        protected MsgTypeMiniApp(Parcel in) {
            this.appid = in.readString();
            this.page = in.readString();
            this.title = in.readString();
            this.desc = in.readString();
            this.mediaid = in.readString();
            this.pbData = in.createByteArray();
            this.respData = in.createByteArray();
        }

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.appid);
            dest.writeString(this.page);
            dest.writeString(this.title);
            dest.writeString(this.desc);
            dest.writeString(this.mediaid);
            dest.writeByteArray(this.pbData);
            dest.writeByteArray(this.respData);
        }
    }
}
