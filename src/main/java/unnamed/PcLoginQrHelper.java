package unnamed;

/**
 * A login QR code the account service handed out for a PC: the code, how long it stays valid
 * (seconds), the login type it is for, and when it was received.
 */
public final class PcLoginQrHelper {

    public final String qrCode;
    public final int expireDuration;
    public final int loginType;
    public final long createTime;

    private PcLoginQrHelper(String qrCode, int expireDuration, int loginType, long createTime) {
        this.qrCode = qrCode;
        this.expireDuration = expireDuration;
        this.loginType = loginType;
        this.createTime = createTime;
    }

    public static PcLoginQrHelper createPcQrCode(String qrCode, int expireDuration, int loginType) {
        return new PcLoginQrHelper(qrCode, expireDuration, loginType, System.currentTimeMillis());
    }
}
