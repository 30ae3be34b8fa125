/*
 * Calls the frame's formWindowClosed once the window has been closed, which happens after dispose
 * rather than when the close button is pressed.
 */
package com.cymevel.frame;

import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

final class FrameClosedListener extends WindowAdapter
{
  private ShiChangFenXiJingLingFrame frame;

  FrameClosedListener(ShiChangFenXiJingLingFrame f)
  {
    this.frame = f;
  }

  public final void windowClosed(WindowEvent e)
  {
    this.frame.formWindowClosed(e);
  }
}
