/*
 * Plain data holder for a summary: one ListBean carrying a recommend time, a total score and a
 * list of QuestionTypeBean entries. Each entry holds a description, a type label, a per-question
 * score and a question count.
 */
package are.goodthey.flashafraid.beans;

import java.util.List;

/**
 * None of these classes implements Serializable, so writing a HistoryHint to a Java serialization
 * stream throws NotSerializableException.
 */
public class HistoryHint {

    /**
     * Despite its name, this field holds a single ListBean object rather than a collection.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean {

        private String recommend_time;
        /**
         * Kept as text and stored as given; no code here derives it from the per-type ints below.
         */
        private String score_total;
        private List<QuestionTypeBean> question_type;

        public String getRecommend_time() {
            return recommend_time;
        }

        public void setRecommend_time(String recommend_time) {
            this.recommend_time = recommend_time;
        }

        public String getScore_total() {
            return score_total;
        }

        public void setScore_total(String score_total) {
            this.score_total = score_total;
        }

        public List<QuestionTypeBean> getQuestion_type() {
            return question_type;
        }

        public void setQuestion_type(List<QuestionTypeBean> question_type) {
            this.question_type = question_type;
        }

        public static class QuestionTypeBean {

            private String description;
            private String question_type_text;
            /**
             * Plain ints that default to 0 when never set; no total is computed from them here.
             */
            private int each_question_score;
            private int question_count;

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getQuestion_type_text() {
                return question_type_text;
            }

            public void setQuestion_type_text(String question_type_text) {
                this.question_type_text = question_type_text;
            }

            public int getEach_question_score() {
                return each_question_score;
            }

            public void setEach_question_score(int each_question_score) {
                this.each_question_score = each_question_score;
            }

            public int getQuestion_count() {
                return question_count;
            }

            public void setQuestion_count(int question_count) {
                this.question_count = question_count;
            }
        }
    }
}
