/*
 * Wraps one material's details in a single ListBean; the outer class is Serializable too, so the
 * whole object can be placed in an intent.
 */
package are.goodthey.flashafraid.beans;

import java.io.Serializable;
import java.util.List;

/**
 * One material's details. list is a single object. Prices are numeric text, and share_price "0"
 * means no share discount yet.
 */
public class MaterialInfoBean implements Serializable {

    /**
     * Null until set, so calling getList().getId() on an unset holder throws NullPointerException.
     */
    private ListBean list;

    public ListBean getList() {
        return list;
    }

    public void setList(ListBean list) {
        this.list = list;
    }

    public static class ListBean implements Serializable {

        private int id;
        private String name;
        private String description;
        /**
         * content and description are separate text fields held as received; nothing here trims or
         * escapes them.
         */
        private String content;
        private String image;
        /**
         * Prices are strings, so a string-equality check for no share discount matches only the
         * exact text "0", and "0.00" would not match. To compare amounts, parse them first; with
         * BigDecimal, 19.90 minus 15.00 gives exactly 4.90.
         */
        private String selling_price;
        private String share_price;
        /**
         * An int that reads 0 until set.
         */
        private int support_buy;
        /**
         * Reuses MaterialBean.ListBean rows, which are Serializable, so the whole detail object,
         * recommendations included, stays serialisable; null until set.
         */
        private List<MaterialBean.ListBean> recommend_list;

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

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getSelling_price() {
            return selling_price;
        }

        public void setSelling_price(String selling_price) {
            this.selling_price = selling_price;
        }

        public String getShare_price() {
            return share_price;
        }

        public void setShare_price(String share_price) {
            this.share_price = share_price;
        }

        public int getSupport_buy() {
            return support_buy;
        }

        public void setSupport_buy(int support_buy) {
            this.support_buy = support_buy;
        }

        public List<MaterialBean.ListBean> getRecommend_list() {
            return recommend_list;
        }

        public void setRecommend_list(List<MaterialBean.ListBean> recommend_list) {
            this.recommend_list = recommend_list;
        }
    }
}
