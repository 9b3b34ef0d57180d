/*
 * Holds a video's id, a lind value, a play authorisation string and a list of playback entries.
 * Each entry has a definition, a URL and a duration, and the entry getters return "" in place of
 * null.
 */
package tech.garrador.fafa.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * 阿里云视频播放相关获取
 */
public class VidPlayAuth {

    private String id;
    private String lind;
    private String playAuth;
    /**
     * Has a setter but getPlayInfoList never returns null.
     */
    private List<FFURLInfoAuth> playInfoList;

    public String getId() {
        return id;
    }

    public String getLind() {
        return lind;
    }

    public String getPlayAuth() {
        return playAuth;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLind(String lind) {
        this.lind = lind;
    }

    public void setPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }

    public List<FFURLInfoAuth> getPlayInfoList() {
        // On a null field, each call builds a new empty list that is not stored, so additions to
        // it are dropped.
        return playInfoList==null?new ArrayList<>():playInfoList;
    }

    public void setPlayInfoList(List<FFURLInfoAuth> playInfoList) {
        this.playInfoList = playInfoList;
    }

    /**
     * Not static, so entries need an enclosing VidPlayAuth to construct, for example auth.new
     * FFURLInfoAuth().
     */
    public class FFURLInfoAuth {
        private String definition;
        private String playURL;
        /**
         * Kept as a String and returned as "" when missing; nothing here converts it to a number.
         */
        private String duration;

        public String getDefinition() {
            return definition == null ? "" : definition;
        }

        public void setDefinition(String definition) {
            this.definition = definition;
        }

        public String getPlayURL() {
            return playURL == null ? "" : playURL;
        }

        public void setPlayURL(String playURL) {
            this.playURL = playURL;
        }

        public String getDuration() {
            return duration == null ? "" : duration;
        }

        public void setDuration(String duration) {
            this.duration = duration;
        }
    }

}
