package unnamed;

import com.tencent.wework.customerservice.views.CustomerServiceCreateGroupSendMsgView;

/**
 * Hands the views of the program's parts what they take from it (IMsg.injectMsgUI), once, at the
 * program's start: the group-send editor its attachments.
 */
public class MsgUiInjector {

    public static final MsgUiInjector instance = new MsgUiInjector();

    private boolean injected;

    /** The first call hands them in; later calls do nothing. */
    public synchronized void inject() {
        if (injected) {
            return;
        }
        injected = true;
        CustomerServiceCreateGroupSendMsgView.setViewInjector(new ImageAttachmentInjector());
        Logger.i("MsgUiInjector", "inject");
    }
}
