package com.cymevel.frame;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Routes mouse releases on the statistics button to the owner's onStatistics.
 */
final class StatisticsButtonListener extends MouseAdapter {
    private CardPositionPanel owner;

    StatisticsButtonListener(CardPositionPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void mouseReleased(MouseEvent event) {
        owner.onStatistics(event);
    }
}
