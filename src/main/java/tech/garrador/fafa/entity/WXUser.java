/*
 * Read-only holder of an openid and a unionid; with no setters, both stay null unless filled in
 * directly.
 */
package tech.garrador.fafa.entity;

public class WXUser {
    private String openid;
    private String unionid;

    public String getOpenid() { return openid; }
    public String getUnionid() { return unionid; }
}
