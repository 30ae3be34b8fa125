package com.cymevel.frame;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

/**
 * Sends pointer movement without a pressed button to showImagePreview.
 */
final class ImagePreviewListener extends MouseMotionAdapter{
	private ItemSearchPanel itemPanel;
	ImagePreviewListener(ItemSearchPanel p) {
		this.itemPanel = p;
	}

	public final void mouseMoved(MouseEvent e) {
		this.itemPanel.showImagePreview(e);
	}
}
