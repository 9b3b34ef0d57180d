/*
 * Models one survey question and its options. The getters for the question text, the
 * multiple-choice flag and the option list never return null; each falls back to an empty value.
 * Each option is an inner SurveyChildItems holding its ids, text, score and item number.
 */
package tech.garrador.fafa.entity;

import java.util.ArrayList;
import java.util.List;

public class SurveyItems {
    /**
     * ItemId : 1
     * Question : 你对收获的定义
     * ItemNum : 1
     * AllowMultipl : 是否可以多选(多选：1，单选：0)
     * SurveyOptions : [{"OptionId":1,"SurveyId":1,"Content":"","Score":null,"ItemNum":null}]
     */

    private int itemId;
    private String question;
    private int itemNum;
    /**
     * A String rather than a number, so callers compare text; when unset, getAllowMultipl returns
     * "", which matches neither value described above.
     */
    private String allowMultipl;
    /**
     * Has no setter, so the list is filled only by code that writes the field directly.
     */
    private List<SurveyChildItems> surveyOptions;

    public int getItemId() {
        return itemId;
    }

    public void setItemId(int itemId) {
        this.itemId = itemId;
    }

    public String getQuestion() {
        return question==null?"":question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public int getItemNum() {
        return itemNum;
    }

    public void setItemNum(int itemNum) {
        this.itemNum = itemNum;
    }

    public String getAllowMultipl() {
        return allowMultipl==null?"":allowMultipl;
    }

    public void setAllowMultipl(String allowMultipl) {
        this.allowMultipl = allowMultipl;
    }

    public List<SurveyChildItems> getSurveyOptions() {
        // When the field is null, each call builds a fresh empty list that is never stored, so
        // items added to it are lost and the next call returns another empty list.
        return surveyOptions==null?new ArrayList<>():surveyOptions;
    }

    /**
     * Not static, so every option needs an enclosing SurveyItems to create it, for example
     * items.new SurveyChildItems().
     */
    public class SurveyChildItems {
        private int optionNum;

        public int getOptionNum() {
            return optionNum;
        }

        public void setOptionNum(int optionNum) {
            this.optionNum = optionNum;
        }

        /**
         * OptionId : 1
         * SurveyId : 1
         * Content :
         * Score : null
         * ItemNum : null
         */


        private int optionId;
        private int surveyId;
        private String content;
        /**
         * An int, so a missing score reads as 0, even where the sample above shows null.
         */
        private int score;
        private int itemNum;


        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            // Null becomes "" when stored, so getContent returns null only if setContent was never
            // called.
            this.content = content==null?"":content;
        }

        public int getScore() {
            return score;
        }

        public void setScore(int score) {
            this.score = score;
        }

        public int getItemNum() {
            return itemNum;
        }

        public void setItemNum(int itemNum) {
            this.itemNum = itemNum;
        }

        public int getSurveyId() {
            return surveyId;
        }

        public void setSurveyId(int surveyId) {
            this.surveyId = surveyId;
        }

        public int getOptionId() {
            return optionId;
        }

        public void setOptionId(int optionId) {
            this.optionId = optionId;
        }
    }
}
