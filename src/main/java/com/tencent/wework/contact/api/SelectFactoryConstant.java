/*
 * Groups the enums, the Parcelable forward settings and the callback adapters used when picking
 * contacts. Each adapter turns the generic SelectResultCallback varargs call into a typed method.
 * It does this in the same way every time: it passes the array on only when its runtime type is an
 * IContactItem array, reports a cancel otherwise, and logs any exception the subclass throws.
 * SelectCallback builds on the first adapter and can wrap itself as the boolean form.
 */
package com.tencent.wework.contact.api;

import android.app.Activity;
import android.os.Parcel;
import android.os.Parcelable;

import unnamed.SelectResultCallback;
import unnamed.Logger;

public class SelectFactoryConstant {
    public enum MultiSelectViewState {
        Invisible,AlwaysVisible,AlwaysGone
    }
    public enum IndexDataType{
        Normal,RecentContact,WechatFriend,PhoneFriend,GroupMember,RawUsers,Conversation,RawDepartment,Customize
    }

    /**
     * Parcels its three fields in declaration order, and the Parcel constructor reads them back in
     * that same order.
     */
    public static class ForwardParam implements Parcelable {
        public int forwardType;
        public String forwardText;
        public int forwardFlags;

        public ForwardParam() {

        }

        protected ForwardParam(Parcel in) {
            forwardType = in.readInt();
            forwardText = in.readString();
            forwardFlags = in.readInt();
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(forwardType);
            dest.writeString(forwardText);
            dest.writeInt(forwardFlags);
        }

        public static final Creator<ForwardParam> CREATOR = new Creator<ForwardParam>() {
            @Override
            public ForwardParam createFromParcel(Parcel in) {
                return new ForwardParam(in);
            }

            @Override
            public ForwardParam[] newArray(int size) {
                return new ForwardParam[size];
            }
        };
    }

    /**
     * Same callback shape as the abstract method in SelectResultCallbackAdapter, but as a plain
     * interface.
     */
    public interface SelectResultListener {
        public void onSelectReulst(Activity activity, boolean cancel, IContactItem[] results);
    }

    /**
     * 选择结果回调类
     */
    public static abstract class SelectResultCallbackAdapter implements SelectResultCallback {

        /**
         * 是否有下一页
         */
        public boolean hasNext(){
            // Defaults to no further page, so subclasses that page through results must override
            // it.
            return false;
        };

        public abstract void onSelectReulst(Activity activity, boolean cancel, IContactItem[] results);

        @Override
        public final void onCallback(Activity activity, Object... object) {
            try {
                if (null == object || object.length == 0) {
                    onSelectReulst(activity, true, null);
                } else if (object instanceof IContactItem[]) {
                    onSelectReulst(activity, false, (IContactItem[]) object);
                } else {
                    onSelectReulst(activity, true, null);
                }
            } catch (Exception err) {
                // Exceptions from the subclass are logged and swallowed, so the code that invoked
                // the callback never sees them.
                Logger.error("SelectFactoryConstant", "onCallback onSelectReulst err: ", err);
            }

        }
    }


    public static abstract class SelectResultAdapter implements SelectResultCallback {

        public abstract void onSelect(Activity activity, boolean isCancel, int count, IContactItem[] items);

        @Override
        public final void onCallback(Activity activity, Object... object) {
            try {
                if (null == object || object.length == 0) {
                    // The count passed on is always -1 here, whether the call is a cancel or a
                    // selection.
                    onSelect(activity, true, -1, null);
                } else if (object instanceof IContactItem[]) {
                    onSelect(activity, false, -1, (IContactItem[]) object);
                } else {
                    onSelect(activity, true, -1, null);
                }
            } catch (Exception err) {
                Logger.error("SelectFactoryConstant", "onCallback onSelectReulst err: ", err);
            }

        }

    }


    public static abstract class SelectResultBooleanAdapter implements SelectResultCallback {

        public abstract boolean onSelectFilter(Activity activity, boolean cancel, boolean isPreview, IContactItem[] results);

        @Override
        public final void onCallback(Activity activity, Object... object) {
            try {
                if (null == object || object.length == 0) {
                    // isPreview is always false in this dispatch, and the boolean returned by
                    // onSelectFilter is discarded.
                    onSelectFilter(activity, true, false, null);
                } else if (object instanceof IContactItem[]) {
                    onSelectFilter(activity, false, false, (IContactItem[]) object);
                } else {
                    onSelectFilter(activity, true, false, null);
                }
            } catch (Exception err) {
                Logger.error("SelectFactoryConstant", "onCallback onSelectReulst err: ", err);
            }

        }

    }

    /**
     * Selection callback that callers may answer in either form: the short one with the cancel
     * flag, or the long one with a second flag that returns whether it handled the result. The
     * short form hands on to the long one with the second flag false.
     */
    public static abstract class SelectCallback extends SelectResultCallbackAdapter {

        @Override
        public void onSelectReulst(Activity activity, boolean cancel, IContactItem[] results) {
            // The short form becomes the long form with the flag set to false.
            onSelectResult(activity, cancel, false, results);
        }

        public boolean onSelectResult(Activity activity, boolean cancel, boolean flag, IContactItem[] results) {
            // Subclasses can override either onSelectResult or onSelected. The default chain ends
            // in onSelected.
            return onSelected(activity, cancel, flag, results);
        }

        public boolean onSelected(Activity activity, boolean cancel, boolean flag, IContactItem[] results) {
            // Returns false unless a subclass overrides it.
            return false;
        }

        /** This callback as a {@link SelectResultBooleanAdapter}, for screens that take that form. */
        public SelectResultBooleanAdapter toBooleanAdapter() {
            // The wrapper forwards isPreview as the flag and returns this callback's answer. Note
            // that the wrapper's own onCallback passes isPreview as false.
            return new SelectResultBooleanAdapter() {
                @Override
                public boolean onSelectFilter(Activity activity, boolean cancel, boolean isPreview, IContactItem[] results) {
                    return onSelectResult(activity, cancel, isPreview, results);
                }
            };
        }
    }
}
