// Stand-in for com.tencent.mm.kernel.MMKernel (the maker's WeChat mini-program SDK):
// the runtime's account state, process and config storage.
package com.tencent.mm.kernel;

import com.tencent.mm.kernel.plugin.ProcessProfileImpl;
import com.tencent.mm.storage.ConstantsStorage;

import java.util.concurrent.ConcurrentHashMap;

public class MMKernel {
    private static final Kernel sKernel = new Kernel();
    private static final Processes sProcesses = new Processes();
    private static final Storage sStorage = new Storage();

    public static Kernel kernel() {
        return sKernel;
    }

    public static Processes process() {
        return sProcesses;
    }

    public static Storage storage() {
        return sStorage;
    }

    /** Which account the runtime serves; 0 when none is logged in. */
    public static class Kernel {
        private volatile int mAccountUin;

        public void loginAccount(int uin) {
            mAccountUin = uin;
        }

        public void logoutAccount(String reason) {
            mAccountUin = 0;
        }
    }

    public static class Processes {
        public ProcessProfileImpl current() {
            return ProcessProfileImpl.current();
        }
    }

    public static class Storage {
        private final ConfigStorage mConfigStg = new ConfigStorage();

        public ConfigStorage getConfigStg() {
            return mConfigStg;
        }
    }

    /** Config values by key, in memory. */
    public static class ConfigStorage {
        private final ConcurrentHashMap<ConstantsStorage.BusinessInfoKey, Object> mValues = new ConcurrentHashMap<>();

        public void set(ConstantsStorage.BusinessInfoKey key, Object value) {
            if (value == null) {
                mValues.remove(key);
            } else {
                mValues.put(key, value);
            }
        }

        public Object get(ConstantsStorage.BusinessInfoKey key) {
            return mValues.get(key);
        }
    }
}
