/*
 * Holds a single message string with a getter and setter.
 */
package tech.garrador.fafa.entity;

public class PostFile {
    private String message;

    public String getMessage() { return message; }
    public void setMessage(String message) { this.message = message; }
}
