/*
 * Renders cells for an OffShelfTimePanel table with white, centred text. Columns 3 and 5 are shown
 * as numbers with at most one decimal, and every other column shows the value's text, or nothing
 * when the value is null.
 */
package com.cymevel.frame;

import com.toolbox.common.Utils;

import java.awt.Color;
import java.awt.Component;
import java.text.DecimalFormat;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

final class DecimalCellRenderer extends JLabel implements TableCellRenderer {

    private DecimalFormat format = new DecimalFormat("#.#");
    private OffShelfTimePanel owner;

    DecimalCellRenderer(OffShelfTimePanel owner) {
    }

    @Override
    public final Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focused, int row, int column) {

        Color backgroundColor = Utils.panelBackGroundColor.darker();
        Color textColor = Color.WHITE;

        setOpaque(selected);
        setBackground(backgroundColor);
        setForeground(textColor);
        setHorizontalAlignment(JLabel.CENTER);

        if (column == 3 || column == 5) {
            // 保留一位小数展示
            double v = Double.parseDouble(value.toString());
            setText(format.format(v));
        } else if (value != null) {
            setText(value.toString());
        } else {
            setText("");
        }
        return this;
    }
}
