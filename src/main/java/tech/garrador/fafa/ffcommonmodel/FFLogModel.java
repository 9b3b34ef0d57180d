/*
 * Holds one log record as strings: the request (time, url, header, parameters), its outcome
 * (state, code, stateDes, result, message), and session values (token and userSig, each with its
 * own expiry and login time). Every getter returns "" in place of null, so callers can join or
 * compare fields without null checks. The setters store values exactly as given, null included.
 */
package tech.garrador.fafa.ffcommonmodel;

public class FFLogModel {

    /**
     * Time of the record, kept as text; nothing here parses or checks its format.
     */
    private String time;

    /**
     * state, code and stateDes are separate strings; the class does not tie a code to its
     * description.
     */
    private String state;

    private String code;

    private String stateDes;

    private String url;

    private String header;

    private String parameters;

    /**
     * Raw result text; it is not parsed here.
     */
    private String result;

    private String message;

    private String token;

    /**
     * Expiry kept as text with no unit or parsing, so any arithmetic on it is left to the reader
     * of the record.
     */
    private String expiresIn;

    private String loginTime;

    /**
     * userSig has its own expiry and login time, tracked apart from the token's pair.
     */
    private String userSig;

    private String userSigExpiresIn;

    private String userSigLoginTime;

    /**
     * Getters all follow this null-to-"" pattern; a field set to null reads back as "", so null
     * and empty cannot be told apart.
     */
    public String getTime() {
        return time == null ? "" : time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getState() {
        return state == null ? "" : state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getCode() {
        return code == null ? "" : code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getStateDes() {
        return stateDes == null ? "" : stateDes;
    }

    public void setStateDes(String stateDes) {
        this.stateDes = stateDes;
    }

    public String getUrl() {
        return url == null ? "" : url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getHeader() {
        return header == null ? "" : header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getParameters() {
        return parameters == null ? "" : parameters;
    }

    public void setParameters(String parameters) {
        this.parameters = parameters;
    }

    public String getResult() {
        return result == null ? "" : result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getMessage() {
        return message == null ? "" : message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getToken() {
        return token == null ? "" : token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getExpiresIn() {
        return expiresIn == null ? "" : expiresIn;
    }

    public void setExpiresIn(String expiresIn) {
        this.expiresIn = expiresIn;
    }

    public String getLoginTime() {
        return loginTime == null ? "" : loginTime;
    }

    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    public String getUserSig() {
        return userSig == null ? "" : userSig;
    }

    public void setUserSig(String userSig) {
        this.userSig = userSig;
    }

    public String getUserSigExpiresIn() {
        return userSigExpiresIn == null ? "" : userSigExpiresIn;
    }

    public void setUserSigExpiresIn(String userSigExpiresIn) {
        this.userSigExpiresIn = userSigExpiresIn;
    }

    public String getUserSigLoginTime() {
        return userSigLoginTime == null ? "" : userSigLoginTime;
    }

    public void setUserSigLoginTime(String userSigLoginTime) {
        this.userSigLoginTime = userSigLoginTime;
    }
}
