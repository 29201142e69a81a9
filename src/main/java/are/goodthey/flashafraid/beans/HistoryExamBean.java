/*
 * Holds one response's paper list; each row is Serializable, so it can be put in an intent or
 * bundle whole.
 */
package are.goodthey.flashafraid.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Paper list for past papers and mock exams. have is a client flag for a paper with saved
 * progress.
 */
public class HistoryExamBean {

    /**
     * list is null until set.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private int id;
        private String title;
        /**
         * join_times is text; parse it before doing arithmetic, since "9" + 1 in Java gives "91".
         */
        private String join_times;
        /**
         * Starts false, so a paper counts as having no saved progress until the client marks it.
         */
        private boolean have;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getJoin_times() {
            return join_times;
        }

        public void setJoin_times(String join_times) {
            this.join_times = join_times;
        }

        public boolean isHave() {
            return have;
        }

        public void setHave(boolean have) {
            this.have = have;
        }
    }
}
