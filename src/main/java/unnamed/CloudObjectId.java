package unnamed;

import com.google.protobuf.nano.InvalidProtocolBufferNanoException;
import com.google.protobuf.nano.MessageNano;

/**
 * Names one object of the cloud disk: the corp, the space it lives in, its owner and its own id.
 * It is the foundation's CloudDiskFolderRef message under the name the cloud disk screens use,
 * so it goes to CloudDiskService as it is.
 */
public class CloudObjectId extends CloudDiskFolderRef {

    public CloudObjectId() {
    }

    public CloudObjectId(String corpId, String objectid) {
        this.corpId = corpId == null ? "" : corpId;
        this.objectid = objectid == null ? "" : objectid;
    }

    public static CloudObjectId parseFrom(byte[] data) throws InvalidProtocolBufferNanoException {
        return MessageNano.mergeFrom(new CloudObjectId(), data);
    }
}
