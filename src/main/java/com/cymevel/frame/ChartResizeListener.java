/*
 * Calls AttributeAnalysisPanel.resizeChart on each resize of the chart container, whose layout
 * never sizes the chart panel itself.
 */
package com.cymevel.frame;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

final class ChartResizeListener extends ComponentAdapter {

	private AttributeAnalysisPanel panel;

	ChartResizeListener(AttributeAnalysisPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void componentResized(ComponentEvent e) {
		this.panel.resizeChart();
	}
}
