package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import unnamed.AppStoreProtos.AppInfo;

import java.io.IOException;
import java.util.Arrays;

/**
 * A group of apps, as a device's details list them (HardwareDetail field 14).
 * Fields: 1 apps.
 */
public class AppGroup extends MessageNano {

    public AppInfo[] apps;

    public AppGroup() {
        clear();
    }

    public AppGroup clear() {
        apps = new AppInfo[0];
        cachedSize = -1;
        return this;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        for (AppInfo app : apps) {
            if (app != null) {
                output.writeMessage(1, app);
            }
        }
        super.writeTo(output);
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        for (AppInfo app : apps) {
            if (app != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(1, app);
            }
        }
        return size;
    }

    @Override
    public AppGroup mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 10) {
                int n = WireFormatNano.getRepeatedFieldArrayLength(input, 10);
                int i = apps.length;
                AppInfo[] a = Arrays.copyOf(apps, i + n);
                for (; i < a.length - 1; i++) {
                    a[i] = new AppInfo();
                    input.readMessage(a[i]);
                    input.readTag();
                }
                a[i] = new AppInfo();
                input.readMessage(a[i]);
                apps = a;
            } else if (!WireFormatNano.parseUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static AppGroup parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new AppGroup(), data);
    }
}
