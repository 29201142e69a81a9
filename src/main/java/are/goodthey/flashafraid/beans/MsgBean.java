/*
 * Holds one response's message rows; list is null until set and returned by reference.
 */
package are.goodthey.flashafraid.beans;

import java.util.List;

/**
 * Push message list from misc/getMsgList.
 */
public class MsgBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * The id is text, so compare ids with equals, not ==; two equal ids read separately are
         * usually distinct String objects.
         */
        private String id;
        private String title;
        private String description;
        /**
         * last_push_time is kept as text, so it has to be parsed before any time comparison.
         */
        private String last_push_time;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getLast_push_time() {
            return last_push_time;
        }

        public void setLast_push_time(String last_push_time) {
            this.last_push_time = last_push_time;
        }
    }
}
