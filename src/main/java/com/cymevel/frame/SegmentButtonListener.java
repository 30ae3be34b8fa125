package com.cymevel.frame;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class SegmentButtonListener extends MouseAdapter {
    private SegmentationPanel owner;

    SegmentButtonListener(SegmentationPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseReleased(MouseEvent event) {
        // Routes mouse releases on the start button to the owner's toggleSegmentation.
        owner.toggleSegmentation();
    }
}
