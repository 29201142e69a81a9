/*
 * Callback from a question page carrying the tapped option's position and the page it belongs to.
 */
package are.goodthey.flashafraid.interfaces;

/**
 * An option was tapped on a question page.
 */
public interface OnAnswerClickListener {

    void onAnswerClick(int optionPosition, int pagePosition);
}
