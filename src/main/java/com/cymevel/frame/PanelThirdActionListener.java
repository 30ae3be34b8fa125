package com.cymevel.frame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Sends this control's action events to onImportAction on the search panel.
 */
final class PanelThirdActionListener implements ActionListener{
	private ItemSearchPanel itemPanel;

	PanelThirdActionListener(ItemSearchPanel p){
		this.itemPanel = p;
	}
	public void actionPerformed(ActionEvent e) {
		this.itemPanel.onImportAction(e);
	}
}
