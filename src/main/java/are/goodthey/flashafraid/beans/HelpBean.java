/*
 * Holds a tab name and its item list by reference; item is null until set, so a tab without items
 * must be checked before iterating.
 */
package are.goodthey.flashafraid.beans;

import java.util.List;

/**
 * One help-centre tab: its name and its question/answer items.
 */
public class HelpBean {

    private String name;
    private List<ItemBean> item;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<ItemBean> getItem() {
        return item;
    }

    public void setItem(List<ItemBean> item) {
        this.item = item;
    }

    /**
     * One entry pairing a question with its answer text; both are null until set.
     */
    public static class ItemBean {

        private String question;
        private String answer;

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
    }
}
