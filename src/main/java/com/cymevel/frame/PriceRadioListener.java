package com.cymevel.frame;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class PriceRadioListener implements ItemListener {
    private CardPositionPanel owner;

    PriceRadioListener(CardPositionPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void itemStateChanged(ItemEvent event) {
        // Passes both SELECTED and DESELECTED item events on to onPriceChanged unfiltered.
        owner.onPriceChanged(event);
    }
}
