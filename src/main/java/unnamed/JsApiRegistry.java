package unnamed;

/**
 * The JsApiRegisters other modules hand in through IWeb, one slot each; setting a slot replaces
 * its register in JsApiInstaller, so every new page bridge runs the current ones.
 */
public class JsApiRegistry {

    private static JsApiRegister sRegister;
    private static JsApiRegisterVisualrange sRegisterVisualrange;
    private static JsApiRegister2 sRegister2;

    public static synchronized void setJsApiRegister(JsApiRegister register) {
        replace(sRegister, register);
        sRegister = register;
    }

    public static synchronized void setJsApiRegister_visualrange(JsApiRegisterVisualrange register) {
        replace(sRegisterVisualrange, register);
        sRegisterVisualrange = register;
    }

    public static synchronized void setJsApiRegister2(JsApiRegister2 register) {
        replace(sRegister2, register);
        sRegister2 = register;
    }

    private static void replace(JsApiRegister old, JsApiRegister register) {
        if (old != null) {
            JsApiInstaller.remove(old);
        }
        if (register != null) {
            JsApiInstaller.add(register);
        }
    }
}
