/*
 * Read-only profile fields: ids, nickname, sex, location parts and head image URL, with getters
 * only. sex is an int and reads 0 when absent; this class gives its values no meaning.
 */
package tech.garrador.fafa.entity;

public class WxUserInfo {
    private String openid;
    private String unionid;
    private String nickname;
    private int sex;
    private String province;
    private String city;
    private String country;
    private String headimgurl;

    public String getOpenid() { return openid; }
    public String getUnionid() { return unionid; }
    public String getNickname() { return nickname; }
    public int getSex() { return sex; }
    public String getProvince() { return province; }
    public String getCity() { return city; }
    public String getCountry() { return country; }
    public String getHeadimgurl() { return headimgurl; }
}
