/*
 * Uploads image paths one at a time through WorkflowApplyService, with an Action on the main
 * looper driving the sequence. Each step takes the next path and either reuses it as a url when it
 * starts with http, reuses an earlier url for the same path, or posts the file bytes. The result
 * callback records the outcome and schedules the next step, so each upload starts only after the
 * previous one answers. When the paths run out, or at the first failure with abortIfError, the
 * batch callback gets onComplete with all urls or onError with every result.
 */
package com.tencent.wework.foundation.utils;

import com.tencent.wework.common.utils.FileUtil;
import com.tencent.wework.foundation.callback.IPostApprovalImageCallback;
import com.tencent.wework.foundation.logic.WorkflowApplyService;

import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

import unnamed.Logger;
import unnamed.StringUtil;

public class UploadUtil {
    private final static String TAG = "UploadUtil";

    public static Action uploadImage(final String[] paths, final IBatchUploadImageCallback callback) {
        return uploadImage(paths, callback, true);
    }

    /**
     * Returns the running Action so the caller can kill it. It returns null when there is no
     * callback or nothing to upload; for a null or empty list it calls onComplete with two empty
     * arrays right away.
     */
    public static Action uploadImage(final String[] paths, final IBatchUploadImageCallback callback, final boolean abortIfError) {
        if (null == callback) {
            return null;
        }

        if (null == paths || 0 == paths.length) {
            final String[] emptyArray = new String[0];
            callback.onComplete(emptyArray, emptyArray);
            return null;
        }

        // 构造进度
        final Queue<String> queue = new LinkedList<String>(Arrays.asList(paths));
        // Maps a local path to its uploaded url, so a path listed twice is posted only once.
        final Map<String, String> filter = new HashMap<String, String>();
        final List<UploadImageResult> results = new LinkedList<UploadImageResult>();

        // 发起上传
        Action uploadAction = new Action() {

            @Override
            protected boolean hasNext() {
                // Stops when the queue is drained or each path has a result. For example, with
                // paths {a, b}, the third step sees two results and an empty queue and goes to
                // onComplete.
                return !queue.isEmpty() && results.size() < paths.length;
            }

            @Override
            protected void onNext() {
                final String curPath = queue.poll();

                Logger.t(TAG, "uploadImage onNext, url=", curPath, " already size=", results.size());
                // A null entry in paths is skipped without a result, so the batch can end with
                // fewer urls than paths.
                if (null == curPath) {
                    next();
                    return;
                }

                final IPostApprovalImageCallback innerCallback = new IPostApprovalImageCallback() {

                    @Override
                    public void onResult(boolean result, String url, String localpath, String msg) {
                        final int errorcode = result ? 0 : IBatchUploadImageCallback.UPLOAD_FAIL;

                        Logger.t(TAG, "uploadImage callback errorcode=", errorcode, " url=", url);

                        // 记录path→url的对应关系
                        if (errorcode == 0 && !StringUtil.isEmpty(url)) {
                            // Failed uploads and empty urls are not cached, so a repeated path is
                            // posted again.
                            filter.put(curPath, url);
                        }

                        final UploadImageResult uploadImageResult = new UploadImageResult();
                        uploadImageResult.path = curPath;
                        uploadImageResult.errorcode = errorcode;
                        uploadImageResult.url = url;

                        results.add(uploadImageResult);

                        // With abortIfError, kill stops further steps and onComplete runs
                        // directly, reaching callback.onError because this result has a nonzero
                        // code. Without it, the failure is recorded and the batch continues.
                        if (errorcode != 0 && abortIfError) {
                            Logger.t(TAG, "uploadImage onError errorcode=", errorcode, " url=", url);
                            kill();
                            onComplete();
                            return;
                        }

                        // 继续发起下一张图像的上传
                        next();
                    }
                };

                // A path starting with "http" counts as already uploaded: it becomes its own url
                // with no network call, and the callback runs synchronously.
                if (curPath.startsWith("http")) {
                    innerCallback.onResult(true, curPath, curPath, "");
                    return;
                }

                {
                    // 处理path的上传结果已经存在了，直接重发
                    final String reuse = filter.get(curPath);
                    if (reuse != null) {
                        innerCallback.onResult(true, reuse, curPath, "");
                        return;
                    }
                }

                // Sends the file contents and the path bytes in the platform's default charset;
                // innerCallback continues the chain when the service answers.
                WorkflowApplyService.getService().PostApprovalImage(
                        FileUtil.readFile(curPath),
                        curPath.getBytes(),
                        innerCallback);
            }

            @Override
            protected void onComplete() {
                Logger.t(TAG, "uploadImage onComplete");

                // Any failed result sends the whole batch to onError with every result, successes
                // included. Otherwise onComplete pairs the original paths array with the urls in
                // result order.
                if (UploadImageResult.getFirstErrorCode(results) != 0) {
                    callback.onError(IBatchUploadImageCallback.UPLOAD_FAIL, results.toArray(new UploadImageResult[results.size()]));
                } else {
                    callback.onComplete(paths, UploadImageResult.toArray(results));
                }
            }
        };

        uploadAction.run();

        return uploadAction;
    }

    public static class UploadImageResult {
        public String path;
        public String url;
        public int errorcode;

        /**
         * Returns the first nonzero code in list order, or 0 for a null, empty or fully successful
         * list.
         */
        public static int getFirstErrorCode(List<UploadImageResult> list) {
            if (list != null && list.size() > 0) {
                for (UploadImageResult r : list) {
                    if (r.errorcode != 0) {
                        return r.errorcode;
                    }
                }
                return 0;
            } else {
                return 0;
            }
        }

        /**
         * Overlays updates on origin position by position, keeping origin wherever an update is
         * empty. For example, origin {a,b} with updates {"",x} gives {a,x}. A null array or
         * mismatched lengths return origin itself, not a copy.
         */
        public static String[] merge(String[] origin, String[] updates) {
            if (origin == null || updates == null) {
                return origin;
            }
            if (origin.length != updates.length) {
                return origin;
            }
            String[] result = new String[origin.length];
            for (int i = 0; i < origin.length; i++) {
                if (StringUtil.isEmpty(updates[i])) {
                    result[i] = origin[i];
                } else {
                    result[i] = updates[i];
                }
            }
            return result;
        }

        /**
         * Copies the urls in list order; a null or empty list gives a zero-length array, never
         * null.
         */
        public static String[] toArray(List<UploadImageResult> list) {
            if (list != null && list.size() > 0) {
                final int resultSz = list.size();
                String[] urls = new String[resultSz];
                for (int i = 0; i < resultSz; i++) {
                    urls[i] = list.get(i).url;
                }
                return urls;
            } else {
                return new String[0];
            }
        }
    }

    public static interface IBatchUploadImageCallback {
        public final int UPLOAD_FAIL = 1000;

        public void onComplete(String[] uploadPaths, String[] returnUrls);

        public void onError(int errorcode, UploadImageResult[] errorReturns);
    }
}
