/*
 * Read-only holder of an access_token and an openid; the underscore in access_token also appears
 * in its getter's name.
 */
package tech.garrador.fafa.entity;

public class WxAccessToken {
    private String access_token;
    private String openid;

    public String getAccess_token() { return access_token; }
    public String getOpenid() { return openid; }
}
