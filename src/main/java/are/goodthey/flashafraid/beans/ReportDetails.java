/*
 * Nests one report inside info, which is null until set; InfoBean holds counts, rate, time and the
 * per-question card list.
 */
package are.goodthey.flashafraid.beans;

import java.util.List;

/**
 * One study report. type is 1 for a first attempt and 2 for a redo. Each card entry's result is
 * 1 right, 2 wrong, 3 subjective, anything else unanswered.
 */
public class ReportDetails {

    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {

        private int type;
        /**
         * exam_type is a separate int from type; it reads 0 until set.
         */
        private int exam_type;
        /**
         * true_rate is a double while the counts are text, so the two need different handling when
         * displayed.
         */
        private double true_rate;
        /**
         * use_time is text as given; nothing here converts it into a duration.
         */
        private String use_time;
        /**
         * The counts are strings: "8" + "2" joins to "82", so parse with Integer.parseInt before
         * adding. Guard against null too, which parseInt rejects with NumberFormatException.
         */
        private String true_count;
        private String false_count;
        private String dont_count;
        /**
         * sign is plain text, passed through unchanged.
         */
        private String sign;
        /**
         * Null until set, so check it before looping over it.
         */
        private List<CardBean> card;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getExam_type() {
            return exam_type;
        }

        public void setExam_type(int exam_type) {
            this.exam_type = exam_type;
        }

        public double getTrue_rate() {
            return true_rate;
        }

        public void setTrue_rate(double true_rate) {
            this.true_rate = true_rate;
        }

        public String getUse_time() {
            return use_time;
        }

        public void setUse_time(String use_time) {
            this.use_time = use_time;
        }

        public String getTrue_count() {
            return true_count;
        }

        public void setTrue_count(String true_count) {
            this.true_count = true_count;
        }

        public String getFalse_count() {
            return false_count;
        }

        public void setFalse_count(String false_count) {
            this.false_count = false_count;
        }

        public String getDont_count() {
            return dont_count;
        }

        public void setDont_count(String dont_count) {
            this.dont_count = dont_count;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public List<CardBean> getCard() {
            return card;
        }

        public void setCard(List<CardBean> card) {
            this.card = card;
        }

        /**
         * Maps a question id to its result code; an unset result reads 0, which counts as
         * unanswered under the code rules.
         */
        public static class CardBean {

            private int result;
            private int question_id;

            public int getResult() {
                return result;
            }

            public void setResult(int result) {
                this.result = result;
            }

            public int getQuestion_id() {
                return question_id;
            }

            public void setQuestion_id(int question_id) {
                this.question_id = question_id;
            }
        }
    }
}
