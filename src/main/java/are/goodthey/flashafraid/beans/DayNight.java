/*
 * Two values only; any extra theme needs a new constant here.
 */
package are.goodthey.flashafraid.beans;

/**
 * Reading theme of the exam screens.
 */
public enum DayNight {
    DAY, NIGHT
}
