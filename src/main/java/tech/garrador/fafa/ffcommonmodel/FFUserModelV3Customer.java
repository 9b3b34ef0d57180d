/*
 * Read-only customer profile values with no setters or constructor arguments. Each getter returns
 * "" when its field is null, so an absent value and an empty one read the same.
 */
package tech.garrador.fafa.ffcommonmodel;

public class FFUserModelV3Customer {

    private String trueName;
    private String avatarPicName;
    private String invitationCode;
    private String qrcodePath;
    private String orgId;
    private String phone;

    public String getQrcodePath() {
        return qrcodePath == null ? "" : qrcodePath;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public String getTrueName() {
        return trueName == null ? "" : trueName;
    }

    public String getAvatarPicName() {
        return avatarPicName == null ? "" : avatarPicName;
    }

    public String getInvitationCode() {
        return invitationCode == null ? "" : invitationCode;
    }

    public String getOrgId() {
        return orgId == null ? "" : orgId;
    }
}
