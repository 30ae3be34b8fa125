package com.cymevel.frame;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class ItemListFilterListener implements ItemListener {
    private CardPositionPanel owner;

    ItemListFilterListener(CardPositionPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void itemStateChanged(ItemEvent event) {
        // Passes both SELECTED and DESELECTED item events on to onRadio30Changed unfiltered.
        owner.onRadio30Changed(event);
    }
}
