/*
 * Sends counter reports either directly in the current process or, through reportAsync, as a task
 * that is parceled and run in the main process. ReportTask carries a log id and key and writes
 * them after the base task's own data, reading them back in the same order. Each report adds a
 * count of 1 under its key. Failures in building, sending or running a task are swallowed, so
 * reporting never throws to the caller.
 */
package com.tencent.wework.launch.wxapp;

import android.os.Parcel;
import android.os.Parcelable;

import com.tencent.mm.plugin.appbrand.ipc.MainProcessTask;
import com.tencent.wework.statistics.SS;

import unnamed.Logger;

public class WxAppReportManager {
    /**
     * Packs the log id and key into a ReportTask and hands it off with execAsync; runInMainProcess
     * then reports it in the main process.
     */
    public static void reportAsync(int logid, String key) {
        try {
            ReportTask task = new ReportTask();
            task.logid = logid;
            task.key = key;
            task.execAsync();
        } catch (Throwable ignored) {
        }
    }

    /**
     * Reports in the calling process under a fixed log id and logs the key at warn level first.
     */
    public static void report(String key) {
        Logger.warn("WxAppReportManager", "report key:" + key);
        SS.e(79503285, key, 1);
    }

    /**
     * The private constructor limits creation to this class and its CREATOR.
     */
    static class ReportTask extends MainProcessTask implements Parcelable {
        int logid;
        String key;
        private ReportTask() { }
        @Override
        public void runInMainProcess() {
            try {
                SS.e(logid, key, 1);
            } catch (Throwable ignored) {
            }
        }

        public static final Parcelable.Creator<ReportTask> CREATOR = new Parcelable.Creator<ReportTask>() {

            @Override
            public ReportTask createFromParcel(Parcel source) {
                return createTask(source);
            }

            @Override
            public ReportTask[] newArray(int size) {
                return createArray(size);
            }

            ReportTask createTask(Parcel source) {
                ReportTask task = new ReportTask();
                task.parseFromParcel(source);
                return task;
            }

            ReportTask[] createArray(int size) {
                return new ReportTask[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Base task data is written first and read first in parseFromParcel; the int then the
            // string must follow in the same order on both sides.
            super.writeToParcel(dest, flags);
            dest.writeInt(logid);
            dest.writeString(key);
        }

        @Override
        public void parseFromParcel(Parcel source) {
            super.parseFromParcel(source);
            logid = source.readInt();
            key = source.readString();
        }
    }
}
