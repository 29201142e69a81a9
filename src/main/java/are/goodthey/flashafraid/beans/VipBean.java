/*
 * Holds the list of purchasable VIP plans, each with an id, a level, a display name and its price.
 */
package are.goodthey.flashafraid.beans;

import java.util.List;

/**
 * VIP plans from product/getVipList. price is text.
 */
public class VipBean {

    /**
     * Null until set, so code reading a freshly built bean must handle a missing list.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        /**
         * id names the plan itself, while level is a separate number; the two need not match.
         */
        private int id;
        private int level;
        private String name;
        /**
         * Kept as a String, so any arithmetic or sorting on prices needs an explicit parse first.
         */
        private String price;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }
    }
}
