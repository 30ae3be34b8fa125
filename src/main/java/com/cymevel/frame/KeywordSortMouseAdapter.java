package com.cymevel.frame;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class KeywordSortMouseAdapter extends MouseAdapter {
    private SegmentationPanel owner;

    KeywordSortMouseAdapter(SegmentationPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseReleased(MouseEvent event) {
        // Routes mouse releases on the result export button to the owner's exportResults.
        owner.exportResults();
    }
}
