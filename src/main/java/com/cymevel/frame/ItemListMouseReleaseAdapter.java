package com.cymevel.frame;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Routes mouse releases on the apply button to the owner's onApply.
 */
final class ItemListMouseReleaseAdapter extends MouseAdapter {
    private CardPositionPanel owner;

    ItemListMouseReleaseAdapter(CardPositionPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseReleased(MouseEvent event) {
        owner.onApply(event);
    }
}
