/*
 * Parsing target for the user-info answer, exposing only the nested VIP level.
 */
package are.goodthey.flashafraid.beans;

/**
 * User info from user/getUserInfo. vip_info.level 0 means not a VIP.
 */
public class UserInfoBean {

    /**
     * Null until set, so callers check it before reading getLevel.
     */
    private VipInfoBean vip_info;

    public VipInfoBean getVip_info() {
        return vip_info;
    }

    public void setVip_info(VipInfoBean vip_info) {
        this.vip_info = vip_info;
    }

    public static class VipInfoBean {

        private int level;

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }
}
