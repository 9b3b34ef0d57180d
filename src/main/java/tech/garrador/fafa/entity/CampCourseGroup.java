/*
 * Serializable bean for one camp course group, holding two ClassBean sections, an exam date string
 * and two flags. Each ClassBean carries a title and a list of Chapters. Getters return what was
 * set, so the sections and the chapter list may be null.
 */
package tech.garrador.fafa.entity;

import java.io.Serializable;
import java.util.List;

public class CampCourseGroup implements Serializable {
    /**
     * Two sections of the same type, each with its own title and chapter list.
     */
    private ClassBean beforeClass;
    private ClassBean chapterInfo;
    private String examDate;
    private boolean hasExam;
    private boolean hasGraduationCertificates;

    public String getExamDate() {
        return examDate;
    }

    public void setExamDate(String examDate) {
        this.examDate = examDate;
    }

    public ClassBean getBeforeClass() {
        return beforeClass;
    }

    public void setBeforeClass(ClassBean beforeClass) {
        this.beforeClass = beforeClass;
    }

    public ClassBean getChapterInfo() {
        return chapterInfo;
    }

    public void setChapterInfo(ClassBean chapterInfo) {
        this.chapterInfo = chapterInfo;
    }

    public boolean isHasExam() {
        return hasExam;
    }

    public void setHasExam(boolean hasExam) {
        this.hasExam = hasExam;
    }

    public boolean isHasGraduationCertificates() {
        return hasGraduationCertificates;
    }

    public void setHasGraduationCertificates(boolean hasGraduationCertificates) {
        this.hasGraduationCertificates = hasGraduationCertificates;
    }

    /**
     * Static nested, so it can be created and serialized without an outer CampCourseGroup
     * instance.
     */
    public static class ClassBean implements Serializable {

        private String title;
        private List<Chapters> chapters;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<Chapters> getChapters() {
            // Returns the list as stored, which is null until set, with no empty-list fallback.
            return chapters;
        }

        public void setChapters(List<Chapters> chapters) {
            this.chapters = chapters;
        }


    }
}
