// Stand-in for com.tencent.youtu.ytagreflectlivecheck.worker.TimeCounter (the maker's Youtu face-liveness SDK): named stopwatches;
// printAll lists the time each one measured.
package com.tencent.youtu.ytagreflectlivecheck.worker;

import android.os.SystemClock;

import java.util.LinkedHashMap;
import java.util.Map;

public class TimeCounter {
    private static final Map<String, TimeCounter> COUNTERS = new LinkedHashMap<>();

    private final String name;
    private long start;
    private long elapsed = -1;

    private TimeCounter(String name) {
        this.name = name;
    }

    /** The stopwatch of that name, made on first use. */
    public static synchronized TimeCounter ins(String name) {
        TimeCounter c = COUNTERS.get(name);
        if (c == null) {
            c = new TimeCounter(name);
            COUNTERS.put(name, c);
        }
        return c;
    }

    public void begin() {
        start = SystemClock.elapsedRealtime();
    }

    /** Stops the stopwatch; the milliseconds since begin. With print, they are also logged. */
    public long end(boolean print) {
        elapsed = SystemClock.elapsedRealtime() - start;
        if (print) {
            android.util.Log.i("TimeCounter", name + ": " + elapsed + " ms");
        }
        return elapsed;
    }

    /** One line per stopwatch stopped: "name: N ms". */
    public static synchronized String printAll() {
        StringBuilder sb = new StringBuilder();
        for (TimeCounter c : COUNTERS.values()) {
            if (c.elapsed >= 0) {
                sb.append('\n').append(c.name).append(": ").append(c.elapsed).append(" ms");
            }
        }
        return sb.toString();
    }
}
