/*
 * Holds an identity card number and a true name as a mutable pair, each with a getter and a
 * setter.
 */
package tech.garrador.fafa.entity;

public class Certification {
    private String idCard;
    private String trueName;

    public String getIdCard() { return idCard; }
    public void setIdCard(String idCard) { this.idCard = idCard; }
    public String getTrueName() { return trueName; }
    public void setTrueName(String trueName) { this.trueName = trueName; }
}
