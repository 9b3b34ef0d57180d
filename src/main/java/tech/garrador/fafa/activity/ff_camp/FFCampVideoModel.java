/*
 * Holds four flags: whether an exam and an admission survey exist, and whether each is done. It
 * exposes only getters and is Serializable, so it can travel in a Bundle.
 */
package tech.garrador.fafa.activity.ff_camp;

import java.io.Serializable;

public class FFCampVideoModel implements Serializable {
    private boolean hasExam;
    private boolean examDone;
    private boolean hasAdmissionSurvey;
    private boolean admissionSurveyDone;

    public boolean isHasExam() {
        return hasExam;
    }

    public boolean isExamDone() {
        return examDone;
    }

    public boolean isHasAdmissionSurvey() {
        return hasAdmissionSurvey;
    }

    public boolean isAdmissionSurveyDone() {
        return admissionSurveyDone;
    }
}
