/*
 * Holds one material list; its ListBean is also the type of a material's recommend list, so a
 * field added here appears in both.
 */
package are.goodthey.flashafraid.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Material list (catalogue or purchased). visible is a client flag: true for the catalogue tab,
 * false for the purchased tab.
 */
public class MaterialBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * Serializable, so a row can travel in an intent or bundle; its members are plain String, int
     * and boolean, which serialise too.
     */
    public static class ListBean implements Serializable {

        private int id;
        private String name;
        /**
         * view_times is text; parse it before comparing, since "10" sorts before "9" as a string.
         */
        private String view_times;
        private String description;
        private String image;
        /**
         * Starts false, so a row counts as a purchased-tab item unless the client sets it true.
         */
        private boolean visible;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getView_times() {
            return view_times;
        }

        public void setView_times(String view_times) {
            this.view_times = view_times;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public boolean isVisible() {
            return visible;
        }

        public void setVisible(boolean visible) {
            this.visible = visible;
        }
    }
}
