/*
 * Wraps a native home-school service behind Java methods and callbacks. Each public method passes
 * the inherited mNativeHandle, set by the constructor, to a private native method. Request
 * messages are protobuf nano objects serialized with MessageNano.toByteArray. Results come back
 * through callbacks. Some callbacks go straight to native; others are wrapped here so raw bytes
 * are parsed into WwNewHomeSchool or WwHomeschool messages first, and a parse failure becomes a
 * null or shorter result rather than an exception. getService finds the instance through the
 * current profile's service manager, and finalize sets the handle to 0.
 */
package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ICommonBooleanCallback;
import com.tencent.wework.foundation.callback.ICommonBooleanCallback2;
import com.tencent.wework.foundation.callback.ICommonBooleanCallback3;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.callback.ICommonCallback2;
import com.tencent.wework.foundation.callback.ICommonResult2DataCallback;
import com.tencent.wework.foundation.callback.ICommonResultArrayDataCallback;
import com.tencent.wework.foundation.callback.ICommonResultCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataCallback;
import com.tencent.wework.foundation.callback.ICommonResultDataISBsCallback;
import com.tencent.wework.foundation.callback.ICommonStringCallback;
import com.tencent.wework.foundation.callback.ICommonStringsCallback;
import com.tencent.wework.foundation.callback.ICreateConversationCallback;
import com.tencent.wework.foundation.callback.IGetMsgIdConfirmListCallback;
import com.tencent.wework.foundation.callback.IGetMsgIdConfirmListCallback2;
import com.tencent.wework.foundation.callback.IGetParentInfoByIdCallback;
import com.tencent.wework.foundation.callback.IGetSchoolNodeListCallback;
import com.tencent.wework.foundation.callback.IGetUnjoinedParentsByClassidCallback;
import com.tencent.wework.foundation.callback.IGetUserIdsCallback;
import com.tencent.wework.foundation.callback.ISearchParentsCallback;
import com.tencent.wework.foundation.callback.ISearchPartyCallback;
import com.tencent.wework.foundation.callback.ISuccessCallback;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.Conversation;
import com.tencent.wework.foundation.model.SchoolNode;
import com.tencent.wework.foundation.model.User;
import com.tencent.wework.foundation.model.pb.NewHomeSchoolCgi;
import com.tencent.wework.foundation.model.pb.WwHomeschool;
import com.tencent.wework.foundation.model.pb.WwNewHomeSchool;

import java.util.ArrayList;
import java.util.List;

import unnamed.Logger;
import unnamed.ResourceUtil;
import unnamed.RoomInfo;

public class NewHomeSchoolService extends NativeHandleHolder {
    private static final String TAG = "NewHomeSchoolService";

    /**
     * Result shape shared by OperateInfo, GetPartyByid, OperateStudentAndParent and
     * OperateStudentInfo. schoolParty is null whenever the returned bytes fail to parse.
     * resultString is always "" when it comes from GetPartyByid, because that native call returns
     * no string.
     */
    public interface IInnerGetSchoolPartyCallback {
        void onResult(int errCode, String resultString, WwNewHomeSchool.SchoolParty schoolParty);
    }

    public interface GetNodeLevel {
        int GetNodeLevel_1 = 0;
        int GetNodeLevel_2 = 0;
    }

    public interface IGetSchoolPartyAndUsersCallback {
        void onResult(int errorCode, List<WwNewHomeSchool.SchoolParty> partyList, User[] users);
    }

    /**
     * Stores the native handle that every later native call receives as its first argument.
     */
    protected NewHomeSchoolService(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }

    /**
     * Walks Application, current profile and service manager in one chain. Any Throwable along the
     * way, such as no current profile, is logged and turned into a null return, so callers must
     * null-check the result.
     */
    public static NewHomeSchoolService getService() {
        try {
            return Application.getInstance().GetProfileManager().GetCurrentProfile().getServiceManager().getNewHomeSchoolService();
        } catch (Throwable e) {
            Logger.e(TAG, new Object[]{"HomeSchoolService.getService", e});
            return null;
        }
    }

    /**
     * Wraps the caller's callback so native bytes arrive as a parsed SchoolNoticeItemList2. The
     * paging values start and maxcnt, and finish, count and align, are passed through untouched.
     * callback is used without a null check, so it must be non-null.
     */
    public void GetMsgIdConfirmList(int start, long msgid, String msgevent, long parent_id, int maxcnt, final IGetMsgIdConfirmListCallback2 callback) {
        nativeGetMsgIdConfirmList(mNativeHandle, start, msgid, msgevent, parent_id, maxcnt, new IGetMsgIdConfirmListCallback() {
            @Override
            public void onResult(int errorCode, byte[] data, boolean finish, int count, int align) {
                WwNewHomeSchool.SchoolNoticeItemList2 list = null;
                // Parsing happens only on success with data. Any other case takes the else branch.
                if (errorCode == 0 && data != null) {
                    try {
                        list = WwNewHomeSchool.SchoolNoticeItemList2.parseFrom(data);
                    } catch (Exception e) {
                    }
                    // A parse failure is swallowed here, so the caller can see errorCode 0 with a
                    // null list while finish, count and align still carry the native values.
                    callback.onResult(errorCode, list, finish, count, align);
                } else {
                    // The error path keeps the native finish flag but forces count and align to 0.
                    // For example, errorCode 5 gives (5, null, finish, 0, 0).
                    callback.onResult(errorCode, null, finish, 0, 0);
                }
            }
        });
    }

    /**
     * Pass-through: the callback goes directly to native, so its result string and bytes are left
     * unparsed here.
     */
    public void FetchArchAllParty(ICommonResultDataISBsCallback callback) {
        nativeFetchArchAllParty(mNativeHandle, callback);
    }

    /**
     * Native receives the caller's callback as is, with no wrapper.
     */
    public void Sync(final ICommonBooleanCallback2 callback) {
        nativeSync(mNativeHandle, callback);
    }

    // 检查是否显示班牌设置
    public void CheckShowSetClassCard(ICommonBooleanCallback3 callback) {
        nativeCheckShowSetClassCard(mNativeHandle, callback);
    }

    /**
     * partyIds is handed to native as the same array, and the callback result is not
     * post-processed.
     */
    public void GetCountOfParentsByPartyids(long[] partyIds, ICommonCallback2 callback) {
        nativeGetCountOfParentsByPartyids(mNativeHandle, partyIds, callback);
    }

    /**
     * req is already a serialized message here, unlike CreateClassRoom, which serializes a typed
     * request itself. The callback receives one byte array per chain element, left unparsed.
     */
    public void GetNodeChain(byte[] req, ICommonResultArrayDataCallback callback) {
        nativeGetNodeChain(mNativeHandle, req, callback);
    }

    /**
     * Serializes the typed request before the native call. Unlike OperateParentInfo, there is no
     * null check on req.
     */
    public void CreateClassRoom(WwNewHomeSchool.CreateClassRoomReq req, ICommonResultDataISBsCallback callback) {
        nativeCreateClassRoom(mNativeHandle, MessageNano.toByteArray(req), callback);
    }

    // 批量把老师加入班级并创建教室；native 层接收取反后的标志
    public void AddTeacherToClassAndCreateClassRoom(long[] partyIds, boolean addmsg, ICommonResultDataISBsCallback callback) {
        // For example, addmsg true reaches native as false, and false as true.
        nativeAddTeacherToClassAndCreateClassRoom(mNativeHandle, partyIds, !addmsg, callback);
    }

    /**
     * Same pattern as CreateClassRoom: the typed request is serialized and the raw callback is
     * handed to native.
     */
    public void GetClassRoomInfo(WwNewHomeSchool.GetClassRoomInfoReq req, ICommonResultDataISBsCallback callback) {
        nativeGetClassRoomInfo(mNativeHandle, MessageNano.toByteArray(req), callback);
    }

    /**
     * Serialize-and-forward. The callback gets the native result unparsed.
     */
    public void AssociationRoomToParty(WwNewHomeSchool.AssociationRoomToPartyReq req, ICommonResultDataISBsCallback callback) {
        nativeAssociationRoomToParty(mNativeHandle, MessageNano.toByteArray(req), callback);
    }

    /**
     * Serializes each staff entry into its own byte array and keeps the input order. For example,
     * three staff give a byte[3][] whose index i holds staff[i]. An empty array sends an empty
     * outer array, and a null array fails at staff.length.
     */
    public void OneKeySetup(WwNewHomeSchool.OneKeyStaff[] staff, ICommonStringCallback callback) {
        byte[][] datas = new byte[staff.length][];
        for (int i = 0; i < staff.length; ++i) {
            datas[i] = WwNewHomeSchool.OneKeyStaff.toByteArray(staff[i]);
        }
        nativeOneKeySetup(mNativeHandle, datas, callback);
    }

    /**
     * req and label go to native unchanged. The result comes back as a string through the
     * callback.
     */
    public void OneForAllSetup(int label, byte[] req, ICommonStringCallback callback) {
        nativeOneForAllSetup(mNativeHandle, label, req, callback);
    }

    /**
     * The only call here that returns its value directly rather than through a callback. It blocks
     * until native answers.
     */
    public long GetRootPartyId() {
        return nativeGetRootPartyId(mNativeHandle);
    }

    /**
     * The node, level and flag go to native unchanged, and the node list callback is not wrapped.
     */
    public void GetChildNodeListByNode(SchoolNode node, int level, boolean flag, IGetSchoolNodeListCallback callback) {
        nativeGetChildNodeListByNode(mNativeHandle, node, level, flag, callback);
    }

    /**
     * Forwards the parent node. Native fills the caller's node list callback directly.
     */
    public void GetPartyUsers(SchoolNode parent, IGetSchoolNodeListCallback callback) {
        nativeGetPartyUsers(mNativeHandle, parent, callback);
    }

    public void GetChildPartys(SchoolNode node, boolean flag, IGetSchoolNodeListCallback callback) {
        nativeGetChildPartys(mNativeHandle, node, callback);
    }

    public void GetChildPartysAndUsers(SchoolNode node, boolean flag, IGetSchoolNodeListCallback callback) {
        nativeGetChildPartysAndUsers(mNativeHandle, node, callback);
    }

    /**
     * Wraps the native callback so the result bytes are parsed into a SchoolParty before the
     * caller sees them. callback may be null; the result is then only logged.
     */
    public void OperateInfo(final WwNewHomeSchool.ModStaffInfo staffInfo, final IInnerGetSchoolPartyCallback callback) {
        nativeOperateInfo(mNativeHandle, MessageNano.toByteArray(staffInfo), new ICommonResultDataISBsCallback() {
            @Override
            public void onResult(int errCode, String resultString, byte[] data) {
                Logger.d(TAG, new Object[]{"OperateInfo()->onResult:", errCode});
                if (null != callback) {
                    WwNewHomeSchool.SchoolParty resultData = null;
                    // Parsing runs whatever errCode is. A failure leaves resultData null, and the
                    // caller still gets errCode and resultString.
                    try {
                        resultData = WwNewHomeSchool.SchoolParty.parseFrom(data);
                    } catch (Exception e) {
                        Logger.d(TAG, new Object[]{"OperateInfo Exception. ", e});
                    }
                    callback.onResult(errCode, resultString, resultData);
                }
            }
        });
    }

    /**
     * Native returns only an error code and bytes, so the wrapper supplies "" as resultString to
     * fit IInnerGetSchoolPartyCallback.
     */
    public void GetPartyByid(final long partyId, final IInnerGetSchoolPartyCallback callback) {
        nativeGetPartyByid(mNativeHandle, partyId, new ICommonResultDataCallback() {
            @Override
            public void onResult(int errCode, byte[] data) {
                Logger.d(TAG, new Object[]{"GetPartyByid()->onResult:", errCode});
                // With a null callback the result is logged and dropped. Otherwise parsing runs
                // whatever errCode is, and a failure yields a null party.
                if (null != callback) {
                    WwNewHomeSchool.SchoolParty resultData = null;
                    try {
                        resultData = WwNewHomeSchool.SchoolParty.parseFrom(data);
                    } catch (Exception e) {
                        Logger.d(TAG, new Object[]{"GetPartyByid Exception. ", e});
                    }
                    callback.onResult(errCode, "", resultData);
                }
            }
        });
    }

    /**
     * Serializes the student party and turns each returned byte array into a SchoolParty.
     */
    public void GetAllClassesOfOneStudent(WwNewHomeSchool.SchoolParty student, ISearchPartyCallback callback) {
        nativeGetAllClassesOfOneStudent(mNativeHandle, MessageNano.toByteArray(student), new ICommonResultArrayDataCallback() {
            @Override
            public void onResult(int errCode, byte[][] data) {
                List<WwNewHomeSchool.SchoolParty> partyList = new ArrayList<>();
                int length = ResourceUtil.sizeOf(data);
                // The loop bound comes from ResourceUtil.sizeOf(data). Entries that fail to parse are
                // skipped, so the list can be shorter than data. For example, 3 entries with one
                // bad one give 2 parties.
                for (int i = 0; i < length; i++) {
                    try {
                        partyList.add(WwNewHomeSchool.SchoolParty.parseFrom(data[i]));
                    } catch (InvalidProtocolBufferNanoException e) {
                        e.printStackTrace();
                    }
                }
                // The list passed on is never null; on error or with no data it is empty. A null
                // callback drops the result.
                if (null != callback) {
                    callback.onResult(errCode, partyList);
                }
            }
        });
    }

    /**
     * Either message may be null, and its byte array then stays null for native. operateType is
     * passed through to native as given.
     */
    public void OperateParentInfo(int operateType, WwNewHomeSchool.ModParentInfo modParent, WwNewHomeSchool.AddParentInfo addParent, ICommonStringCallback callback) {
        byte[] modParentData = null;
        byte[] addParentData = null;
        if (null != modParent) {
            modParentData = MessageNano.toByteArray(modParent);
        }
        if (null != addParent) {
            addParentData = MessageNano.toByteArray(addParent);
        }
        nativeOperateParentInfo(mNativeHandle, operateType, modParentData, addParentData, callback);
    }

    public void RecallAppMsg(NewHomeSchoolCgi.RecallAppMsgReq req, ICommonResultDataISBsCallback callback) {
        nativeRecallAppMsg(mNativeHandle, MessageNano.toByteArray(req), callback);
    }

    public void GetWebMsgStatus(NewHomeSchoolCgi.GetWebMsgStatusReq req, ICommonResultDataISBsCallback callback) {
        nativeGetWebMsgStatus(mNativeHandle, MessageNano.toByteArray(req), callback);
    }

    public void SetAutoNotifyJoin(WwNewHomeSchool.SetAutoNotifyJoinReq req, ICommonResultDataISBsCallback callback) {
        nativeSetAutoNotifyJoin(mNativeHandle, MessageNano.toByteArray(req), callback);
    }

    public void SetAutoNotifyJoin1(Conversation conversation, boolean automatic, ICreateConversationCallback callback) {
        nativeSetAutoNotifyJoin1(mNativeHandle, conversation, automatic, callback);
    }

    public void FecthConversation(RoomInfo req, ICreateConversationCallback callback) {
        nativeFecthConversation(mNativeHandle, MessageNano.toByteArray(req), callback);
    }

    /**
     * A null req sends null bytes to native. The lambda forwards everything to the static helper
     * below.
     */
    public void OperateStudentAndParent(final WwNewHomeSchool.ModStudentReq req, final IInnerGetSchoolPartyCallback callback) {
        byte[] data = null;
        if (null != req) {
            data = MessageNano.toByteArray(req);
        }
        nativeOperateStudent(mNativeHandle, data, (errCode, resultString, partyData) -> {
            _lambda$OperateStudentAndParent$0(callback, errCode, resultString, partyData);
        });
    }

    /**
     * Parses the party bytes whatever errCode is; a parse failure prints the stack trace and gives
     * a null party. callback is used without a null check, so OperateStudentAndParent needs a
     * non-null callback.
     */
    static void _lambda$OperateStudentAndParent$0(IInnerGetSchoolPartyCallback callback, int errCode, String resultString, byte[] partyData) {
        WwNewHomeSchool.SchoolParty resultData = null;
        try {
            resultData = WwNewHomeSchool.SchoolParty.parseFrom(partyData);
        } catch (Exception e) {
            e.printStackTrace();
        }
        callback.onResult(errCode, resultString, resultData);
    }

    /**
     * Same flow as OperateStudentAndParent, but through an anonymous callback. Parse failures here
     * are silent rather than printed.
     */
    public void OperateStudentInfo(WwNewHomeSchool.ModStudentInfo req, IInnerGetSchoolPartyCallback callback) {
        byte[] data = null;
        if (null != req) {
            data = MessageNano.toByteArray(req);
        }
        nativeOperateStudentInfo(mNativeHandle, data, new ICommonResultDataISBsCallback() {
            @Override
            public void onResult(int errCode, String resultString, byte[] data) {
                WwNewHomeSchool.SchoolParty resultData = null;
                try {
                    resultData = WwNewHomeSchool.SchoolParty.parseFrom(data);
                } catch (Exception e) {
                }
                // No null check on callback, so it must be non-null. resultString is passed on as
                // native gave it.
                callback.onResult(errCode, resultString, resultData);
            }
        });
    }

    /**
     * Same success rule as GetMsgIdConfirmList. Bytes are parsed into SchoolPartyUserPairList only
     * when errCode is 0 and data is non-null; otherwise the list is null.
     */
    public void GetUnjoinedParentsByClassid(long classid, IGetUnjoinedParentsByClassidCallback callback) {
        nativeGetUnjoinedParentsByClassid(mNativeHandle, classid, new ICommonResultDataCallback() {
            @Override
            public void onResult(int errCode, byte[] data) {
                WwNewHomeSchool.SchoolPartyUserPairList list = null;
                // A parse failure inside this branch still reports errCode 0, but with a null
                // list.
                if (errCode == 0 && data != null) {
                    try {
                        list = WwNewHomeSchool.SchoolPartyUserPairList.parseFrom(data);
                    } catch (Exception e) {
                    }
                    callback.onResult(errCode, list);
                } else {
                    callback.onResult(errCode, null);
                }
            }
        });
    }

    /**
     * Unlike GetUnjoinedParentsByClassid, parsing runs whatever errCode is. Any exception during
     * parsing gives a null list.
     */
    public void GetParentInfoByStaffid(long label, IGetParentInfoByIdCallback callback) {
        nativeGetParentInfoByStaffid(mNativeHandle, label, new ICommonResultDataCallback() {
            @Override
            public void onResult(int errCode, byte[] data) {
                WwNewHomeSchool.SchoolPartyUserInfoPairList list;
                try {
                    list = WwNewHomeSchool.SchoolPartyUserInfoPairList.parseFrom(data);
                } catch (Exception e) {
                    list = null;
                }
                callback.onResult(errCode, list);
            }
        });
    }

    /**
     * Identical to GetParentInfoByStaffid except for the native lookup it calls. The callback gets
     * a parsed SchoolPartyUserInfoPairList or null.
     */
    public void GetParentInfoByXid(long label, IGetParentInfoByIdCallback callback) {
        nativeGetParentInfoByXid(mNativeHandle, label, new ICommonResultDataCallback() {
            @Override
            public void onResult(int errCode, byte[] data) {
                WwNewHomeSchool.SchoolPartyUserInfoPairList list;
                try {
                    list = WwNewHomeSchool.SchoolPartyUserInfoPairList.parseFrom(data);
                } catch (Exception e) {
                    list = null;
                }
                callback.onResult(errCode, list);
            }
        });
    }

    /**
     * Pass-through: the image bytes reach the caller unparsed.
     */
    public void GetQrCodeImage(ICommonResultDataCallback callback) {
        nativeGetQrCodeImage(mNativeHandle, callback);
    }

    /**
     * The callback goes straight to native, with no wrapper.
     */
    public void GetMyStaffState(ICommonBooleanCallback callback) {
        nativeGetMyStaffState(mNativeHandle, callback);
    }

    /**
     * Same parse loop as GetAllClassesOfOneStudent. Entries that fail with
     * InvalidProtocolBufferNanoException are skipped, so the result can be shorter than the native
     * array but is never null.
     */
    public void SearchParty(String keyword, ISearchPartyCallback callback) {
        nativeSearchParty(mNativeHandle, keyword, new ICommonResultArrayDataCallback() {
            @Override
            public void onResult(int errCode, byte[][] data) {
                List<WwNewHomeSchool.SchoolParty> partyList = new ArrayList<>();
                int length = ResourceUtil.sizeOf(data);
                for (int i = 0; i < length; i++) {
                    try {
                        partyList.add(WwNewHomeSchool.SchoolParty.parseFrom(data[i]));
                    } catch (InvalidProtocolBufferNanoException e) {
                        e.printStackTrace();
                    }
                }
                if (null != callback) {
                    callback.onResult(errCode, partyList);
                }
            }
        });
    }

    /**
     * Unlike SearchParty, the result is a node list delivered by native directly, with no protobuf
     * parsing here.
     */
    public void SearchPartyAdvanced(String keyword, IGetSchoolNodeListCallback callback) {
        nativeSearchPartyAdvanced(mNativeHandle, keyword, callback);
    }

    /**
     * Forwards the keyword and the party id array to native unchanged.
     */
    public void SearchAllStudentsInClassed(String keyword, long[] parties, IGetSchoolNodeListCallback callback) {
        nativeSearchAllStudentsInClassed(mNativeHandle, keyword, parties, callback);
    }

    /**
     * Parses the result as SchoolPartyUserInfoPairVecList whatever errCode is. Any parse exception
     * gives a null list, and callback must be non-null.
     */
    public void SearchParents(String keyword, ISearchParentsCallback callback) {
        nativeSearchParents(mNativeHandle, keyword, new ICommonResultDataCallback() {
            @Override
            public void onResult(int errCode, byte[] data) {
                WwNewHomeSchool.SchoolPartyUserInfoPairVecList list;
                try {
                    list = WwNewHomeSchool.SchoolPartyUserInfoPairVecList.parseFrom(data);
                } catch (Exception e) {
                    list = null;
                }
                callback.onResult(errCode, list);
            }
        });
    }

    /**
     * Pass-through search; native fills the node list callback.
     */
    public void SearchStudent(String keyword, IGetSchoolNodeListCallback callback) {
        nativeSearchStudent(mNativeHandle, keyword, callback);
    }

    /**
     * Forwards the party id unchanged and hands the success callback to native.
     */
    public void InviteUnjoinedParentsByPartyid(long partyid, ISuccessCallback callback) {
        nativeInviteUnjoinedParentsByPartyid(mNativeHandle, partyid, callback);
    }

    /**
     * Forwards the user id array unchanged and hands the success callback to native.
     */
    public void InviteUnjoinedParents(long[] userids, ISuccessCallback callback) {
        nativeInviteUnjoinedParents(mNativeHandle, userids, callback);
    }

    /**
     * Takes no input besides the handle and reports through the result callback.
     */
    public void StopSendingMsg(ICommonResultCallback callback) {
        nativeStopSendingMsg(mNativeHandle, callback);
    }

    public void BatchGetMsgIdConfirmCnt(String[] msgIds, HomeSchoolService.IBatchGetMsgIdConfirmCntCallback callback) {
        // When ResourceUtil.isEmpty(msgIds) holds, native is never called. The callback then gets
        // errCode 0 and an empty, non-null list, whereas the native error path passes null.
        if (ResourceUtil.isEmpty(msgIds)) {
            callback.onResult(0, new WwHomeschool.MsgIdConfirmItemList());
        } else {
            // Non-empty ids go to native, and the bytes are parsed into MsgIdConfirmItemList only
            // when errCode is 0 and data is non-null.
            nativeBatchGetMsgIdConfirmCnt(mNativeHandle, msgIds, new ICommonResultDataCallback() {
                @Override
                public void onResult(int errCode, byte[] data) {
                    WwHomeschool.MsgIdConfirmItemList list = null;
                    if (errCode == 0 && data != null) {
                        try {
                            list = WwHomeschool.MsgIdConfirmItemList.parseFrom(data);
                        } catch (Exception e) {
                        }
                        // A parse failure reaches the caller as errCode 0 with a null list, unlike
                        // the empty list from the short-circuit branch.
                        callback.onResult(errCode, list);
                    } else {
                        callback.onResult(errCode, null);
                    }
                }
            });
        }
    }

    /**
     * Has no callback, so the caller gets no signal when or whether it finishes.
     */
    public void PreSyncOnce() {
        nativePreSyncOnce(mNativeHandle);
    }

    /**
     * Runs when the garbage collector finalizes this object.
     */
    @Override
    protected void finalize() {
        long handle = mNativeHandle;
        // After this, any call through this instance would hand native a handle of 0.
        mNativeHandle = 0;
    }

    /**
     * Each native method below takes the handle as its first argument. Typed requests arrive as
     * serialized bytes, and results return through the given callback, except nativeGetRootPartyId
     * and nativePreSyncOnce.
     */
    private native void nativeSync(long mNativeHandle, ICommonBooleanCallback2 callback);

    /**
     * Returns the root party id directly rather than through a callback.
     */
    private native long nativeGetRootPartyId(long mNativeHandle);

    private native void nativeGetClassLabelGroup(long mNativeHandle, ICommonCallback callback);

    private native void nativeGetSubjectList(long mNativeHandle, ICommonStringsCallback callback);

    private native void nativeAddSubject(long mNativeHandle, String subj, ICommonResultCallback resultCallback);

    private native void nativeDeleteSubject(long mNativeHandle, String subj, ICommonResultCallback resultCallback);

    private native void nativeCheckShowSetClassCard(long mNativeHandle, ICommonBooleanCallback3 callback);

    private native void nativeGetCountOfParentsByPartyids(long mNativeHandle, long[] classid, ICommonCallback2 callback);

    private native void nativeGetLabelContactCountById(long mNativeHandle, long labelId, ICommonCallback2 callback);

    private native void nativePreSyncOnce(long mNativeHandle);

    private native void nativeForceSync(long mNativeHandle);

    private native void nativeLoadUnsubscribedPartys(long mNativeHandle, IGetUserIdsCallback getUserIdsCallback);

    /**
     * The callback given here is the parsing wrapper built in GetMsgIdConfirmList, not the
     * caller's callback.
     */
    private native void nativeGetMsgIdConfirmList(long mNativeHandle, int start, long msgid, String msgevent, long parent_id, int maxcnt, IGetMsgIdConfirmListCallback callback);

    private native void nativeFetchArchAllParty(long mNativeHandle, ICommonResultDataISBsCallback callback);

    private native void nativeCreateClassRoom(long mNativeHandle, byte[] req, ICommonResultDataISBsCallback callback);

    private native void nativeAddTeacherToClassAndCreateClassRoom(long mNativeHandle, long[] partyIds, boolean addmsg, ICommonResultDataISBsCallback callback);

    private native void nativeGetClassRoomInfo(long mNativeHandle, byte[] req, ICommonResultDataISBsCallback callback);

    private native void nativeAssociationRoomToParty(long mNativeHandle, byte[] req, ICommonResultDataISBsCallback callback);

    /**
     * Each element of staff is one serialized OneKeyStaff, in the order built by OneKeySetup.
     */
    private native void nativeOneKeySetup(long mNativeHandle, byte[][] staff, ICommonStringCallback callback);

    private native void nativeOneForAllSetup(long mNativeHandle, int label, byte[] req, ICommonStringCallback callback);

    private native void nativeGetNodeChain(long mNativeHandle, byte[] req, ICommonResultArrayDataCallback callback);

    /**
     * Receives the SchoolNode object itself rather than serialized bytes.
     */
    private native void nativeGetChildNodeListByNode(long mNativeHandle, SchoolNode node, int level, boolean flag, IGetSchoolNodeListCallback callback);

    private native void nativeGetChildNodeListByParty(long mNativeHandle, byte[] party, int level, IGetSchoolNodeListCallback callback);

    private native void nativeGetPartyUsers(long mNativeHandle, SchoolNode parent, IGetSchoolNodeListCallback callback);

    private native void nativeGetChildPartys(long mNativeHandle, SchoolNode node, IGetSchoolNodeListCallback callback);

    private native void nativeGetChildPartysAndUsers(long mNativeHandle, SchoolNode node, IGetSchoolNodeListCallback callback);

    private native void nativeGetPartyByid(long mNativeHandle, long partyId, ICommonResultDataCallback callback);

    /**
     * staffInfo holds a serialized ModStaffInfo. The callback is the wrapper from OperateInfo.
     */
    private native void nativeOperateInfo(long mNativeHandle, byte[] staffInfo, ICommonResultDataISBsCallback callback);

    private native void nativeGetAllClassesOfOneStudent(long mNativeHandle, byte[] partyid, ICommonResultArrayDataCallback callback);

    private native void nativeGetTestChildNodeListByParty(long mNativeHandle, byte[] party, int level, IGetSchoolNodeListCallback callback);

    /**
     * Either byte array may be null when OperateParentInfo got no matching message.
     */
    private native void nativeOperateParentInfo(long mNativeHandle, int operateType, byte[] modParent, byte[] addParent, ICommonStringCallback callback);

    private native void nativeRecallAppMsg(long mNativeHandle, byte[] req, ICommonResultDataISBsCallback callback);

    private native void nativeGetWebMsgStatus(long mNativeHandle, byte[] req, ICommonResultDataISBsCallback callback);

    private native void nativeSetAutoNotifyJoin(long mNativeHandle, byte[] data, ICommonResultDataISBsCallback callback);

    private native void nativeSetAutoNotifyJoin1(long mNativeHandle, Conversation conversation, boolean automatic, ICreateConversationCallback callback);

    private native void nativeFecthConversation(long mNativeHandle, byte[] req, ICreateConversationCallback callback);

    /**
     * Called by OperateStudentAndParent; req may be null when that method got no request.
     */
    private native void nativeOperateStudent(long mNativeHandle, byte[] req, ICommonResultDataISBsCallback callback);

    private native void nativeOperateStudentInfo(long mNativeHandle, byte[] req, ICommonResultDataISBsCallback callback);

    private native void nativeGetUnjoinedParentsByClassid(long mNativeHandle, long classid, ICommonResultDataCallback callback);

    private native void nativeGetParentInfoByXid(long mNativeHandle, long label, ICommonResultDataCallback callback);

    private native void nativeGetParentInfoByStaffid(long mNativeHandle, long label, ICommonResultDataCallback callback);

    private native void nativeGetQYHUserList(long mNativeHandle, ICommonResult2DataCallback callback);

    private native void nativeGetQrCodeImage(long mNativeHandle, ICommonResultDataCallback callback);

    private native void nativeGetMyStaffState(long mNativeHandle, ICommonBooleanCallback callback);

    private native void nativeSearchParty(long mNativeHandle, String keyword, ICommonResultArrayDataCallback callback);

    private native void nativeSearchPartyAdvanced(long mNativeHandle, String keyword, IGetSchoolNodeListCallback callback);

    private native void nativeSearchAllStudentsInClassed(long mNativeHandle, String keyword, long[] parties, IGetSchoolNodeListCallback callback);

    private native void nativeSearchStudent(long mNativeHandle, String keyword, IGetSchoolNodeListCallback callback);

    private native void nativeSearchParents(long mNativeHandle, String keyword, ICommonResultDataCallback callback);

    private native void nativeInviteUnjoinedParentsByPartyid(long mNativeHandle, long partyid, ISuccessCallback callback);

    private native void nativeInviteUnjoinedParents(long mNativeHandle, long[] userids, ISuccessCallback callback);

    private native void nativeSendNotifyToUnConfirmParent(long mNativeHandle, long msgid, ISuccessCallback callback);

    private native void nativeStopSendingMsg(long mNativeHandle, ICommonResultCallback callback);

    /**
     * msgids is only ever non-empty here, because BatchGetMsgIdConfirmCnt answers empty input
     * itself.
     */
    private native void nativeBatchGetMsgIdConfirmCnt(long mNativeHandle, String[] msgids, ICommonResultDataCallback callback);
}
