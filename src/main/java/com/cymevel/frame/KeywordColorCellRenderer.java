/*
 * Renders CardPositionPanel cells whose text may carry a colour marker word. The first marker
 * found, checked in the order red, orange, green, is removed from the text and becomes the cell's
 * background.
 */
package com.cymevel.frame;

import com.toolbox.common.Utils;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

final class KeywordColorCellRenderer extends JLabel implements TableCellRenderer {
    private CardPositionPanel owner;

    KeywordColorCellRenderer(CardPositionPanel owner) {
    }

    @Override
    public final Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focused, int row, int column) {

        Color backgroundColor = Utils.panelBackGroundColor.darker();
        Color textColor = Color.WHITE;

        setOpaque(selected);
        setBackground(backgroundColor);
        setForeground(textColor);
        setHorizontalAlignment(JLabel.CENTER);

        // A marked cell is forced opaque, so its colour shows even when the row is not selected.
        // For example, "12red" shows "12" on red. Only the first matching marker is checked;
        // replace then removes every copy of that word, so "redred5" shows "5".
        if (value != null) {
            if (value.toString().contains("red")) {
                setText(value.toString().replace("red", ""));
                setBackground(Color.red);
                setOpaque(true);
            } else if (value.toString().contains("orange")) {
                setText(value.toString().replace("orange", ""));
                setBackground(Color.orange);
                setOpaque(true);
            } else if (value.toString().contains("green")) {
                setText(value.toString().replace("green", ""));
                setBackground(Color.green);
                setOpaque(true);
            } else {
                setText(value.toString());
            }
        } else {
            setText("");
        }
        return this;
    }
}
