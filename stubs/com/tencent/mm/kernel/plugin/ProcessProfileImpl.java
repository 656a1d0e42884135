// Stand-in for com.tencent.mm.kernel.plugin.ProcessProfileImpl (the maker's WeChat mini-program SDK):
// the process the runtime runs in.
package com.tencent.mm.kernel.plugin;

import android.app.Application;

public class ProcessProfileImpl {
    private static ProcessProfileImpl sCurrent;

    private final String mProcessName;

    private ProcessProfileImpl(String processName) {
        mProcessName = processName;
    }

    public static synchronized ProcessProfileImpl current() {
        if (sCurrent == null) {
            sCurrent = new ProcessProfileImpl(Application.getProcessName());
        }
        return sCurrent;
    }

    public String getProcessName() {
        return mProcessName;
    }
}
