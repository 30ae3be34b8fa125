/*
 * Stand-in for the maker's own com.toolbox.common.MyButtonLabel, which no registry serves: a label
 * that its callers colour and use as a button.
 */
package com.toolbox.common;

import javax.swing.JLabel;

public class MyButtonLabel extends JLabel {
}
