/*
 * A protocol-buffer nano message holding three repeated sub-message lists, with hand-written size,
 * write and parse code. clear resets every list to empty and drops unknown fields, so a fresh
 * instance never holds null arrays. mergeFrom appends to the current arrays rather than replacing
 * them. The shared sizeOf and write helpers keep computeSerializedSize and writeTo in step, and
 * each skips null elements.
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
import java.util.Arrays;

/**
 * The answer to AppStoreService.SearchApp: the apps, the service corps and the hardware found.
 * Fields: 1 apps, 2 serviceCorps, 3 hardwares (all repeated).
 */
public final class SearchAppResult extends ExtendableMessageNano<SearchAppResult> {
    public AppInfo[] apps;
    public AppInfo[] serviceCorps;
    public VendorInfo[] hardwares;

    public SearchAppResult() {
        clear();
    }

    public SearchAppResult clear() {
        this.apps = new AppInfo[0];
        this.serviceCorps = new AppInfo[0];
        this.hardwares = new VendorInfo[0];
        this.unknownFieldData = null;
        // -1 marks the size as not yet computed, so the next size query recomputes it.
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        // The base size covers the stored unknown fields; each repeated field then adds one
        // tagged, length-prefixed entry per non-null element.
        int size = super.computeSerializedSize();
        size += sizeOf(1, this.apps);
        size += sizeOf(2, this.serviceCorps);
        size += sizeOf(3, this.hardwares);
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        write(output, 1, this.apps);
        write(output, 2, this.serviceCorps);
        write(output, 3, this.hardwares);
        // Unknown fields go out after the known ones, so extra fields kept during parsing are
        // written again.
        super.writeTo(output);
    }

    @Override
    public SearchAppResult mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            // A tag is (field number << 3) | wire type, and wire type 2 is length-delimited, so
            // field 1 gives 10, field 2 gives 18 and field 3 gives 26; tag 0 means the end of
            // input.
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 10) {
                // The helper counts how many consecutive entries with this tag follow without
                // consuming them, so the array grows only once. Because the first tag is already
                // read, the loop reads the tag between entries but not after the last one, which
                // leaves the next field's tag for the outer loop.
                int n = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                AppInfo[] a = Arrays.copyOf(this.apps, this.apps.length + n);
                for (int i = this.apps.length; i < a.length; i++) {
                    a[i] = new AppInfo();
                    input.readMessage(a[i]);
                    if (i < a.length - 1) {
                        input.readTag();
                    }
                }
                this.apps = a;
            } else if (tag == 18) {
                int n = WireFormatNano.getRepeatedFieldArrayLength(input, 18);
                AppInfo[] a = Arrays.copyOf(this.serviceCorps, this.serviceCorps.length + n);
                for (int i = this.serviceCorps.length; i < a.length; i++) {
                    a[i] = new AppInfo();
                    input.readMessage(a[i]);
                    if (i < a.length - 1) {
                        input.readTag();
                    }
                }
                this.serviceCorps = a;
            } else if (tag == 26) {
                int n = WireFormatNano.getRepeatedFieldArrayLength(input, 26);
                VendorInfo[] a = Arrays.copyOf(this.hardwares, this.hardwares.length + n);
                for (int i = this.hardwares.length; i < a.length; i++) {
                    a[i] = new VendorInfo();
                    input.readMessage(a[i]);
                    if (i < a.length - 1) {
                        input.readTag();
                    }
                }
                this.hardwares = a;
            } else if (!super.storeUnknownField(input, tag)) {
                return this;
            }
        }
    }

    private static int sizeOf(int field, MessageNano[] items) {
        int size = 0;
        for (MessageNano item : items) {
            if (item != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(field, item);
            }
        }
        return size;
    }

    private static void write(CodedOutputByteBufferNano output, int field, MessageNano[] items) throws IOException {
        for (MessageNano item : items) {
            if (item != null) {
                output.writeMessage(field, item);
            }
        }
    }

    /**
     * Parses a whole byte array into a new instance; malformed bytes raise
     * InvalidProtocolBufferNanoException.
     */
    public static SearchAppResult parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new SearchAppResult(), data);
    }
}
