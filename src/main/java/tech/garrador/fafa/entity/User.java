/*
 * Wraps a user id kept as a String.
 */
package tech.garrador.fafa.entity;

public class User {
    private String userID;

    public String getUserID() { return userID; }
    public void setUserID(String userID) { this.userID = userID; }
}
