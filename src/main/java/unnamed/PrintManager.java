package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.logic.AppStoreService;
import com.tencent.wework.print.PrintActivity;
import com.tencent.wework.print.api.IPrint;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * The company print flow: a file (local, or a disk file fetched first) goes to one of the
 * company's printers through PrintActivity; a printer's code opens the jobs waiting at it. The
 * printer chosen last is remembered for the next print.
 */
public final class PrintManager {
    private static final String TAG = "PrintManager";
    private static final List<String> PRINTABLE = Arrays.asList(
            "pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx", "txt", "jpg", "jpeg", "png", "bmp");

    private PrintManager() {
    }

    /** Told when the file is on the printer and its job (with the settings offered) is made; job is null on failure. */
    public interface PrintCallback {
        boolean onPrepared(int errorCode, PrinterJob job);
    }

    /** True when the file is of a kind the printers take. */
    public static boolean canPrint(String path) {
        return path != null && PRINTABLE.contains(FileUtil.getFileExtension(path).toLowerCase());
    }

    /** Opens the jobs waiting at the printer of the code; failed runs when the code finds none. */
    public static void handleCode(final SuperActivity activity, final String code, final Runnable failed) {
        AppStoreService.getService().GetPrinterJobListByCode(code, new AppStoreService.GetPrinterJobListCallback() {
            @Override
            public void onResult(int errCode, String errMsg, PrinterJobList jobList, Hardware hardware) {
                Logger.d(TAG, "handleCode onResult", errCode);
                if (errCode != 0 || hardware == null) {
                    if (failed != null) {
                        failed.run();
                    }
                    return;
                }
                activity.startActivity(PrintActivity.createJobIntent(code, jobList, hardware));
            }
        });
    }

    /** Prints a local file, unless the interceptor takes the print (type 0, a file print). */
    public static void print(SuperActivity activity, String path, IPrint.PrintInterceptor interceptor) {
        PrintActivity.Params params = new PrintActivity.Params();
        params.filePath = path;
        params.fileName = new File(path).getName();
        params.filesize = new File(path).length();
        start(activity, params, interceptor);
    }

    /** Prints a disk file, unless the interceptor takes the print (type 0, a file print). */
    public static void print(SuperActivity activity, String fileId, String objectId, String fileName, int flag,
            long fileSize, long uploadTime, String aesKey, byte[] key, byte[] token, byte[] extra,
            String checkCode, byte[] md5, IPrint.PrintInterceptor interceptor) {
        PrintActivity.Params params = new PrintActivity.Params();
        params.fileId = fileId;
        params.objectId = objectId;
        params.fileName = fileName;
        params.flag = flag;
        params.filesize = fileSize;
        params.uploadTime = uploadTime;
        params.aeskey = aesKey;
        params.key = key;
        params.token = token;
        params.extra = extra;
        params.checkcode = checkCode;
        params.md5 = md5;
        start(activity, params, interceptor);
    }

    /** Fetches the company's printers and opens the print screen with them. */
    private static void start(final SuperActivity activity, final PrintActivity.Params params,
            IPrint.PrintInterceptor interceptor) {
        if (interceptor != null && interceptor.shouldIntercept(params.type)) {
            return;
        }
        AppStoreService.getService().GetPrinterHardwareList(new AppStoreService.GetPrinterListCallback() {
            @Override
            public void onResult(int errCode, PrinterHardwareList printerList) {
                Logger.d(TAG, "GetPrinterHardwareList onResult", errCode);
                if (errCode != 0 || printerList == null) {
                    return;
                }
                params.printerInfo.devices = printerList.printers;
                activity.startActivity(PrintActivity.createIntent(params));
            }
        });
    }

    /** Puts the local file on the printer; the callback gets the job made for it. */
    public static void startPrint(SuperActivity activity, String path, Hardware device, final PrintCallback callback) {
        AppStoreService.getService().UploadPrinterFile(device, path, new File(path).getName(), TAG,
                new AppStoreService.UploadPrinterFileCallback() {
                    @Override
                    public void onResult(int errCode, PrinterJob printerJob) {
                        Logger.d(TAG, "UploadPrinterFile onResult", errCode);
                        callback.onPrepared(errCode, errCode == 0 ? printerJob : null);
                    }
                });
    }

    /** Fetches the disk file, then puts it on the printer as startPrint does. */
    public static void startPrintByFileId(final SuperActivity activity, String fileId, String objectId,
            String fileName, int flag, long fileSize, long uploadTime, String aesKey, byte[] key, byte[] token,
            byte[] extra, String checkCode, byte[] md5, final Hardware device, final PrintCallback callback) {
        final String path = FilePathUtil.getCloudDiskFilePath(objectId, fileName);
        FilePathUtil.getInstance().downloadFileForCloudDisk(fileId, objectId, fileName, flag, fileSize, aesKey,
                key, token, extra, checkCode, md5, new DownloadListener() {
                    @Override
                    public void onComplete(String id, int errorCode) {
                        if (errorCode != 0) {
                            callback.onPrepared(errorCode, null);
                            return;
                        }
                        startPrint(activity, path, device, callback);
                    }
                });
    }

    private static SharedPreferences preferences() {
        return ResourceUtil.appContext.getSharedPreferences(TAG, Context.MODE_PRIVATE);
    }

    /** Remembers the printer chosen. */
    public static void selectDevice(long deviceId) {
        preferences().edit().putLong("device_id", deviceId).apply();
    }

    public static void select(long deviceId) { selectDevice(deviceId); }

    public static void rememberDevice(long deviceId) { selectDevice(deviceId); }

    /** The position of the printer chosen last among the devices; -1 when it is not among them. */
    public static int findPrinterIndex(Hardware[] devices) {
        if (devices == null) {
            return -1;
        }
        long deviceId = preferences().getLong("device_id", 0L);
        for (int i = 0; i < devices.length; i++) {
            if (devices[i] != null && devices[i].deviceid == deviceId) {
                return i;
            }
        }
        return -1;
    }

    public static int findValidIndex(Hardware[] devices) { return findPrinterIndex(devices); }

    /** Shows the job's settings, one "name: value" line each. */
    public static void showPrintSettings(SuperActivity activity, PrinterJob job) {
        StringBuilder text = new StringBuilder();
        if (job != null && job.settings != null) {
            for (PrintProto.PrintOption option : job.settings.options) {
                text.append(StringUtil.bytesToString(option.key));
                if (option.selectedValue.length > 0) {
                    text.append(": ").append(StringUtil.bytesToString(option.selectedValue[0]));
                }
                text.append('\n');
            }
        }
        DialogUtil.showAlert(activity, job == null ? null : StringUtil.bytesToString(job.docName), text,
                ResourceUtil.getString(2131823994), null);
    }
}
