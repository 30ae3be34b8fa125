package com.cymevel.frame;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Ignores every item state change; the stored panel is never read.
 */
final class  PanelNoOpItemListener implements ItemListener{

	@SuppressWarnings("unused")
	private ItemSearchPanel itemPanel;

	PanelNoOpItemListener(ItemSearchPanel p){
		this.itemPanel = p;
	}
	
   public final void itemStateChanged(ItemEvent e) {
	}
}
