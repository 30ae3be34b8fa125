package com.cymevel.frame;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class ResultExportListener extends MouseAdapter {
    private SegmentationPanel owner;

    ResultExportListener(SegmentationPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseReleased(MouseEvent event) {
        // Routes mouse releases on the result export button to the owner's exportResults.
        owner.exportResults();
    }
}
