/*
 * A job-scheduler entry point whose work is to start ForeService with a dedicated action.
 * onStartJob starts the service directly and returns false, so the scheduler treats the job as
 * already done. The main-thread handler does the same for a message, then calls jobFinished with
 * the JobParameters carried in the message object. Any failure is only logged.
 */
package com.tencent.wework.launch;

import android.annotation.TargetApi;
import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import unnamed.Logger;
import unnamed.ResourceUtil;

@TargetApi(21)
public class ForJobService extends JobService {
    /**
     * Runs on the main looper; msg.obj must hold the JobParameters, and jobFinished is called with
     * false so the job is not rescheduled.
     */
    private Handler mHandler = new Handler(ResourceUtil.appContext.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            try {
                startForeService();
                jobFinished((JobParameters) msg.obj, false);
            } catch (Throwable t) {
                Logger.t("ForJobService", new Object[]{"ForJobService onStartJob", t});
            }
        }
    };

    private void startForeService() {
        Logger.d("ForJobService", new Object[]{"ForJobService onStartJob pid: ", android.os.Process.myPid()});
        Intent intent = new Intent(ResourceUtil.appContext, ForeService.class);
        intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        // This action tells ForeService that the start came from this job service.
        intent.setAction("action_recieve_fore_jobservice");
        startService(intent);
    }

    public int onStartCommand(Intent intent, int flags, int startId) {
        // Returns 1, the value of START_STICKY.
        return 1;
    }

    public boolean onStartJob(JobParameters job) {
        try {
            startForeService();
        } catch (Throwable t) {
            Logger.t("ForJobService", new Object[]{"ForJobService onStartJob t", t});
        }

        // false means no work is still running, so the job ends as soon as this returns.
        return false;
    }

    public boolean onStopJob(JobParameters job) {
        Logger.d("ForJobService", new Object[]{"ForJobService onStopJob"});
        // false asks the scheduler not to reschedule the stopped job.
        return false;
    }
}
