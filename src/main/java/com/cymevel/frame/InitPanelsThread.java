/*
 * Runs the frame's initPanels on a new thread, so the analysis panels are built off the thread
 * that started it.
 */
package com.cymevel.frame;

final class InitPanelsThread extends Thread {

    private ShiChangFenXiJingLingFrame frame;
    
    InitPanelsThread(final ShiChangFenXiJingLingFrame frame) {
        super();
        this.frame = frame;
    }
    
    @Override
	public final void run() {
        this.frame.initPanels();
    }
    
}
