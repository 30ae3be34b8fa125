package com.cymevel.frame;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Routes mouse releases on the chart to the owning panel's handler.
 */
final class ChartMouseReleaseAdapter extends MouseAdapter {
    private OffShelfTimePanel owner;

    ChartMouseReleaseAdapter(OffShelfTimePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseReleased(MouseEvent event) {
        owner.onChartMouseReleased(event);
    }
}
