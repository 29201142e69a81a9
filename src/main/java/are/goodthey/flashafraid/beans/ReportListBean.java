/*
 * Wraps one page of report rows; list is null until set and returned by reference.
 */
package are.goodthey.flashafraid.beans;

import java.util.List;

/**
 * One page of study reports. line_one is the paper title, line_two a summary line.
 */
public class ReportListBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * A numeric id that reads 0 until set, so a row missing it can't be told apart from one
         * with id 0.
         */
        private int id;
        private String line_one;
        /**
         * Both lines are plain text held as received; nothing here formats them.
         */
        private String line_two;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLine_one() {
            return line_one;
        }

        public void setLine_one(String line_one) {
            this.line_one = line_one;
        }

        public String getLine_two() {
            return line_two;
        }

        public void setLine_two(String line_two) {
            this.line_two = line_two;
        }
    }
}
