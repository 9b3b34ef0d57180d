/*
 * Holds one app version record: name and numeric code, update notes, download link, minimum OS
 * version and an enabled flag. Every accessor reads or writes its field directly, and toString
 * prints all six fields.
 */
package tech.garrador.fafa.entity;

public class Version {
    private String versionName;         // 版本名
    /**
     * An int that stays 0 until set; nothing here compares versions.
     */
    private int versionCode;            // 版本号
    private String updateDescription;   // 版本升级说明
    private String link;                // 版本下载地址
    /**
     * Kept as a String, so any comparison of OS versions must parse it elsewhere.
     */
    private String minimumOsVersion;    // 版本最低支持OS系统版本
    /**
     * Accessed through setIsEnable and getIsEnable, so the bean property name is "isEnable" rather
     * than "enable".
     */
    private boolean isEnable;           // 版本是否可用

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getVersionName() {
        return this.versionName;
    }

    public void setVersionCode(int versionCode) {
        this.versionCode = versionCode;
    }

    public int getVersionCode() {
        return this.versionCode;
    }

    public void setUpdateDescription(String updateDescription) {
        this.updateDescription = updateDescription;
    }

    public String getUpdateDescription() {
        return this.updateDescription;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLink() {
        return this.link;
    }

    public void setMinimumOsVersion(String minimumOsVersion) {
        this.minimumOsVersion = minimumOsVersion;
    }

    public String getMinimumOsVersion() {
        return this.minimumOsVersion;
    }

    public void setIsEnable(boolean isEnable) {
        this.isEnable = isEnable;
    }

    public boolean getIsEnable() {
        return this.isEnable;
    }

    @Override
    public String toString() {
        // Null Strings print as 'null' inside the quotes, and isEnable prints as true or false.
        return "Version{" +
                "versionName='" + versionName + '\'' +
                ", versionCode=" + versionCode +
                ", updateDescription='" + updateDescription + '\'' +
                ", link='" + link + '\'' +
                ", minimumOsVersion='" + minimumOsVersion + '\'' +
                ", isEnable=" + isEnable +
                '}';
    }
}
