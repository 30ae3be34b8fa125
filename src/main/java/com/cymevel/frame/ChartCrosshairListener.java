/*
 * Reacts to each finished chart redraw by reading the plot's crosshair position and asking the
 * owning OffShelfTimePanel to show the item stored under that position. It reads the owner's
 * chartPanel and beanByTimeKey, and stops quietly when either the panel or its chart is null.
 */
package com.cymevel.frame;

import com.cymevel.bean.ItemBaseInfoBean;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.event.ChartProgressEvent;
import org.jfree.chart.event.ChartProgressListener;
import org.jfree.chart.plot.XYPlot;

/**
 * 图鼠标联动处理
 * 
 *
 */
final class ChartCrosshairListener implements ChartProgressListener {
    private OffShelfTimePanel owner;

    ChartCrosshairListener(OffShelfTimePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void chartProgress(ChartProgressEvent event) {
        // Crosshair values are read only after a complete redraw.
        if (event.getType() != ChartProgressEvent.DRAWING_FINISHED) {
            return;
        }
        if (owner.chartPanel == null) {
            return;
        }

        JFreeChart chart = owner.chartPanel.getChart();
        if (chart == null) {
            return;
        }

        XYPlot plot = (XYPlot) chart.getPlot();
        // Both crosshair doubles are joined with "-", so domain 3.0 and range 12.5 give
        // "3.0-12.5"; beanByTimeKey must hold keys built exactly this way, or no item is found.
        String key = plot.getDomainCrosshairValue() + "-" + plot.getRangeCrosshairValue();
        if (owner.beanByTimeKey.containsKey(key)) {
            ItemBaseInfoBean bean = (ItemBaseInfoBean) owner.beanByTimeKey.get(key);
            owner.showItemDetail(bean);
        }
    }
}
