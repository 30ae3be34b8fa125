package com.cymevel.frame;

import java.awt.event.ComponentAdapter;
import java.awt.event.ComponentEvent;

/**
 * Passes resize events of a data panel on to resizeChart.
 */
final class DataPanelResizeListener extends ComponentAdapter
{
  private ItemAnalysisPanel panel;

  DataPanelResizeListener(ItemAnalysisPanel p)
  {
    this.panel = p;
  }

  public final void componentResized(ComponentEvent e)
  {
    this.panel.resizeChart();
  }
}
