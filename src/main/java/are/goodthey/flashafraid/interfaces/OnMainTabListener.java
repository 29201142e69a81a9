package are.goodthey.flashafraid.interfaces;

/**
 * Marks the host of HomeFragment (MainActivity).
 */
public interface OnMainTabListener {
}
