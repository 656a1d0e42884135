/*
 * A contract for a streaming service that is started, stopped or restarted with a Context and
 * carries an in-streaming flag that callers read and set.
 */
package com.tencent.tcd.bean;

import android.content.Context;

public interface IStreamService {
    public void setServiceName(String name);

    public boolean isInStreaming();

    public void setInStreaming(boolean inStreaming);

    public void startStreamService(final Context context);

    public void stopStreamService(final Context context);

    public void restartStreamService(final Context context);

    public void notifyUpdate();
}
