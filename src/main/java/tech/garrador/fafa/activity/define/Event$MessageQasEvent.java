package tech.garrador.fafa.activity.define;

import tech.garrador.fafa.entity.QuestionAnswer;

/**
 * Holds the question-answer as given; null is not rejected here.
 */
public class Event$MessageQasEvent {
    public Event$MessageQasEvent(QuestionAnswer questionAnswer) {
        this.questionAnswer = questionAnswer;
    }

    public QuestionAnswer questionAnswer;
}
