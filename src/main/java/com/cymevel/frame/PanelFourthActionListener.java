package com.cymevel.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends this control's action events to querySelectedItem on the search panel.
 */
final class PanelFourthActionListener implements ActionListener{
	private ItemSearchPanel itemPanel;

	PanelFourthActionListener(ItemSearchPanel p){
		this.itemPanel = p;
	}
	public void actionPerformed(ActionEvent e) {
		this.itemPanel.querySelectedItem();
	}
}
