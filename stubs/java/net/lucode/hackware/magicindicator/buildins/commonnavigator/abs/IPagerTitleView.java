package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/**
 * Stand-in for net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView,
 * written for this project: a tab title told when it becomes (de)selected. onEnter/onLeave carry
 * the progress of the change (1.0 = complete; this stand-in always sends complete changes).
 */
public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
