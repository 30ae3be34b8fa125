package com.cymevel.frame;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class DelistRadioListener implements ItemListener {
    private CardPositionPanel owner;

    DelistRadioListener(CardPositionPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void itemStateChanged(ItemEvent event) {
        // Passes both SELECTED and DESELECTED item events on to onDelistChanged unfiltered.
        owner.onDelistChanged(event);
    }
}
