package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/** Holds the JsApiRegisters of other modules and runs them on each new page bridge. */
public class JsApiInstaller {

    private static final List<JsApiRegister> sRegisters = new ArrayList<>();

    /** Adds a register once; it runs on every bridge installed afterwards. */
    public static synchronized void add(JsApiRegister register) {
        if (register != null && !sRegisters.contains(register)) {
            sRegisters.add(register);
        }
    }

    public static synchronized void remove(JsApiRegister register) {
        sRegisters.remove(register);
    }

    public static void install(Activity activity, FilePreviewer bridge) {
        List<JsApiRegister> registers;
        synchronized (JsApiInstaller.class) {
            registers = new ArrayList<>(sRegisters);
        }
        for (JsApiRegister register : registers) {
            register.register(activity, bridge);
        }
    }
}
