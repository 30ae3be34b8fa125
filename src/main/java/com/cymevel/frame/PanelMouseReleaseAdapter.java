package com.cymevel.frame;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Routes mouse releases on the panel to the owning panel's handler.
 */
final class PanelMouseReleaseAdapter extends MouseAdapter {
    private OffShelfTimePanel owner;

    PanelMouseReleaseAdapter(OffShelfTimePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseReleased(MouseEvent event) {
        owner.onPanelMouseReleased(event);
    }
}
