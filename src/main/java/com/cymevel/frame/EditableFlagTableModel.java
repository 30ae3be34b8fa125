/*
 * Holds CardPositionPanel table data in a DefaultTableModel that marks every cell read-only.
 */
package com.cymevel.frame;

import javax.swing.table.DefaultTableModel;

final class EditableFlagTableModel extends DefaultTableModel {
    private CardPositionPanel owner;

    EditableFlagTableModel(CardPositionPanel owner, Object[][] rowValues, Object[] columnNames) {
        super(rowValues, columnNames);
    }

    /**
     * There is one flag per column for nine columns, so a column index of 9 or more throws
     * ArrayIndexOutOfBoundsException.
     */
    private boolean[] cellEditable = { false, false, false, false, false, false, false, false, false };

    @Override
    public final boolean isCellEditable(int row, int col) {
        return cellEditable[col];
    }
}
