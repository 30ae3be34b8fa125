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
        // Type 2 is ChartProgressEvent.DRAWING_FINISHED, so crosshair values are read only after a
        // complete redraw.
        if (event.getType() != 2) {
            return;
        }
        if (owner.chartPanel == null) {
            return;
        }

        JFreeChart chart;
        if ((chart = owner.chartPanel.getChart()) == null) {
            return;
        }

        XYPlot polt = (XYPlot) chart.getPlot();
        // The lookup only hits if beanByTimeKey keys use this same domain + "-" + range
        // double-to-string form.
        String key = polt.getDomainCrosshairValue() + "-" + polt.getRangeCrosshairValue();
        if (owner.beanByTimeKey.containsKey(key)) {
            ItemBaseInfoBean bean = (ItemBaseInfoBean) owner.beanByTimeKey.get(key);
            owner.showItemDetail(bean);
        }
    }
}
