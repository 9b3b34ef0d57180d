/*
 * Holds one chat message with sender ID, name, picture, text, type code and time, as a mutable
 * bean with plain getters and setters.
 */
package tech.garrador.fafa.entity;

public class SecretaryMessageChatBean {
    private int id;
    /**
     * Fields start with a capital letter, so the setters assign them without this; the sender ID
     * is a String while id is an int.
     */
    private String UserId;
    private String UserName;
    private String UserPic;
    private String Content;
    /**
     * Type code with no constants or checks here; 0 until set.
     */
    private int ChatType;
    private String Time;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUserId() {
        return UserId;
    }

    public void setUserId(String userId) {
        UserId = userId;
    }

    public String getUserName() {
        return UserName;
    }

    public void setUserName(String userName) {
        UserName = userName;
    }

    public String getUserPic() {
        return UserPic;
    }

    public void setUserPic(String userPic) {
        UserPic = userPic;
    }

    public String getContent() {
        return Content;
    }

    public void setContent(String content) {
        Content = content;
    }

    public int getChatType() {
        return ChatType;
    }

    public void setChatType(int chatType) {
        ChatType = chatType;
    }

    public String getTime() {
        return Time;
    }

    public void setTime(String time) {
        Time = time;
    }
}
