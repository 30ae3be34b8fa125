/*
 * Forwards every item event of the sales radio button, selection and deselection alike, to the
 * owner's onSalesChanged.
 */
package com.cymevel.frame;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class SalesRadioListener implements ItemListener {
    private CardPositionPanel owner;

    SalesRadioListener(CardPositionPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void itemStateChanged(ItemEvent event) {
        owner.onSalesChanged(event);
    }
}
