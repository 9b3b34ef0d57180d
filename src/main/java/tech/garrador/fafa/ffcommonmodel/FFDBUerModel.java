package tech.garrador.fafa.ffcommonmodel;

/**
 * A row of the local ff_user_list table: an IM user's role and consumption level.
 */
public class FFDBUerModel {

    private int userId;
    private int userRoleId;
    private int userConsumeLevel;

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getUserRoleId() {
        return userRoleId;
    }

    public void setUserRoleId(int userRoleId) {
        this.userRoleId = userRoleId;
    }

    public int getUserConsumeLevel() {
        return userConsumeLevel;
    }

    public void setUserConsumeLevel(int userConsumeLevel) {
        this.userConsumeLevel = userConsumeLevel;
    }
}
