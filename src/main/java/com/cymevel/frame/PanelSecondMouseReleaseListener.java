package com.cymevel.frame;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Sends mouse button releases to importData on the search panel.
 */
final class  PanelSecondMouseReleaseListener extends MouseAdapter{
	private ItemSearchPanel itemPanel;
	PanelSecondMouseReleaseListener(ItemSearchPanel p) {
		this.itemPanel = p; 
	}
	
	public final void mouseReleased(MouseEvent e){
		this.itemPanel.importData();
	}
}
