/*
 * Passes every mouse release on its component, unfiltered, to the owner's handleTableDoubleClick;
 * the click count travels inside the event.
 */
package com.cymevel.frame;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

final class TableMouseReleaseAdapter extends MouseAdapter {
    private OffShelfTimePanel owner;

    TableMouseReleaseAdapter(OffShelfTimePanel owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseReleased(MouseEvent event) {
        owner.handleTableDoubleClick(event);
    }
}
