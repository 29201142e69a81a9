/*
 * Holds three independent boolean unread flags behind getter/setter pairs, with no logic, and is
 * Serializable so an instance can be written out whole.
 */
package are.goodthey.flashafraid.beans;

import java.io.Serializable;

public class MsgStatus implements Serializable {

    /**
     * Each flag defaults to false until its setter runs, so an untouched instance reports nothing
     * unread. No flag is derived from another.
     */
    private boolean unread_status;
    private boolean push_unread_status;
    private boolean article_unread_status;

    public boolean isUnread_status() {
        return unread_status;
    }

    public void setUnread_status(boolean unread_status) {
        this.unread_status = unread_status;
    }

    public boolean isPush_unread_status() {
        return push_unread_status;
    }

    public void setPush_unread_status(boolean push_unread_status) {
        this.push_unread_status = push_unread_status;
    }

    public boolean isArticle_unread_status() {
        return article_unread_status;
    }

    public void setArticle_unread_status(boolean article_unread_status) {
        this.article_unread_status = article_unread_status;
    }
}
