package net.lucode.hackware.magicindicator.abs;

/**
 * Stand-in for net.lucode.hackware.magicindicator.abs.IPagerNavigator, written for this project:
 * what a MagicIndicator shows and forwards page changes to.
 */
public interface IPagerNavigator {

    void onAttachToMagicIndicator();

    void onDetachFromMagicIndicator();

    /**
     * Rebuilds the titles and indicator from the adapter (its count may have changed).
     */
    void notifyDataSetChanged();

    void onPageSelected(int position);
}
