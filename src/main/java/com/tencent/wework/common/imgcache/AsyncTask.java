package com.tencent.wework.common.imgcache;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Process;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.Logger;
import unnamed.ThreadUtil;

/**
 * Runs doInBackground on an executor and delivers progress and the result to the main thread
 * through a shared static handler. Each instance can be executed only once.
 */
public abstract class AsyncTask<Params, Progress, Result> {
  /**
   * Volatile so that a replaced default executor is seen by execute() on any thread.
   */
  private static volatile Executor DEFAULT_EXECUTOR = ThreadUtil.BACKGROUND_EXECUTOR;
  private final FutureTask<Result> future;
  private final AtomicBoolean cancelled = new AtomicBoolean();
  private final AtomicBoolean taskInvoked = new AtomicBoolean();
  private volatile Status status = Status.PENDING;
  private final WorkerCallable<Params, Result> worker =
      new WorkerCallable<Params, Result>() {
        @Override
        public Result call() throws Exception {
          // Set before doInBackground runs, so done() knows the worker already posted its own
          // result and does not post a second one.
          taskInvoked.set(true);
          try {
            Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
          } catch (Exception e) {
            // ignored
          }
          // Posts the result for finish() and also returns it as the future's value.
          return postResult(doInBackground(params));
        }
      };

  /**
   * Carries the task with its payload to the main-thread handler. A result is sent as a
   * one-element array.
   */
  static class TaskResult<Data> {
    @SuppressWarnings("rawtypes")
    final AsyncTask task;
    final Data[] data;

    @SuppressWarnings("rawtypes")
    TaskResult(AsyncTask task, Data... data) {
      this.task = task;
      this.data = data;
    }
  }

  /**
   * Bound to the main looper, so finish() and onProgressUpdate() always run on the main thread.
   * Message 1 carries the result and message 2 carries progress.
   */
  private static final Handler sHandler =
      new Handler(Looper.getMainLooper()) {
        public void handleMessage(Message msg) {
          @SuppressWarnings("rawtypes")
          TaskResult result = (TaskResult) msg.obj;
          switch (msg.what) {
            case 1:
              // There is only one result
              result.task.finish(result.data[0]);
              break;
            case 2:
              result.task.onProgressUpdate(result.data);
              break;
          }
        }
      };

  public enum Status {
    /** 正在准备任务 */
    PENDING,
    /** 任务正在执行中... */
    RUNNING,
    /** 任务已经执行完毕 */
    FINISHED,
  }

  public AsyncTask() {
    future =
        new FutureTask<Result>(worker) {
          @Override
          protected void done() {
            try {
              // Called when the worker completes or the future is cancelled. A result is posted
              // here only if the worker never started.
              postResultIfNotCancelled(get());
            } catch (InterruptedException e) {
              Logger.t("AsyncTask", e);
            } catch (ExecutionException e) {
              // A failure in doInBackground is rethrown from done() with its original cause.
              throw new RuntimeException("An error occured while executing doInBackground()", e.getCause());
            } catch (final CancellationException e) {
              // Cancelled before the worker ran: finish() is still delivered, with a null result.
              postResultIfNotCancelled(null);
            }
          }
        };
  }

  /**
   * Runs on the main thread. The status becomes FINISHED only after the callback returns.
   */
  private void finish(Result result) {
    if (isCancelled()) onCancelled(result);
    else onPostExecute(result);

    status = Status.FINISHED;
  }

  /**
   * Skipped once the worker has started, because the worker then posts the result itself.
   */
  private void postResultIfNotCancelled(Result result) {
    if (!taskInvoked.get()) postResult(result);
  }

  private Result postResult(Result result) {
    @SuppressWarnings("unchecked")
    Message message = sHandler.obtainMessage(1, new TaskResult<Result>(this, result));

    message.sendToTarget();

    return result;
  }

  protected abstract Result doInBackground(Params... params);

  /** 在前台执行,准备做一些事情... */
  protected void onPreExecute() {}

  /** 运行在前台,使用任务结果doInBackground */
  @SuppressWarnings("unused")
  protected void onPostExecute(Result result) {}

  /** 运行在前台,使用doInBackground publishProgress 来更新值 */
  @SuppressWarnings("unused")
  protected void onProgressUpdate(Progress... values) {}

  @SuppressWarnings("unused")
  protected void onCancelled(Result result) {
    onCancelled();
  }

  /** 运行在前台 */
  protected void onCancelled() {}

  /**
   * The method to call to update progress. This method should only be
   * called from {@link #doInBackground(Object...)}.
   *
   * @see #onProgressUpdate(Progress...)
   */
  protected final void publishProgress(Progress... values) {
    // Progress is dropped after the task is cancelled.
    if (!isCancelled()) {
      @SuppressWarnings("unchecked")
      Message message = sHandler.obtainMessage(2, new TaskResult<Progress>(this, values));

      message.sendToTarget();
    }
  }

  /**
   * Executes the task with the specified parameters on the default executor.
   *
   * @param params The parameters of the task.
   *
   * @return This instance of AsyncTask.
   *
   * @see #executeOnExecutor(java.util.concurrent.Executor, Object[])
   */
  public final AsyncTask<Params, Progress, Result> execute(Params... params) {
    return executeOnExecutor(DEFAULT_EXECUTOR, params);
  }

  /**
   * Executes the task with the specified parameters. The task returns
   * itself (this) so that the caller can keep a reference to it.
   *
   * @param exec An Executor to use.
   * @param params The parameters of the task.
   *
   * @return This instance of AsyncTask.
   *
   * @throws IllegalStateException If the task is
   * {@link AsyncTask.Status#RUNNING} or
   * {@link AsyncTask.Status#FINISHED}.
   * @see #execute(Object[])
   */
  public final AsyncTask<Params, Progress, Result> executeOnExecutor(Executor exec,
                                                                     Params... params) {
    // A task is one-shot: anything other than PENDING throws.
    if (status != Status.PENDING) {
      switch (status) {
        case RUNNING:
          throw new IllegalStateException("Cannot execute task:" + " the task is already running.");
        case FINISHED:
          throw new IllegalStateException("Cannot execute task:" + " the task has already been executed "
              + "(a task can be executed only once)");
      }
    }

    // Set before onPreExecute, so a nested execute() call from that hook throws. onPreExecute runs
    // synchronously on the caller's thread.
    status = Status.RUNNING;

    onPreExecute();

    // Must be assigned before submission. Handing the task to the executor makes the params
    // visible to the worker thread.
    worker.params = params;

    exec.execute(future);

    return this;
  }

  /**
   * Returns <tt>true</tt> if this task was cancelled before it completed
   * normally.
   *
   * @return <tt>true</tt> if task was cancelled before it completed
   */
  public final boolean isCancelled() {
    return cancelled.get();
  }

  /**
   * Holds the params handed over by executeOnExecutor before the future is submitted.
   */
  abstract static class WorkerCallable<Params, Result>
      implements Callable<Result> {
    Params[] params;

    private WorkerCallable() {}
  }
}
