/*
 * Holds one question record in plain fields with getters and setters, and checks nothing. Callers
 * find an item by id, computed as (level - 1) * 8 + progress + 1. They compare its answer with the
 * tiles or options after upper-casing both.
 */
package db;

/**
 * One row of tblquizitems: a question, its answer and, for the quiz screens, four options.
 */
public class QuizItem {
    private int id;
    /**
     * The tests upper-case the options and the answer before comparing, so stored case need not
     * match.
     */
    private String question, answer, optionA, optionB, optionC, optionD;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getOptionA() {
        return optionA;
    }

    public void setOptionA(String optionA) {
        this.optionA = optionA;
    }

    public String getOptionB() {
        return optionB;
    }

    public void setOptionB(String optionB) {
        this.optionB = optionB;
    }

    public String getOptionC() {
        return optionC;
    }

    public void setOptionC(String optionC) {
        this.optionC = optionC;
    }

    public String getOptionD() {
        return optionD;
    }

    public void setOptionD(String optionD) {
        this.optionD = optionD;
    }
}
