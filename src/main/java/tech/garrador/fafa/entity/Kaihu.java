/*
 * Holds an id, a title, a summary and a url string for one entry, each readable and writable
 * through its own getter and setter.
 */
package tech.garrador.fafa.entity;

public class Kaihu {
    private int id;
    private String title;
    private String summary;
    private String url;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSummary() { return summary; }
    public void setSummary(String summary) { this.summary = summary; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
}
