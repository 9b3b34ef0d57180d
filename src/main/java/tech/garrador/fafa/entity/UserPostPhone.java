/*
 * Carries sign-in or sign-up data by phone: login name, password, app channel id, device token and
 * an extra object for codes. The first four fields are write-only here.
 */
package tech.garrador.fafa.entity;

public class UserPostPhone {
    private String loginName;
    private String password;
    private String appChannelId;
    private String deviceToken;
    /**
     * extra is null until setExtra runs, so calling getExtra() and then a setter without an
     * ExtraBean set throws NullPointerException.
     */
    private ExtraBean extra;

    public void setLoginName(String loginName) { this.loginName = loginName; }
    public void setPassword(String password) { this.password = password; }
    public void setAppChannelId(String appChannelId) { this.appChannelId = appChannelId; }
    public void setDeviceToken(String deviceToken) { this.deviceToken = deviceToken; }
    public ExtraBean getExtra() { return extra; }
    public void setExtra(ExtraBean extra) { this.extra = extra; }

    /**
     * Holds the verification code and the invitation code; both can be read and written, and each
     * is null when left unset.
     */
    public static class ExtraBean {
        private String verificationCode;
        private String invitationCode;

        public String getVerificationCode() { return verificationCode; }
        public void setVerificationCode(String verificationCode) { this.verificationCode = verificationCode; }
        public String getInvitationCode() { return invitationCode; }
        public void setInvitationCode(String invitationCode) { this.invitationCode = invitationCode; }
    }
}
