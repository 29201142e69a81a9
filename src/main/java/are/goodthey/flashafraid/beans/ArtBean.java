/*
 * Holds one response's article rows; the list stays null until set, and the getter returns that
 * same list, not a copy, so a caller's edits show through.
 */
package are.goodthey.flashafraid.beans;

import java.util.List;

/**
 * Article list from misc/getArticleList. The article id is text, not a number.
 */
public class ArtBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * One article row. All four fields are text, so create_time has to be parsed before it can be
     * compared or used as a date.
     */
    public static class ListBean {

        private String id;
        private String title;
        private String create_time;
        private String image;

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

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
