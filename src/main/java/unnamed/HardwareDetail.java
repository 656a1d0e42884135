/*
 * Protocol-buffer nano message with a nested Provider message, built on the same clear, size,
 * write and merge pattern as Hardware. Fields 1 to 3 hold Hardware messages, fields 13 to 15 hold
 * repeated messages kept as arrays, and field 16 holds a Provider. Repeated fields are written one
 * element per tag, skipping null entries, and mergeFrom appends each run of same-tag elements to
 * the existing array. Default-valued fields are not written, and unknown tags survive a
 * parse-and-write round trip.
 */
package unnamed;

import com.google.protobuf.nano.CodedInputByteBufferNano;
import com.google.protobuf.nano.CodedOutputByteBufferNano;
import com.google.protobuf.nano.ExtendableMessageNano;
import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;
import com.google.protobuf.nano.WireFormatNano;

import unnamed.AppStoreProtos.AppInfo;

import java.io.IOException;
import java.util.Arrays;

/**
 * Details of a hardware device (AppStoreService.GetHardwareDetailInfo): the device as seen by the server (hardware), by the company (deviceInfo) and by the app (hardwareInfo), its apps, links and firmware.
 * Fields: 1 hardware, 2 deviceInfo, 3 hardwareInfo, 4 hardwareId, 5 fallbackDeviceId, 6 status, 7 bound, 8 needAddCustomer, 9 needUpgradeFirmware, 10 hasEnterpriseApp, 11 firmwareInfoUrl, 12 lastestUpgradeFirmware, 13 appInfos, 14 appGroups, 15 links, 16 provider.
 */
public final class HardwareDetail extends ExtendableMessageNano<HardwareDetail> {
    /**
     * Fields 1 to 3 share the Hardware type but are separate fields, each merged on its own.
     */
    public Hardware hardware;
    public Hardware deviceInfo;
    public Hardware hardwareInfo;
    public long hardwareId;
    public long fallbackDeviceId;
    public int status;
    public boolean bound;
    public boolean needAddCustomer;
    public boolean needUpgradeFirmware;
    public boolean hasEnterpriseApp;
    public byte[] firmwareInfoUrl;
    public byte[] lastestUpgradeFirmware;
    /**
     * Repeated fields are arrays; clear makes them empty, never null, which the for-each loops in
     * computeSerializedSize and writeTo rely on.
     */
    public AppInfo[] appInfos;
    public AppGroup[] appGroups;
    public HardwareLink[] links;
    /** 16: who makes and services the device. */
    public Provider provider;

    public HardwareDetail() {
        clear();
    }

    public HardwareDetail clear() {
        this.hardware = null;
        this.deviceInfo = null;
        this.hardwareInfo = null;
        this.hardwareId = 0L;
        this.fallbackDeviceId = 0L;
        this.status = 0;
        this.bound = false;
        this.needAddCustomer = false;
        this.needUpgradeFirmware = false;
        this.hasEnterpriseApp = false;
        this.firmwareInfoUrl = WireFormatNano.EMPTY_BYTES;
        this.lastestUpgradeFirmware = WireFormatNano.EMPTY_BYTES;
        // Empty arrays rather than null, so the size and write loops can iterate without a check
        // and mergeFrom can append with Arrays.copyOf.
        this.appInfos = new AppInfo[0];
        this.appGroups = new AppGroup[0];
        this.links = new HardwareLink[0];
        this.provider = null;
        this.unknownFieldData = null;
        this.cachedSize = -1;
        return this;
    }

    @Override
    protected int computeSerializedSize() {
        int size = super.computeSerializedSize();
        if (this.hardware != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(1, this.hardware);
        }
        if (this.deviceInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(2, this.deviceInfo);
        }
        if (this.hardwareInfo != null) {
            size += CodedOutputByteBufferNano.computeMessageSize(3, this.hardwareInfo);
        }
        if (this.hardwareId != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(4, this.hardwareId);
        }
        if (this.fallbackDeviceId != 0L) {
            size += CodedOutputByteBufferNano.computeInt64Size(5, this.fallbackDeviceId);
        }
        if (this.status != 0) {
            size += CodedOutputByteBufferNano.computeInt32Size(6, this.status);
        }
        if (this.bound) {
            size += CodedOutputByteBufferNano.computeBoolSize(7, this.bound);
        }
        if (this.needAddCustomer) {
            size += CodedOutputByteBufferNano.computeBoolSize(8, this.needAddCustomer);
        }
        if (this.needUpgradeFirmware) {
            size += CodedOutputByteBufferNano.computeBoolSize(9, this.needUpgradeFirmware);
        }
        if (this.hasEnterpriseApp) {
            size += CodedOutputByteBufferNano.computeBoolSize(10, this.hasEnterpriseApp);
        }
        if (!Arrays.equals(this.firmwareInfoUrl, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(11, this.firmwareInfoUrl);
        }
        if (!Arrays.equals(this.lastestUpgradeFirmware, WireFormatNano.EMPTY_BYTES)) {
            size += CodedOutputByteBufferNano.computeBytesSize(12, this.lastestUpgradeFirmware);
        }
        // Each non-null element adds its own tag and length; null entries are skipped here and in
        // writeTo alike, so size and bytes stay in step.
        for (AppInfo item : this.appInfos) {
            if (item != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(13, item);
            }
        }
        for (AppGroup item : this.appGroups) {
            if (item != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(14, item);
            }
        }
        for (HardwareLink item : this.links) {
            if (item != null) {
                size += CodedOutputByteBufferNano.computeMessageSize(15, item);
            }
        }
        if (this.provider != null) {
            // Field 16's tag is 16 << 3 | 2 = 130, a two-byte varint, which computeMessageSize
            // includes.
            size += CodedOutputByteBufferNano.computeMessageSize(16, this.provider);
        }
        return size;
    }

    @Override
    public void writeTo(CodedOutputByteBufferNano output) throws IOException {
        if (this.hardware != null) {
            output.writeMessage(1, this.hardware);
        }
        if (this.deviceInfo != null) {
            output.writeMessage(2, this.deviceInfo);
        }
        if (this.hardwareInfo != null) {
            output.writeMessage(3, this.hardwareInfo);
        }
        if (this.hardwareId != 0L) {
            output.writeInt64(4, this.hardwareId);
        }
        if (this.fallbackDeviceId != 0L) {
            output.writeInt64(5, this.fallbackDeviceId);
        }
        if (this.status != 0) {
            output.writeInt32(6, this.status);
        }
        if (this.bound) {
            output.writeBool(7, this.bound);
        }
        if (this.needAddCustomer) {
            output.writeBool(8, this.needAddCustomer);
        }
        if (this.needUpgradeFirmware) {
            output.writeBool(9, this.needUpgradeFirmware);
        }
        if (this.hasEnterpriseApp) {
            output.writeBool(10, this.hasEnterpriseApp);
        }
        if (!Arrays.equals(this.firmwareInfoUrl, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(11, this.firmwareInfoUrl);
        }
        if (!Arrays.equals(this.lastestUpgradeFirmware, WireFormatNano.EMPTY_BYTES)) {
            output.writeBytes(12, this.lastestUpgradeFirmware);
        }
        // Elements are written in array order, so a parser gets them back in the same order.
        for (AppInfo item : this.appInfos) {
            if (item != null) {
                output.writeMessage(13, item);
            }
        }
        for (AppGroup item : this.appGroups) {
            if (item != null) {
                output.writeMessage(14, item);
            }
        }
        for (HardwareLink item : this.links) {
            if (item != null) {
                output.writeMessage(15, item);
            }
        }
        if (this.provider != null) {
            output.writeMessage(16, this.provider);
        }
        super.writeTo(output);
    }

    @Override
    public HardwareDetail mergeFrom(CodedInputByteBufferNano input) throws IOException {
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                return this;
            } else if (tag == 10) {
                if (this.hardware == null) {
                    this.hardware = new Hardware();
                }
                input.readMessage(this.hardware);
            } else if (tag == 18) {
                if (this.deviceInfo == null) {
                    this.deviceInfo = new Hardware();
                }
                input.readMessage(this.deviceInfo);
            } else if (tag == 26) {
                if (this.hardwareInfo == null) {
                    this.hardwareInfo = new Hardware();
                }
                input.readMessage(this.hardwareInfo);
            } else if (tag == 32) {
                this.hardwareId = input.readInt64();
            } else if (tag == 40) {
                this.fallbackDeviceId = input.readInt64();
            } else if (tag == 48) {
                this.status = input.readInt32();
            } else if (tag == 56) {
                this.bound = input.readBool();
            } else if (tag == 64) {
                this.needAddCustomer = input.readBool();
            } else if (tag == 72) {
                this.needUpgradeFirmware = input.readBool();
            } else if (tag == 80) {
                this.hasEnterpriseApp = input.readBool();
            } else if (tag == 90) {
                this.firmwareInfoUrl = input.readBytes();
            } else if (tag == 98) {
                this.lastestUpgradeFirmware = input.readBytes();
            } else if (tag == 106) {
                // getRepeatedFieldArrayLength counts how many tag-106 entries follow in a row,
                // starting with the one just read, then rewinds the input; three consecutive app
                // infos give n = 3.
                int n = WireFormatNano.getRepeatedFieldArrayLength(input, 106);
                int i = this.appInfos.length;
                // The array grows to old length plus n and keeps earlier elements, so runs
                // separated by other tags are appended rather than replacing each other.
                AppInfo[] a = Arrays.copyOf(this.appInfos, i + n);
                // Every new slot but the last reads its message and then consumes the next tag,
                // already known to be 106; the last slot reads without consuming, so the outer
                // readTag sees what follows. With 2 old elements and n = 3, the loop fills slots 2
                // and 3 and slot 4 is read after it.
                for (; i < a.length - 1; i++) {
                    a[i] = new AppInfo();
                    input.readMessage(a[i]);
                    input.readTag();
                }
                a[i] = new AppInfo();
                input.readMessage(a[i]);
                this.appInfos = a;
            } else if (tag == 114) {
                // The same append scheme for tag 114, field 14 as a message.
                int n = WireFormatNano.getRepeatedFieldArrayLength(input, 114);
                int i = this.appGroups.length;
                AppGroup[] a = Arrays.copyOf(this.appGroups, i + n);
                for (; i < a.length - 1; i++) {
                    a[i] = new AppGroup();
                    input.readMessage(a[i]);
                    input.readTag();
                }
                a[i] = new AppGroup();
                input.readMessage(a[i]);
                this.appGroups = a;
            } else if (tag == 122) {
                // The same append scheme for tag 122, field 15 as a message.
                int n = WireFormatNano.getRepeatedFieldArrayLength(input, 122);
                int i = this.links.length;
                HardwareLink[] a = Arrays.copyOf(this.links, i + n);
                for (; i < a.length - 1; i++) {
                    a[i] = new HardwareLink();
                    input.readMessage(a[i]);
                    input.readTag();
                }
                a[i] = new HardwareLink();
                input.readMessage(a[i]);
                this.links = a;
            } else if (tag == 130) {
                if (this.provider == null) {
                    this.provider = new Provider();
                }
                input.readMessage(this.provider);
            } else if (!super.storeUnknownField(input, tag)) {
                return this;
            }
        }
    }

    public static HardwareDetail parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        // Malformed bytes throw InvalidProtocolBufferNanoException.
        return MessageNano.mergeFrom(new HardwareDetail(), data);
    }

    /** The device's maker and service: 1 providerCorpName, 2 serviceUrl, 3 brand, 4 phone. */
    public static final class Provider extends ExtendableMessageNano<Provider> {
        /**
         * providerCorpName and brand are raw bytes, while serviceUrl and phone are Strings read
         * with readString and written as UTF-8.
         */
        public byte[] providerCorpName;
        public String serviceUrl;
        public byte[] brand;
        public String phone;

        public Provider() {
            clear();
        }

        public Provider clear() {
            this.providerCorpName = WireFormatNano.EMPTY_BYTES;
            // The String fields must never be null: computeSerializedSize and writeTo call equals
            // on them.
            this.serviceUrl = "";
            this.brand = WireFormatNano.EMPTY_BYTES;
            this.phone = "";
            this.unknownFieldData = null;
            this.cachedSize = -1;
            return this;
        }

        @Override
        protected int computeSerializedSize() {
            int size = super.computeSerializedSize();
            if (!Arrays.equals(this.providerCorpName, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(1, this.providerCorpName);
            }
            // Only non-empty strings are written, so after a round trip an empty serviceUrl cannot
            // be told from one that was never set.
            if (!this.serviceUrl.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(2, this.serviceUrl);
            }
            if (!Arrays.equals(this.brand, WireFormatNano.EMPTY_BYTES)) {
                size += CodedOutputByteBufferNano.computeBytesSize(3, this.brand);
            }
            if (!this.phone.equals("")) {
                size += CodedOutputByteBufferNano.computeStringSize(4, this.phone);
            }
            return size;
        }

        @Override
        public void writeTo(CodedOutputByteBufferNano output) throws IOException {
            if (!Arrays.equals(this.providerCorpName, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(1, this.providerCorpName);
            }
            if (!this.serviceUrl.equals("")) {
                output.writeString(2, this.serviceUrl);
            }
            if (!Arrays.equals(this.brand, WireFormatNano.EMPTY_BYTES)) {
                output.writeBytes(3, this.brand);
            }
            if (!this.phone.equals("")) {
                output.writeString(4, this.phone);
            }
            // Unknown fields are written last, as in the outer message.
            super.writeTo(output);
        }

        @Override
        public Provider mergeFrom(CodedInputByteBufferNano input) throws IOException {
            while (true) {
                int tag = input.readTag();
                if (tag == 0) {
                    return this;
                } else if (tag == 10) {
                    this.providerCorpName = input.readBytes();
                } else if (tag == 18) {
                    this.serviceUrl = input.readString();
                } else if (tag == 26) {
                    this.brand = input.readBytes();
                } else if (tag == 34) {
                    this.phone = input.readString();
                } else if (!super.storeUnknownField(input, tag)) {
                    // Unlisted tags are kept as unknown fields; a false result means an end-group
                    // tag, which ends this message.
                    return this;
                }
            }
        }
    }
}
