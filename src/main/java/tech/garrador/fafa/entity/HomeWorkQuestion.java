/*
 * Describes one homework question: its type and points, the question and analysis text, the
 * options to choose from, the answer and the answer the customer gave. Both answers are integer
 * lists, so one question can hold several chosen entries. Options use a nested record.
 */
package tech.garrador.fafa.entity;

import java.util.List;

public class HomeWorkQuestion {
    private int id;
    private int type;
    private int points;
    private String question;
    private String analysis;
    private List<OptionsBean> options;
    /**
     * Both lists are stored and returned by reference, so editing a returned list changes this
     * question directly.
     */
    private List<Integer> answer;
    private List<Integer> customerAnswer;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
    public int getPoints() { return points; }
    public String getQuestion() { return question; }
    public void setQuestion(String question) { this.question = question; }
    public String getAnalysis() { return analysis; }
    public List<OptionsBean> getOptions() { return options; }
    public List<Integer> getAnswer() { return answer; }
    public void setAnswer(List<Integer> answer) { this.answer = answer; }
    public List<Integer> getCustomerAnswer() { return customerAnswer; }
    public void setCustomerAnswer(List<Integer> customerAnswer) { this.customerAnswer = customerAnswer; }

    /**
     * One selectable option; questionId, optionNo and optionContent have getters only, so they
     * keep their built values.
     */
    public static class OptionsBean {
        private int id;
        private int questionId;
        private String optionNo;
        private String optionContent;

        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public int getQuestionId() { return questionId; }
        public String getOptionNo() { return optionNo; }
        public String getOptionContent() { return optionContent; }
    }
}
