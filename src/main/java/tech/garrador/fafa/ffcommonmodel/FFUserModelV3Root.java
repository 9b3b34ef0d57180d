/*
 * Read-only user account record. String getters return "" when their field is null, so callers
 * never get null from them. The int and boolean fields need no such guard and read 0 or false when
 * never set.
 */
package tech.garrador.fafa.ffcommonmodel;

public class FFUserModelV3Root {

    private String userId;
    private String email;
    /**
     * isTeacher and verified are held as strings, not booleans; this class does not interpret
     * their values.
     */
    private String isTeacher;
    private String verified;
    private String nickName;
    private String risk;
    private String wechat;
    private String phone;
    private String avatarPicName;
    /**
     * Role is a plain int with no named constants here; 0 also means never set.
     */
    private int userRole;
    private boolean isPointSignIn;
    private int pointsCount;

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public String getEmail() {
        return email == null ? "" : email;
    }

    public String getIsTeacher() {
        return isTeacher == null ? "" : isTeacher;
    }

    public String getVerified() {
        return verified == null ? "" : verified;
    }

    public String getNickName() {
        return nickName == null ? "" : nickName;
    }

    public String getRisk() {
        return risk == null ? "" : risk;
    }

    public String getWechat() {
        return wechat == null ? "" : wechat;
    }

    public String getPhone() {
        return phone == null ? "" : phone;
    }

    public String getAvatarPicName() {
        return avatarPicName == null ? "" : avatarPicName;
    }

    public int getUserRole() {
        return userRole;
    }

    /**
     * The boolean getter drops the field's leading "is", so the method name and field name match.
     */
    public boolean isPointSignIn() {
        return isPointSignIn;
    }

    public int getPointsCount() {
        return pointsCount;
    }
}
