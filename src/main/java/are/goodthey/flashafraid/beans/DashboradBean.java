/*
 * Settings holder for the report dial; every int defaults to 0, the list to null and isHalf to
 * false until a setter runs.
 */
package are.goodthey.flashafraid.beans;

import java.util.List;

/**
 * Settings for the report dial: angles in degrees, tick counts, value range and the arcs to draw.
 */
public class DashboradBean {

    /**
     * Stored and returned by reference, so adding to the list after setHighlightCRList changes
     * what this holder sees.
     */
    private List<HighlightCR> highlightCRList;
    /**
     * Whole degrees only; a fractional angle such as 22.5 can't be stored in these int fields.
     */
    private int allAngle;
    private int startAngle;
    /**
     * Counts of big and small ticks; both are 0 until set.
     */
    private int bigSliceCount;
    private int smallSliceCount;
    /**
     * maxValue and minValue are ints, so fractional bounds such as 0.5 can't be held.
     */
    private int maxValue;
    private int minValue;
    private boolean isHalf;

    public List<HighlightCR> getHighlightCRList() {
        return highlightCRList;
    }

    public void setHighlightCRList(List<HighlightCR> highlightCRList) {
        this.highlightCRList = highlightCRList;
    }

    public int getAllAngle() {
        return allAngle;
    }

    public void setAllAngle(int allAngle) {
        this.allAngle = allAngle;
    }

    public int getStartAngle() {
        return startAngle;
    }

    public void setStartAngle(int startAngle) {
        this.startAngle = startAngle;
    }

    public int getBigSliceCount() {
        return bigSliceCount;
    }

    public void setBigSliceCount(int bigSliceCount) {
        this.bigSliceCount = bigSliceCount;
    }

    public int getSmallSliceCount() {
        return smallSliceCount;
    }

    public void setSmallSliceCount(int smallSliceCount) {
        this.smallSliceCount = smallSliceCount;
    }

    public int getMaxValue() {
        return maxValue;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
    }

    public int getMinValue() {
        return minValue;
    }

    public void setMinValue(int minValue) {
        this.minValue = minValue;
    }

    public boolean isHalf() {
        return isHalf;
    }

    public void setIsHalf(boolean isHalf) {
        this.isHalf = isHalf;
    }
}
