/*
 * Pairs a category label with a checkbox flag; the constructor sets only the label, so every item
 * starts unchecked.
 */
package are.goodthey.flashafraid.beans;

/**
 * One error category on the error-correction screen, with its check state.
 */
public class ErrorCorrectionBean {

    private String str;
    private boolean select;

    public ErrorCorrectionBean(String str) {
        this.str = str;
    }

    public String getStr() {
        return str;
    }

    public void setStr(String str) {
        this.str = str;
    }

    public boolean isSelect() {
        return select;
    }

    /**
     * Changes only this item; nothing here clears other items' flags.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
