package unnamed;

/** Whether the message list offers its tool panel. */
public class ToolPanelConfig {

    public static final ToolPanelConfig instance = new ToolPanelConfig();

    private boolean supported;

    public boolean isMessageListToolPanelSupport() {
        return supported;
    }

    public void setSupported(boolean supported) {
        this.supported = supported;
    }
}
