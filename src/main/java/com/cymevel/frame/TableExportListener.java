package com.cymevel.frame;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Routes mouse releases on the export button to the owner's export.
 */
final class TableExportListener extends MouseAdapter {
    private CardPositionPanel owner;

    TableExportListener(CardPositionPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseReleased(MouseEvent event) {
        owner.export(event);
    }
}
