/*
 * Forwards every item event from its radio button, both selection and deselection, to the owner's
 * onRadio10Changed.
 */
package com.cymevel.frame;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class Radio10Listener implements ItemListener {
    private CardPositionPanel owner;

    Radio10Listener(CardPositionPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void itemStateChanged(ItemEvent event) {
        owner.onRadio10Changed(event);
    }
}
