package com.dorlafen.e_pariksha.Models;

/** A bookmarked question with its answer, stored as JSON. */
public class QuestionModel {
    private String question, answer;

    public QuestionModel() {
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }
}
