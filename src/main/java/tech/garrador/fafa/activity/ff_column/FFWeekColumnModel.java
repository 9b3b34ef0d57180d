/*
 * Holds one weekly column section: a title plus a list of child entries, each naming a teacher, a
 * column and its schedule time. Getters return empty values in place of null, so callers can
 * render without null checks. The teacher nick name is the exception and is returned as stored.
 */
package tech.garrador.fafa.activity.ff_column;

import java.util.ArrayList;
import java.util.List;

public class FFWeekColumnModel {

    /**
     * 标题
     */
    private String title;

    private List<FFWeekColumnChildModel> childModels;

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title == null ? "" : title;
    }

    public void setChildModels(List<FFWeekColumnChildModel> childModels) {
        this.childModels = childModels;
    }

    public List<FFWeekColumnChildModel> getChildModels() {
        // A null list yields a new empty ArrayList on each call, and that list is not stored, so
        // items added to it are lost. Call setChildModels to keep a list.
        return childModels == null ? new ArrayList<>() : childModels;
    }

    public static class FFWeekColumnChildModel {

        /**
         * 讲师 id
         */
        private int teacherId;
        /**
         * 讲师名字
         */
        private String teacherNickName;
        /**
         * 专栏名字
         */
        private String productGroupName;
        /**
         * 专栏时间
         */
        private String scheduleTime;

        public String getProductGroupName() {
            return productGroupName == null ? "" : productGroupName;
        }

        public int getTeacherId() {
            return teacherId;
        }

        public String getTeacherNickName() {
            return teacherNickName;
        }

        public void setTeacherNickName(String teacherNickName) {
            this.teacherNickName = teacherNickName;
        }

        public String getScheduleTime() {
            return scheduleTime == null ? "" : scheduleTime;
        }
    }
}
