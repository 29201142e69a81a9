/*
 * Single callback reporting which question the user picked from the answer sheet.
 */
package are.goodthey.flashafraid.interfaces;

/**
 * A question was chosen on the answer sheet; position is its page.
 */
public interface OnSelectClickListener {

    void onSelectClick(int position);
}
