package unnamed;

import com.tencent.wework.statistics.SS;

/** Reports that a chat file was previewed: the event name with the file's id and size. */
public class FilePreviewReporter {

    private String event = "";
    private String fileId = "";
    private long fileSize;

    public FilePreviewReporter setEvent(String event) {
        this.event = event == null ? "" : event;
        return this;
    }

    public FilePreviewReporter setFileId(String fileId) {
        this.fileId = fileId == null ? "" : fileId;
        return this;
    }

    public FilePreviewReporter setFileSize(long fileSize) {
        this.fileSize = fileSize;
        return this;
    }

    public void report() {
        if (event.isEmpty()) {
            return;
        }
        SS.addCommonRecordByVid(SS.EM_COUNT_REPORT_ID, event, "fileid=" + fileId + ",size=" + fileSize);
    }
}
