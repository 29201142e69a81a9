/*
 * Nests the home data one level down: counters and banners sit in PaperBean, reached through
 * getPaper, which is null until set.
 */
package are.goodthey.flashafraid.beans;

/**
 * Home page data from main/index: practice counters and three banner images.
 */
public class HomeBean {

    private PaperBean paper;

    public PaperBean getPaper() {
        return paper;
    }

    public void setPaper(PaperBean paper) {
        this.paper = paper;
    }

    public static class PaperBean {

        /**
         * The three counters are text; convert them before arithmetic, since "3" + "4" gives "34"
         * when joined as strings.
         */
        private String day_total;
        private String do_total;
        private String true_rate;
        /**
         * Three fixed banner slots rather than a list; any of them can be null, so check each
         * before reading its image.
         */
        private BannerBean banner_A;
        private BannerBean banner_B;
        private BannerBean banner_C;

        public String getDay_total() {
            return day_total;
        }

        public void setDay_total(String day_total) {
            this.day_total = day_total;
        }

        public String getDo_total() {
            return do_total;
        }

        public void setDo_total(String do_total) {
            this.do_total = do_total;
        }

        public String getTrue_rate() {
            return true_rate;
        }

        public void setTrue_rate(String true_rate) {
            this.true_rate = true_rate;
        }

        public BannerBean getBanner_A() {
            return banner_A;
        }

        public void setBanner_A(BannerBean banner_A) {
            this.banner_A = banner_A;
        }

        public BannerBean getBanner_B() {
            return banner_B;
        }

        public void setBanner_B(BannerBean banner_B) {
            this.banner_B = banner_B;
        }

        public BannerBean getBanner_C() {
            return banner_C;
        }

        public void setBanner_C(BannerBean banner_C) {
            this.banner_C = banner_C;
        }
    }

    /**
     * Wraps a single image string per banner; one class serves all three slots.
     */
    public static class BannerBean {

        /**
         * image is kept exactly as set; nothing here checks that it is present.
         */
        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
