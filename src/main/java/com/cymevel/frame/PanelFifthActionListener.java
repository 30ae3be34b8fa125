package com.cymevel.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends this control's action events to queryFromUrl on the search panel.
 */
final class PanelFifthActionListener implements ActionListener{
	private ItemSearchPanel itemPanel;

	PanelFifthActionListener(ItemSearchPanel p){
		this.itemPanel = p;
	}
	public void actionPerformed(ActionEvent e) {
		this.itemPanel.queryFromUrl();
	}
}
