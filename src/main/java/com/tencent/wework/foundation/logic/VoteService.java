/*
 * Java front for vote operations run in native code on the current profile. Each public method
 * passes mNativeHandle and its arguments to a private native method along with an anonymous
 * ICommonCallback. When native code answers, that callback parses result_data into the matching
 * protobuf reply, narrows the long result to an int and hands the error code, result and reply to
 * the caller's typed callback. Create, re-create and modify send the vote info as serialized
 * protobuf bytes, while the other calls pass ids and arrays directly.
 */
package com.tencent.wework.foundation.logic;

import com.google.protobuf.nano.MessageNano;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.common.NativeHandleHolder;
import com.tencent.wework.foundation.model.pb.RTXReplaceProtocol;

import unnamed.Logger;

/**
 * Holds the native handle given at construction, which every call below passes first to native
 * code.
 */
public class VoteService extends NativeHandleHolder {
   
    private static final String LOG_TAG = "VoteService";

    /**
     * Reply for create, re-create, modify, delete and end; resp is null when native code returned
     * no data or the data failed to parse.
     */
    public interface OpVoteCallback {
        public void onResult(int error_code, int result_code, RTXReplaceProtocol.VoteOpResp resp);
    }

    /**
     * Reply for casting a choice; resp follows the same null rule as the other callbacks.
     */
    public interface MakeVoteCallback {
        public void onResult(int error_code, int result_code, RTXReplaceProtocol.VoteChoiceResp resp);
    }

    public interface GetVoteCallback {
        public void onResult(int error_code, int result_code, RTXReplaceProtocol.GetVoteInfoResp resp);
    }

    public interface GetVoteRecordCallback {
        public void onResult(int error_code, int result_code, RTXReplaceProtocol.GetVoteRecordResp resp);
    }
    
    public VoteService(long nativeHandle) {
        mNativeHandle = nativeHandle;
    }
   
    /**
     * Looks up the instance held by the current profile's service manager rather than creating
     * one.
     */
    public static VoteService getService() {
        return Application.getInstance().GetProfileManager()
                .GetCurrentProfile().getServiceManager().getVoteService();
    }
    
    /**
     * Serializes info to protobuf bytes before the native call, so changes made to info afterwards
     * do not reach native code.
     */
    public void VoteCreate(long conv_id, RTXReplaceProtocol.voteinfo info, final OpVoteCallback callback) {
        nativeVoteCreate(mNativeHandle, conv_id, MessageNano.toByteArray(info), new ICommonCallback() {
            @Override
            public void call(int error_code, long result, long appear_id, byte[] result_data) {
                Logger.v(LOG_TAG, "VoteDelete.call", error_code, result, appear_id);

                RTXReplaceProtocol.VoteOpResp resp = null;
                // Parses only when native code sent data; on missing or unparseable data resp
                // stays null and the caller still gets the error and result codes.
                if (result_data != null) {
                    try {
                        resp = RTXReplaceProtocol.VoteOpResp.parseFrom(result_data);
                    } catch (Throwable tr) {
                        tr.printStackTrace();
                    }
                }
                
                // The long result is cast to int, keeping only its low 32 bits; callback is used
                // without a null check, so callers must pass one.
                callback.onResult(error_code, (int)result, resp);
            }
        });
    }
    
    /**
     * Asks for one page of vote records; subid and one_page_size go straight to native code
     * unchanged.
     */
    public void VoteGetRecordList(long vote_id, int subid, int one_page_size, final GetVoteRecordCallback callback) {
        nativeVoteGetRecordList(mNativeHandle, vote_id, subid, one_page_size, new ICommonCallback() {
            @Override
            public void call(int error_code, long result, long appear_id, byte[] result_data) {
                
                RTXReplaceProtocol.GetVoteRecordResp resp = null;
                // Unlike the other replies, result_data is parsed without a null check; whatever
                // the parse throws is caught and resp is left null.
                try {
                    resp = RTXReplaceProtocol.GetVoteRecordResp.parseFrom(result_data);
                } catch (Throwable tr) {
                    tr.printStackTrace();
                }

                callback.onResult(error_code, (int)result, resp);
            }
        });
    }
    
    /**
     * Same flow as VoteCreate, but identifies the vote by its string id instead of sending vote
     * info.
     */
    public void VoteDelete(long conv_id, String vote_id, final OpVoteCallback callback) {
        nativeVoteDelete(mNativeHandle, conv_id, vote_id, new ICommonCallback() {
            @Override
            public void call(int error_code, long result, long appear_id, byte[] result_data) {
                Logger.v(LOG_TAG, "VoteDelete.call", error_code, result, appear_id);

                RTXReplaceProtocol.VoteOpResp resp = null;
                if (result_data != null) {
                    try {
                        resp = RTXReplaceProtocol.VoteOpResp.parseFrom(result_data);
                    } catch (Throwable tr) {
                        tr.printStackTrace();
                    }
                }

                // Only this reply checks callback for null, so a caller may pass null here to fire
                // and forget.
                if (callback != null)
                    callback.onResult(error_code, (int)result, resp);
            }
        });
    }
    
    /**
     * Sends the full vote info again, serialized like VoteCreate, and reports through the same
     * OpVoteCallback reply type.
     */
    public void VoteReCreate(long conv_id, RTXReplaceProtocol.voteinfo info, final OpVoteCallback callback) {
        nativeVoteReCreate(mNativeHandle, conv_id, MessageNano.toByteArray(info), new ICommonCallback() {
            @Override
            public void call(int error_code, long result, long appear_id, byte[] result_data) {
                Logger.v(LOG_TAG, "VoteDelete.call", error_code, result, appear_id);

                RTXReplaceProtocol.VoteOpResp resp = null;
                if (result_data != null) {
                    try {
                        resp = RTXReplaceProtocol.VoteOpResp.parseFrom(result_data);
                    } catch (Throwable tr) {
                        tr.printStackTrace();
                    }
                }

                callback.onResult(error_code, (int)result, resp);
            }
        });
    }
    
    
    /**
     * Modify goes to nativeVoteModify with the serialized info; the reply handling matches
     * VoteCreate.
     */
    public void VoteMod(long conv_id, RTXReplaceProtocol.voteinfo info, final OpVoteCallback callback) {
        nativeVoteModify(mNativeHandle, conv_id, MessageNano.toByteArray(info), new ICommonCallback() {
            @Override
            public void call(int error_code, long result, long appear_id, byte[] result_data) {
                Logger.v(LOG_TAG, "VoteDelete.call", error_code, result, appear_id);

                RTXReplaceProtocol.VoteOpResp resp = null;
                if (result_data != null) {
                    try {
                        resp = RTXReplaceProtocol.VoteOpResp.parseFrom(result_data);
                    } catch (Throwable tr) {
                        tr.printStackTrace();
                    }
                }

                callback.onResult(error_code, (int)result, resp);
            }
        });
    }
    
    /**
     * Ends a vote by string id within a conversation; the reply handling matches VoteCreate.
     */
    public void VoteEnd(long conv_id, String vote_id, final OpVoteCallback callback) {
        nativeVoteEnd(mNativeHandle, conv_id, vote_id, new ICommonCallback() {
            @Override
            public void call(int error_code, long result, long appear_id, byte[] result_data) {
                Logger.v(LOG_TAG, "VoteDelete.call", error_code, result, appear_id);

                RTXReplaceProtocol.VoteOpResp resp = null;
                if (result_data != null) {
                    try {
                        resp = RTXReplaceProtocol.VoteOpResp.parseFrom(result_data);
                    } catch (Throwable tr) {
                        tr.printStackTrace();
                    }
                }

                callback.onResult(error_code, (int)result, resp);
            }
        });
    }
    
    /**
     * Fetches vote details by vote id and message id; the third callback value is ignored and
     * nothing is logged.
     */
    public void VoteGetDetailInfo(String vote_id, long msgid, final GetVoteCallback callback) {
        nativeVoteGetDetailInfo(mNativeHandle, vote_id, msgid, new ICommonCallback() {
            @Override
            public void call(int error_code, long result, long unused, byte[] result_data) {
                
                RTXReplaceProtocol.GetVoteInfoResp resp = null;
                if (result_data != null) {
                    try {
                        resp = RTXReplaceProtocol.GetVoteInfoResp.parseFrom(result_data);
                    } catch (Throwable tr) {
                        tr.printStackTrace();
                    }
                }

                callback.onResult(error_code, (int)result, resp);
            }
        });
        
    }
    
    /**
     * The chosen options go to native code as a plain int array, not serialized, and the reply
     * parses as VoteChoiceResp.
     */
    public void VoteMakeChoice(String vote_id, long conv_id, int[] choide, final MakeVoteCallback callback) {
        nativeVoteMakeChoice(mNativeHandle, vote_id, conv_id, choide, new ICommonCallback() {
            @Override
            public void call(int error_code, long result, long appear_id, byte[] result_data) {
                
                RTXReplaceProtocol.VoteChoiceResp resp = null;
                if (result_data != null) {
                    try {
                        resp = RTXReplaceProtocol.VoteChoiceResp.parseFrom(result_data);
                    } catch (Throwable tr) {
                        tr.printStackTrace();
                    }
                }

                callback.onResult(error_code, (int)result, resp);
            }
        });
        
    }
    
    /**
     * Each native entry takes the handle first and completes through the given callback rather
     * than through a return value.
     */
    native private void nativeVoteCreate(long nativeHandle, long conv_id, byte[] info_data, ICommonCallback commonCallback);
    native private void nativeVoteGetRecordList(long nativeHandle, long vote_id, int subid, int one_page_size, ICommonCallback commonCallback);
    native private void nativeVoteDelete(long nativeHandle, long conv_id, String vote_id, ICommonCallback commonCallback);
    native private void nativeVoteReCreate(long nativeHandle, long conv_id, byte[] info_data, ICommonCallback commonCallback);
    native private void nativeVoteModify(long nativeHandle, long conv_id, byte[] info_data, ICommonCallback commonCallback);
    native private void nativeVoteEnd(long nativeHandle, long conv_id, String vote_id, ICommonCallback commonCallback);
    
    native private void nativeVoteGetDetailInfo(long nativeHandle, String vote_id, long msgid, ICommonCallback commonCallback);
    native private void nativeVoteMakeChoice(long nativeHandle, String vote_id, long conv_id, int []choices, ICommonCallback commonCallback);
    
}
