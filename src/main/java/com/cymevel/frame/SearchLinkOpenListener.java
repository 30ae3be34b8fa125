package com.cymevel.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends this control's action events to openComboUrl on the search panel.
 */
final class SearchLinkOpenListener implements ActionListener{
	private ItemSearchPanel itemPanel;

	SearchLinkOpenListener(ItemSearchPanel p){
		this.itemPanel = p;
	}
	public void actionPerformed(ActionEvent e) {
		this.itemPanel.openComboUrl();
	}
}
