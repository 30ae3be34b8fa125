/*
 * Keeps the chart sized to its panel by calling the owner's resizeChart on every resize event of
 * the component it listens to.
 */
package com.cymevel.frame;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * 面板尺寸变化处理
 */
final class ComponentResizeAdapter extends ComponentAdapter {
    private OffShelfTimePanel owner;

    ComponentResizeAdapter(OffShelfTimePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void componentResized(ComponentEvent event) {
        owner.resizeChart();
    }
}
