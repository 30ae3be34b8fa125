/*
 * Stand-in for the maker's own com.toolbox.common.MyPanel, which no registry serves: the content
 * panel of an undecorated window. It paints the title in a strip at its top with a close control
 * (and, for the main window, a minimise control), and drags the window by that strip.
 */
package com.toolbox.common;

import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Window;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;

import javax.swing.JPanel;

public class MyPanel extends JPanel {

    static final int STRIP = 28;
    private static final int CONTROL = 28;
    private final Window window;
    private final String title;
    private final boolean minimisable;
    private Point pressed;

    public MyPanel(Window window, String title) {
        this(window, title, false);
    }

    MyPanel(Window window, String title, boolean minimisable) {
        this.window = window;
        this.title = title;
        this.minimisable = minimisable;
        setBackground(Utils.panelBackGroundColor);
        MouseAdapter mouse = new MouseAdapter() {
            @Override
            public void mousePressed(MouseEvent e) {
                pressed = e.getY() < STRIP ? e.getPoint() : null;
            }

            @Override
            public void mouseDragged(MouseEvent e) {
                if (pressed != null) {
                    Point at = e.getLocationOnScreen();
                    window.setLocation(at.x - pressed.x, at.y - pressed.y);
                }
            }

            @Override
            public void mouseClicked(MouseEvent e) {
                if (e.getY() >= STRIP) {
                    return;
                }
                int fromRight = right() - e.getX();
                if (fromRight <= CONTROL) {
                    window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING));
                } else if (MyPanel.this.minimisable && fromRight <= 2 * CONTROL) {
                    ((Frame) window).setExtendedState(Frame.ICONIFIED);
                }
            }
        };
        addMouseListener(mouse);
        addMouseMotionListener(mouse);
    }

    /** The strip is painted over the children: the layouts given to this panel start under it. */
    @Override
    protected void paintChildren(Graphics g) {
        super.paintChildren(g);
        g.setColor(Utils.panelBackGroundColor.darker());
        g.fillRect(0, 0, getWidth(), STRIP);
        g.setColor(Color.WHITE);
        g.setFont(new Font("微软雅黑", Font.BOLD, 13));
        g.drawString(title, 10, 19);
        int x = right() - CONTROL;
        g.drawLine(x + 9, 9, x + 19, 19);
        g.drawLine(x + 19, 9, x + 9, 19);
        if (minimisable) {
            x -= CONTROL;
            g.drawLine(x + 9, 18, x + 19, 18);
        }
    }

    /** The controls stand at the window's right edge where a fixed-size window cuts the panel off. */
    private int right() {
        return Math.min(getWidth(), window.getWidth());
    }
}
