/*
 * Draws each cell of the search result table according to its column index, using a darker shade
 * of the shared panel background with white text. Column 1 gets a fresh checkbox panel, column 5
 * an image icon, and date, duration and percentage columns are formatted from raw values, while
 * every other column shows its value as plain text. Every column except 1 returns this same label
 * after reconfiguring it.
 */
package com.cymevel.frame;

import com.toolbox.common.Utils;

import java.awt.Color;
import java.awt.Component;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.swing.ImageIcon;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.SwingConstants;
import javax.swing.table.TableCellRenderer;

/**
 * The same label is reused for every cell of its column, so each cell sets its own icon or text.
 */
final class ResultTableRenderer extends JLabel implements TableCellRenderer {

    /**
     * Keeps at most two decimal places and drops trailing zeros, so 12.5 prints as "12.5" and 50.0
     * as "50".
     */
    private DecimalFormat numberFormat = new DecimalFormat("0.##");
    /**
     * One shared formatter serves every date cell, using the default time zone.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private ItemSearchPanel panel;

    ResultTableRenderer(ItemSearchPanel panel) {
        
    }

    @Override
    public final Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        // Recomputed on each call from the shared panel color, so the table follows that color
        // whenever a cell is repainted.
        Color basicColor = Utils.panelBackGroundColor.darker();
        Color foreColor = Color.WHITE;
        // The background is painted only for selected cells.
        setOpaque(isSelected);
        setBackground(basicColor);
        setForeground(foreColor);
        setHorizontalAlignment(SwingConstants.CENTER);
        // Returns a new panel rather than the shared label, so checkbox cells never inherit icon
        // or text left by other columns; the value must be a non-null Boolean for the unboxing
        // cast.
        if (column == 1) {
            JPanel p = new JPanel();
            JCheckBox check = new JCheckBox();
            check.setBackground(basicColor);
            check.setForeground(foreColor);
            check.setOpaque(isSelected);
            p.setOpaque(isSelected);
            check.setSelected((boolean) value);
            p.add(check);
            p.setBackground(basicColor);
            return p;
        } else {
            // A null value clears the icon so an image from a previously drawn row does not show
            // through.
            if (column == 5) {
                if (value != null) {
                    setIcon((ImageIcon) value);
                } else {
                    setIcon(null);
                }
            } else if (column == 8 || column == 26) {
                // The value is read as epoch milliseconds via its string form, so a Long or
                // numeric string both work.
                setText(dateFormat.format(new Date(Long.parseLong(value.toString()))));
            } else if (column == 10) {
                String prefix = "";
                // The value is a span in milliseconds, cut down to whole days, hours and minutes;
                // for example 90,061,000 ms gives 90,061 s, 1,501 min and 25 h, shown as 1 day, 1
                // hour, 1 minute.
                long secondCount = Long.parseLong(value.toString());
                secondCount /= 1000;
                long minuteCount = secondCount / 60;
                long hourCount = minuteCount / 60;
                long minutes = minuteCount % 60;
                long dayCount = hourCount / 24;
                long hours = hourCount % 24;
                setText(prefix + dayCount + "天" + hours + "时" + minutes + "分");
            } else if (column == 13) {
                // The value is a fraction; 0.1234 becomes 12.34 and then "12.34%".
                double d = Double.parseDouble(value.toString()) * 100;
                setText(numberFormat.format(d) + "%");
            } else if (column == 17) {
                // Same fraction-to-percent conversion as column 13.
                double d = Double.parseDouble(value.toString()) * 100;
                setText(numberFormat.format(d) + "%");
            } else if (value != null) {
                setText(value.toString());
            } else {
                setText("");
            }
        }
        return this;
    }
}
