package com.cymevel.frame;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class RatioExportListener extends MouseAdapter {
    private SegmentationPanel owner;

    RatioExportListener(SegmentationPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseReleased(MouseEvent event) {
        // Routes mouse releases on the ratio export button to the owner's exportRatios.
        owner.exportRatios();
    }
}
