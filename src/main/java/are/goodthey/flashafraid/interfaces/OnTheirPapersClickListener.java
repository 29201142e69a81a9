/*
 * Single no-argument callback fired when the answer sheet's hand-in action is used.
 */
package are.goodthey.flashafraid.interfaces;

/**
 * Hand-in was tapped on the answer sheet.
 */
public interface OnTheirPapersClickListener {

    void onTheirPapersClick();
}
