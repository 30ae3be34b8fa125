/*
 * Passes each item state change of its radio button, selected or deselected alike, to the owner's
 * onRadio15Changed.
 */
package com.cymevel.frame;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class Radio15Listener implements ItemListener {
    private CardPositionPanel owner;

    Radio15Listener(CardPositionPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void itemStateChanged(ItemEvent event) {
        owner.onRadio15Changed(event);
    }
}
