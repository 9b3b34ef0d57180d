package tech.garrador.fafa.entity;

public class VersionInfo {
    private int versionCode;
    private String versionName;
    private String minimumOsVersion;
    private String updateDescription;
    private String link;

    public int getVersionCode() { return versionCode; }
    public void setVersionCode(int versionCode) { this.versionCode = versionCode; }
    public String getVersionName() { return versionName; }
    public void setVersionName(String versionName) { this.versionName = versionName; }
    public String getMinimumOsVersion() { return minimumOsVersion; }
    public void setMinimumOsVersion(String minimumOsVersion) { this.minimumOsVersion = minimumOsVersion; }
    public String getUpdateDescription() { return updateDescription; }
    public void setUpdateDescription(String updateDescription) { this.updateDescription = updateDescription; }
    public String getLink() { return link; }
    public void setLink(String link) { this.link = link; }
}
