package ixnenor.qwerty.com.web.model;

import java.util.List;

/**
 * One question of the start quiz with its answers.
 */
public class QuizItem {
    private String title;
    private List<String> answers;

    public QuizItem(String title, List<String> answers) {
        this.title = title;
        this.answers = answers;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getAnswers() {
        return answers;
    }
}
