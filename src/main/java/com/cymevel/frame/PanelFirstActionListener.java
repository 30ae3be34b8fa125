package com.cymevel.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends this control's action events to openComboUrl on the search panel.
 */
final class PanelFirstActionListener implements ActionListener{
	private ItemSearchPanel itemPanel;

	PanelFirstActionListener(ItemSearchPanel p){
		this.itemPanel = p;
	}
	public void actionPerformed(ActionEvent e) {
		this.itemPanel.openComboUrl();
	}
}
