/*
 * Forwards every item event from the attribute combo box to AttributeAnalysisPanel.onItemChanged,
 * which ignores non-SELECTED events.
 */
package com.cymevel.frame;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class AttributeComboListener implements ItemListener {

	private AttributeAnalysisPanel panel;

	AttributeComboListener(AttributeAnalysisPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void itemStateChanged(ItemEvent evt) {
		this.panel.onItemChanged(evt);
	}
}
