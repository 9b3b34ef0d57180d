/*
 * Carries an id and a list of child entries, each with an id, name, url, version and update time.
 * The getters turn null strings into the empty string and a null list into a new empty list, so
 * none of them returns null. The int fields default to 0.
 */
package tech.garrador.fafa.model;

import java.util.ArrayList;
import java.util.List;

public class FFIndicatorDownModel {
    private int id;
    private List<FFIndicatorDownChildModel> zhiBiaoVos;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<FFIndicatorDownChildModel> getZhiBiaoVos() {
        return zhiBiaoVos == null ? new ArrayList<>() : zhiBiaoVos;
    }

    public static class FFIndicatorDownChildModel {
        private int id;
        private String name;
        private String url;
        private int version;
        private String updateTime;

        public int getId() {
            return id;
        }

        public String getName() {
            return name == null ? "" : name;
        }

        public String getUrl() {
            return url == null ? "" : url;
        }

        public int getVersion() {
            return version;
        }

        public String getUpdateTime() {
            return updateTime == null ? "" : updateTime;
        }

    }
}
