package com.cymevel.frame;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

/**
 * Sends mouse button releases to toggleQuery on the search panel.
 */
final class QueryButtonListener extends MouseAdapter{
	private ItemSearchPanel itemPanel;
	QueryButtonListener(ItemSearchPanel p) {
		this.itemPanel = p; 
	}
	public final void mouseReleased(MouseEvent e){
		this.itemPanel.toggleQuery();
	}
}
