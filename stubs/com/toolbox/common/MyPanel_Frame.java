/*
 * Stand-in for the maker's own com.toolbox.common.MyPanel_Frame, which no registry serves: the
 * content panel of the undecorated main window, whose content starts 28 px down; its controls
 * minimise and close the window.
 */
package com.toolbox.common;

import javax.swing.JFrame;

public class MyPanel_Frame extends MyPanel {

    public MyPanel_Frame(JFrame frame, String title) {
        super(frame, title, true);
    }
}
