/*
 * Holds the decoded answer as a protobuf nano message: an array of AppInfo entries under field 1
 * and one VendorInfo under field 2. mergeFrom fills the fields from the wire and appends each run
 * of field 1 entries to any entries already held. computeSerializedSize and writeTo walk the same
 * fields in the same order and skip null entries. Unknown fields kept by the base class are
 * written after them, and parseFrom is the entry point for a byte array.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import unnamed.AppStoreProtos.AppInfo;
import unnamed.AppStoreProtos.VendorInfo;

import java.io.IOException;

/**
 * The answer to AppStoreService.GetServiceCorpInfo: the apps of a service corp and what goes with
 * them. Fields: 1 corpInfos (repeated), 2 extraInfo.
 */
public final class ServiceCorpInfoResult extends ExtendableMessageNano<ServiceCorpInfoResult> {
    public AppInfo[] corpInfos;
    public VendorInfo extraInfo;

    public ServiceCorpInfoResult() {
        clear();
    }

    /**
     * Resets to the empty state: an empty array rather than null, no vendor, no stored unknown
     * fields, and cachedSize -1 so the size is computed again on the next request.
     */
    public ServiceCorpInfoResult clear() {
        this.corpInfos = new AppInfo[0];
        this.extraInfo = null;
        this.unknownFieldData = null;
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.corpInfos != null) {
            for (AppInfo info : this.corpInfos) {
                if (info != null) {
                    size += CodedOutputByteBufferNano.computeMessageSize(1, info);
                }
            }
        }
        if (this.extraInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.extraInfo);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.corpInfos != null) {
            for (AppInfo info : this.corpInfos) {
                if (info != null) {
                    output.writeMessage(1, info);
                }
            }
        }
        if (this.extraInfo != null) {
            output.writeMessage(2, this.extraInfo);
        }
        super.writeTo(output);
    }

    @Override
    public ServiceCorpInfoResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // Tag 0 means the input is exhausted. Tag 10 is field 1 and tag 18 is field 2, both
            // length-delimited: the field number is shifted left three bits, plus wire type 2.
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 10) {
                // Repeated field: read the run of tag-10 entries in one go, appending to what is there.
                int count = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                int i = this.corpInfos == null ? 0 : this.corpInfos.length;
                AppInfo[] grown = new AppInfo[i + count];
                if (i != 0) {
                    System.arraycopy(this.corpInfos, 0, grown, 0, i);
                }
                // Each entry but the last is followed by reading its next tag, which the run count
                // says is another 10. The last is read alone so that the outer loop reads the tag
                // after the run. With 2 entries held and a run of 3, grown has 5 slots: this loop
                // fills slots 2 and 3, and the lines below fill slot 4.
                for (; i < grown.length - 1; i++) {
                    grown[i] = new AppInfo();
                    input.readMessage(grown[i]);
                    input.readTag();
                }
                grown[i] = new AppInfo();
                input.readMessage(grown[i]);
                this.corpInfos = grown;
            } else if (tag == 18) {
                if (this.extraInfo == null) {
                    this.extraInfo = new VendorInfo();
                }
                input.readMessage(this.extraInfo);
            } else if (!super.storeUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static ServiceCorpInfoResult parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new ServiceCorpInfoResult(), data);
    }
}
