package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/**
 * Stand-in for net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData,
 * written for this project: one title's bounds and its text (content) bounds, in the
 * indicator's coordinates.
 */
public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentTop;
    public int mContentRight;
    public int mContentBottom;

    public int horizontalCenter() {
        return mLeft + (mRight - mLeft) / 2;
    }
}
