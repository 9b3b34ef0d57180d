/*
 * Declares nine distinct int codes, 1 through 9, as interface constants that are implicitly public
 * static final.
 */
package tech.garrador.fafa.entity;

public interface ILoginEnum {
    //登录
    int PASSWORD = 1;

    int VERIFICATIONCODE = 2;

    //注册
    int REGISTER = 3;

    //找回密码
    int FORGOT = 4;

    int PHONE = 5;
    int WX = 6;
    int QQ = 7;
    //微信或者QQ授权登录之后，需要绑定手机号和设置密码
    int BIND = 8;

    //设置新的密码
    int CHANGEPSW = 9;

}
