/*
 * One homework question with its text, analysis, options and the user's answer and correctness.
 * getItemType returns the type field, so an adapter can pick the row layout from the question's
 * type.
 */
package tech.garrador.fafa.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import java.util.List;

/** A camp homework question; its type is its item type: 1 single choice, 2 multiple choice, 3 written answer. */
public class CampHomework implements MultiItemEntity {
    private int id;
    private int type;
    private String question;
    private String analysis;
    private List<OptionsBean> options;
    /**
     * The answer is kept in two forms, a list of integers and a text, each with a setter;
     * correctness has no setter.
     */
    private List<Integer> customerAnswer;
    private String customerAnswerContent;
    private boolean customerAnswerCorrect;

    @Override public int getItemType() { return type; }
    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public String getQuestion() { return question; }
    public void setQuestion(String question) { this.question = question; }
    public String getAnalysis() { return analysis; }
    public List<OptionsBean> getOptions() { return options; }
    public List<Integer> getCustomerAnswer() { return customerAnswer; }
    public void setCustomerAnswer(List<Integer> customerAnswer) { this.customerAnswer = customerAnswer; }
    public String getCustomerAnswerContent() { return customerAnswerContent; }
    public void setCustomerAnswerContent(String customerAnswerContent) { this.customerAnswerContent = customerAnswerContent; }
    public boolean isCustomerAnswerCorrect() { return customerAnswerCorrect; }

    /**
     * One option of a question: its number text, content and isAnswer flag, plus its own id and
     * the id of its question.
     */
    public static class OptionsBean {
        private int id;
        private int questionID;
        private String optionNo;
        private String optionContent;
        private boolean isAnswer;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public int getQuestionID() { return questionID; }
        public String getOptionNo() { return optionNo; }
        public String getOptionContent() { return optionContent; }
        /**
         * The getter name repeats "is" because the field itself is named isAnswer.
         */
        public boolean isIsAnswer() { return isAnswer; }
    }
}
