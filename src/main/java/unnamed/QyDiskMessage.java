package unnamed;

/** A card of the corp disk (a space or folder): its content is a QyDiskInfo. */
public class QyDiskMessage extends MessageItem<QyDiskProto.QyDiskInfo> {

    public QyDiskProto.QyDiskInfo getDiskInfo() {
        return getContentAs(QyDiskProto.QyDiskInfo.class);
    }
}
