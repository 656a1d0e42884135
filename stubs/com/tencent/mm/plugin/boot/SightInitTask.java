// Stand-in for com.tencent.mm.plugin.boot.SightInitTask (the maker's WeChat platform SDK):
// prepares the short-video recorder in a process; it needs nothing prepared here.
package com.tencent.mm.plugin.boot;

import com.tencent.mm.kernel.plugin.ProcessProfileImpl;

public class SightInitTask {
    public void execute(ProcessProfileImpl process) {
    }
}
