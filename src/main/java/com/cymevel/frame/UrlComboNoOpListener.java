/*
 * Item listener that keeps a search panel reference but ignores every item state change it
 * receives.
 */
package com.cymevel.frame;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class  UrlComboNoOpListener implements ItemListener{

	@SuppressWarnings("unused")
	private ItemSearchPanel itemPanel;

	UrlComboNoOpListener(ItemSearchPanel p){
		this.itemPanel = p;
	}
	
   public final void itemStateChanged(ItemEvent e) {
	}
}
