/*
 * Carries one submitted answer: a question id, the chosen entries as integers, and free text in
 * customerAnswerContent, each with a getter and setter.
 */
package tech.garrador.fafa.entity;

import java.util.List;

public class HomeworkQuestionsPost {
    private int id;
    private List<Integer> customerAnswer;
    private String customerAnswerContent;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public List<Integer> getCustomerAnswer() { return customerAnswer; }
    public void setCustomerAnswer(List<Integer> customerAnswer) { this.customerAnswer = customerAnswer; }
    public String getCustomerAnswerContent() { return customerAnswerContent; }
    public void setCustomerAnswerContent(String customerAnswerContent) { this.customerAnswerContent = customerAnswerContent; }
}
