/*
 * Keeps the last corp phone-call account parsed from the native PstnService in a volatile field,
 * and passes server answers on through posted tasks. refresh asks the service, parses the returned
 * bytes through the nested CorpPstnAccount message into a PstnAccountResult, and caches that only
 * when parsing succeeded. It then posts the code and result to its listener. requestGift calls
 * onStart on the caller's thread, asks for the gift, starts a refresh when the gift is granted,
 * and posts onSuccess or onError.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;
import com.tencent.wework.foundation.callback.ICommonCallback;
import com.tencent.wework.foundation.logic.PstnService;

import java.io.IOException;

/**
 * The corp's phone-call (PSTN) account as last read from the server, and the request for its free
 * minutes. Results reach the callers on the main thread.
 */
public class PstnAccountManager {

    private static final String TAG = "PstnAccountManager";
    private static final PstnAccountManager INSTANCE = new PstnAccountManager();

    /** Hears a request for the free minutes: when it starts, the server's answer, or the error. */
    public interface GiftCallback {
        void onStart();

        void onSuccess(PstnGiftResult result);

        void onError(int errorCode);
    }

    /**
     * Volatile so a write on the service's callback thread is seen by readers on other threads; a
     * failed or unparsable answer leaves the previous value, so once set it never goes back to
     * null.
     */
    private volatile PstnAccountResult accountResult;

    private PstnAccountManager() {
    }

    public static PstnAccountManager getInstance() {
        return INSTANCE;
    }

    /** The account as last read; null before the first answer. */
    public PstnAccountResult getAccountResult() {
        return accountResult;
    }

    /** The minutes left as last read; 0 before the first answer. */
    public int getRemainMinutes() {
        // Read once into a local so a refresh landing between the null check and the field read
        // cannot swap the object.
        PstnAccountResult result = accountResult;
        return result == null ? 0 : result.remainMinutes;
    }

    /**
     * Copy-on-write so the list can be iterated while listeners are added or removed elsewhere
     * without a ConcurrentModificationException; a listener added twice stays in twice.
     */
    private final java.util.List<PstnAccountRefreshListener> refreshListeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** The listener hears every answer of loadData from now on. */
    public void addRefreshListener(PstnAccountRefreshListener listener) {
        if (listener != null) {
            refreshListeners.add(listener);
        }
    }

    public void removeRefreshListener(PstnAccountRefreshListener listener) {
        refreshListeners.remove(listener);
    }

    /** Reads the account again and tells every added listener. */
    public void loadData() {
        refresh(new PstnAccountRefreshListener() {
            @Override
            public void onRefreshResult(int errCode, PstnAccountResult result) {
                for (PstnAccountRefreshListener listener : refreshListeners) {
                    listener.onResult(errCode, result);
                }
            }
        });
    }

    /** The minutes left, as the account screens count them. */
    public int getCount() {
        return getRemainMinutes();
    }

    /** Reads the account again; the listener hears the code and the account (null on an error). */
    public void refresh(final PstnAccountRefreshListener listener) {
        PstnService.getService().GetCorpPstnAccount(new ICommonCallback() {
            @Override
            public void call(final int errorCode, long nFlag, long reserved, byte[] pbData) {
                // result stays null for a nonzero code, null bytes or bytes that fail to parse, so
                // a code of 0 with a null account means the bytes were unusable.
                PstnAccountResult result = null;
                if (errorCode == 0) {
                    result = toResult(pbData);
                    if (result != null) {
                        accountResult = result;
                    }
                }
                Logger.d(TAG, "refresh", errorCode, result != null);
                // Copied into a final local because result is reassigned above and the Runnable
                // can only capture effectively final values.
                final PstnAccountResult delivered = result;
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null listener, as requestGift passes, still updates the cache; only
                        // the delivery is skipped.
                        if (listener != null) {
                            listener.onResult(errorCode, delivered);
                        }
                    }
                });
            }
        });
    }

    /**
     * Copies the six wire fields one for one; malformed or truncated bytes throw an IOException
     * and give null rather than a partial result, while an empty array parses to all-zero fields
     * and caches an account with 0 minutes.
     */
    private static PstnAccountResult toResult(byte[] data) {
        if (data == null) {
            return null;
        }
        try {
            CorpPstnAccount account = MessageNano.mergeFrom(new CorpPstnAccount(), data);
            PstnAccountResult result = new PstnAccountResult();
            result.remainMinutes = account.remainMin;
            result.expireTime = account.expireTime;
            result.freeTryClaimed = account.freeTryClaimed;
            result.remindEnabled = account.remindEnabled;
            result.remindMinutes = account.remindMin;
            result.remindLeft = account.remindLeft;
            return result;
        } catch (IOException e) {
            Logger.w(TAG, "toResult", e);
            return null;
        }
    }

    /** Asks the server for the corp's free minutes; a granted gift reads the account again. */
    public static void requestGift(final GiftCallback callback) {
        // onStart runs on the calling thread before the request is sent, unlike onSuccess and
        // onError, which are posted.
        if (callback != null) {
            callback.onStart();
        }
        PstnService.getService().GetPstn1000MinGift(new ICommonCallback() {
            @Override
            public void call(final int errorCode, long nFlag, long reserved, byte[] pbData) {
                PstnGiftResult parsed = null;
                // A parse failure leaves parsed null while the code is still 0, so onSuccess then
                // receives null.
                if (errorCode == 0 && pbData != null) {
                    try {
                        parsed = PstnGiftResult.parseFrom(pbData);
                    } catch (IOException e) {
                        Logger.w(TAG, "requestGift", e);
                    }
                }
                // Only a granted gift (code 0, bytes parsed, result 0) reads the account again;
                // nothing waits for that refresh, so onSuccess may arrive before the cached
                // minutes change.
                if (parsed != null && parsed.result == 0) {
                    INSTANCE.refresh(null);
                }
                final PstnGiftResult result = parsed;
                ThreadUtil.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (callback == null) {
                            return;
                        }
                        // A nonzero code wins; a code of 0 always reaches onSuccess, even with a
                        // null result or a nonzero result field, so callers must check both.
                        if (errorCode != 0) {
                            callback.onError(errorCode);
                        } else {
                            callback.onSuccess(result);
                        }
                    }
                });
            }
        });
    }

    /** The corp's phone-call account as the server sends it. */
    public static final class CorpPstnAccount extends MessageNano {

        // optional int32 remain_min = 1;
        public int remainMin;
        // optional int64 expire_time = 2; (seconds)
        public long expireTime;
        // optional bool free_try_claimed = 3;
        public boolean freeTryClaimed;
        // optional bool remind_enabled = 4;
        public boolean remindEnabled;
        // optional int32 remind_min = 5;
        public int remindMin;
        // optional int32 remind_left = 6;
        public int remindLeft;

        public CorpPstnAccount() {
            // -1 marks the serialized size as not yet computed, so the size is worked out through
            // computeSerializedSize when first asked for.
            cachedSize = -1;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            // Fields equal to their default (0 or false) are left out; a reader gets the default
            // anyway, so an account with 0 minutes has no field 1 in its bytes.
            if (remainMin != 0) {
                output.writeInt32(1, remainMin);
            }
            if (expireTime != 0L) {
                output.writeInt64(2, expireTime);
            }
            if (freeTryClaimed) {
                output.writeBool(3, freeTryClaimed);
            }
            if (remindEnabled) {
                output.writeBool(4, remindEnabled);
            }
            if (remindMin != 0) {
                output.writeInt32(5, remindMin);
            }
            if (remindLeft != 0) {
                output.writeInt32(6, remindLeft);
            }
            super.writeTo(output);
        }

        @Override
        protected int computeSerializedSize() {
            // Must match writeTo's conditions field for field, or the computed size disagrees with
            // the bytes actually written.
            int size = super.computeSerializedSize();
            if (remainMin != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(1, remainMin);
            }
            if (expireTime != 0L) {
                size += CodedOutputByteBufferNano.computeInt64Size(2, expireTime);
            }
            if (freeTryClaimed) {
                size += CodedOutputByteBufferNano.computeBoolSize(3, freeTryClaimed);
            }
            if (remindEnabled) {
                size += CodedOutputByteBufferNano.computeBoolSize(4, remindEnabled);
            }
            if (remindMin != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(5, remindMin);
            }
            if (remindLeft != 0) {
                size += CodedOutputByteBufferNano.computeInt32Size(6, remindLeft);
            }
            return size;
        }

        @Override
        public CorpPstnAccount mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                // Each tag is the field number times 8 plus the wire type; all six fields are
                // varints (type 0), so field 1 is 8, field 2 is 16 and field 6 is 48, and readTag
                // gives 0 at the end of the input.
                int tag = input.readTag();
                switch (tag) {
                    case 0:
                        return this;
                    case 8:
                        remainMin = input.readInt32();
                        break;
                    case 16:
                        expireTime = input.readInt64();
                        break;
                    case 24:
                        freeTryClaimed = input.readBool();
                        break;
                    case 32:
                        remindEnabled = input.readBool();
                        break;
                    case 40:
                        remindMin = input.readInt32();
                        break;
                    case 48:
                        remindLeft = input.readInt32();
                        break;
                    default:
                        // Unknown fields are skipped so extra fields in the bytes do not stop
                        // parsing; a false return, as for an end-group tag, ends this message.
                        if (!WireFormatNano.parseUnknownField(input, tag)) {
                            return this;
                        }
                        break;
                }
            }
        }
    }
}
