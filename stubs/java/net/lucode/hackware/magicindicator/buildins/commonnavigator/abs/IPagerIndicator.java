package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/**
 * Stand-in for net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator,
 * written for this project: the mark drawn under/behind the selected title. The navigator hands
 * it the laid-out title bounds and the selected index.
 */
public interface IPagerIndicator {

    void onPageSelected(int position);

    void onPositionDataProvide(List<PositionData> dataList);
}
