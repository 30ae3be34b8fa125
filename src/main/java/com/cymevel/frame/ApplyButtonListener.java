package com.cymevel.frame;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Routes mouse releases on the apply button to the owner's onApply.
 */
final class ApplyButtonListener extends MouseAdapter {
    private CardPositionPanel owner;

    ApplyButtonListener(CardPositionPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseReleased(MouseEvent event) {
        owner.onApply(event);
    }
}
