/*
 * Carries a login name, a password and an extra object holding a verification code. The login name
 * and password can be set but not read back.
 */
package tech.garrador.fafa.entity;

public class UserPatch {
    private String loginName;
    private String password;
    /**
     * extra is null until setExtra is called, so getExtra().setVerificationCode(...) needs an
     * ExtraBean to be set first.
     */
    private ExtraBean extra;

    public void setLoginName(String loginName) { this.loginName = loginName; }
    public void setPassword(String password) { this.password = password; }
    public ExtraBean getExtra() { return extra; }
    public void setExtra(ExtraBean extra) { this.extra = extra; }

    public static class ExtraBean {
        private String verificationCode;

        public String getVerificationCode() { return verificationCode; }
        public void setVerificationCode(String verificationCode) { this.verificationCode = verificationCode; }
    }
}
