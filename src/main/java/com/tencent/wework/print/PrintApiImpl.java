/*
 * Implements IPrint by passing each call, with its arguments unchanged, to the matching static
 * PrintManager method; it keeps no state.
 */
package com.tencent.wework.print;

import com.tencent.wework.common.controller.SuperActivity;
import com.tencent.wework.print.api.IPrint;

import unnamed.PrintManager;

public class PrintApiImpl implements IPrint {
    @Override
    public void handleCode(SuperActivity superActivity, String code, Runnable runnable) {
        PrintManager.handleCode(superActivity, code, runnable);
    }

    @Override
    public boolean canPrint(String path) {
        return PrintManager.canPrint(path);
    }

    @Override
    public void print(SuperActivity superActivity, String path, IPrint.PrintInterceptor printInterceptor) {
        PrintManager.print(superActivity, path, printInterceptor);
    }

    /**
     * Remote-file variant: the file is given by id, object id, name, flag, size, upload time and
     * the key, token, extra, check code and md5 fields instead of a local path.
     */
    @Override
    public void print(SuperActivity superActivity, String fileId, String objectId, String fileName, int flag, long fileSize, long uploadTime, String aesKey, byte[] key, byte[] token, byte[] extra, String checkCode, byte[] md5, IPrint.PrintInterceptor printInterceptor) {
        PrintManager.print(superActivity, fileId, objectId, fileName, flag, fileSize, uploadTime, aesKey, key, token, extra, checkCode, md5, printInterceptor);
    }
}
