/*
 * Only two sizes exist; callers switch between these two constants.
 */
package are.goodthey.flashafraid.beans;

/**
 * Question font size: A is the small size (16sp), AA the large one (18sp).
 */
public enum FontMode {
    A, AA
}
