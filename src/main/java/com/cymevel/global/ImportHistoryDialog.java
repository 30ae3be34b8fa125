/*
 * Lists the saved search histories from the local store in a read-only two-column table and lets
 * the user load or delete the selected one. The constructor is private, so open is the only way to
 * create one, and it disposes the previous dialog first. The constructor builds the layout and
 * then fills the table through loadHistories. Row r of the table always stands for element r of
 * histories, and loadSelected and deleteSelected rely on that to find the bean behind a selection.
 * Loading hands the stored items to the search panel and closes the dialog; deleting removes the
 * entry and rebuilds both list and table.
 */
package com.cymevel.global;

import com.cymevel.bean.SearchHistoryBean;
import com.cymevel.data.LocalDataStore;
import com.cymevel.frame.ItemSearchPanel;
import com.toolbox.common.MyButtonLabel;
import com.toolbox.common.MyPanel;
import com.toolbox.common.MyTable;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.LayoutStyle.ComponentPlacement;
import javax.swing.SwingConstants;
import javax.swing.table.DefaultTableModel;

/**
 * Undecorated, always-on-top dialog listing the saved search histories by name and time; the
 * chosen one is loaded into the search panel, or deleted.
 */
public final class ImportHistoryDialog extends JDialog {

    /**
     * The dialog made by the latest call to open, kept only so that the next call can dispose of
     * it.
     */
    private static ImportHistoryDialog instance;
    LocalDataStore historyStore = LocalDataStore.getInstance();
    ItemSearchPanel searchPanel;
    /**
     * Replaced on every loadHistories call together with the table rows. Selected row indexes are
     * used directly as indexes into this list, so the table must keep showing entries in this
     * list's order.
     */
    List histories;
    JTable historyTable;

    /**
     * Disposes any previous dialog and creates a new one, which the caller shows.
     */
    public static ImportHistoryDialog open(ItemSearchPanel searchPanel) {
        // Disposing before replacing the reference releases the old window; without it, every open
        // would leave another dialog on screen.
        if (instance != null) {
            instance.dispose();
        }
        instance = new ImportHistoryDialog(searchPanel);
        return instance;
    }

    private ImportHistoryDialog(ItemSearchPanel searchPanel) {
        // A null owner and false modality give a free-standing, non-modal window that does not
        // block the search panel.
        super((java.awt.Frame) null, false);
        this.searchPanel = searchPanel;
        JPanel contentPanel = new MyPanel(this, "数据导入");
        JScrollPane scrollPane = new JScrollPane();
        historyTable = new MyTable();
        JLabel loadButton = createButton("导入", new Color(68, 138, 202));
        JLabel deleteButton = createButton("删除", new Color(237, 85, 101));

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("数据导入");
        setAlwaysOnTop(true);
        setUndecorated(true);

        // The anonymous model refuses every edit, so a double click selects a row instead of
        // opening an editor on the name or time.
        historyTable.setModel(new DefaultTableModel(new Object[][]{}, new String[]{"名称", "查询时间"}) {
            @Override
            public boolean isCellEditable(int row, int column) {
                return false;
            }
        });
        historyTable.setRowHeight(25);
        scrollPane.setViewportView(historyTable);
        // The buttons are plain labels with no action events, so the mouse release is what
        // triggers them.
        loadButton.addMouseListener(new MouseAdapter() {
            @Override
            public final void mouseReleased(MouseEvent e) {
                loadSelected();
            }
        });
        deleteButton.addMouseListener(new MouseAdapter() {
            @Override
            public final void mouseReleased(MouseEvent e) {
                deleteSelected();
            }
        });

        GroupLayout contentPanelLayout = new GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        contentPanelLayout.setHorizontalGroup(
                contentPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addGroup(contentPanelLayout.createParallelGroup(Alignment.LEADING)
                                .addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 400, Short.MAX_VALUE)
                                .addGroup(contentPanelLayout.createSequentialGroup()
                                        .addComponent(loadButton, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)
                                        .addPreferredGap(ComponentPlacement.RELATED)
                                        .addComponent(deleteButton, GroupLayout.PREFERRED_SIZE, 80, GroupLayout.PREFERRED_SIZE)))
                        .addContainerGap()
        );
        contentPanelLayout.setVerticalGroup(
                contentPanelLayout.createSequentialGroup()
                        .addGap(40, 40, 40)
                        .addGroup(contentPanelLayout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(loadButton, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE)
                                .addComponent(deleteButton, GroupLayout.PREFERRED_SIZE, 25, GroupLayout.PREFERRED_SIZE))
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(scrollPane, GroupLayout.PREFERRED_SIZE, 250, Short.MAX_VALUE)
                        .addContainerGap()
        );
        setContentPane(contentPanel);
        pack();
        // Rows are filled last, once the table and its model exist.
        loadHistories();
    }

    /** One of the program's coloured label buttons. */
    static JLabel createButton(String text, Color background) {
        JLabel button = new MyButtonLabel();
        button.setBackground(background);
        button.setFont(new Font("微软雅黑", 1, 12));
        button.setForeground(new Color(255, 255, 255));
        button.setHorizontalAlignment(SwingConstants.CENTER);
        button.setText(text);
        button.setCursor(new Cursor(Cursor.HAND_CURSOR));
        button.setOpaque(true);
        return button;
    }

    /**
     * Lists every saved history, in the order getHistory returns them.
     */
    final void loadHistories() {
        // Re-reading the store here keeps the list in step with the rows rebuilt below, which
        // deleteSelected relies on after a removal.
        histories = historyStore.getHistory();
        DefaultTableModel model = (DefaultTableModel) historyTable.getModel();
        // Clearing first means a reload after a delete replaces the old rows instead of appending
        // a second copy.
        model.setRowCount(0);
        // searchTime holds milliseconds since the epoch, shown in the default time zone, for
        // example as 2-digit fields with seconds, such as 10:40:00.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        for (Object o : histories) {
            SearchHistoryBean history = (SearchHistoryBean) o;
            model.addRow(new Object[]{history.getName(), format.format(new Date(history.getSearchTime()))});
        }
    }

    /**
     * Shows the chosen history's items in the search panel, which hands them to every other panel.
     */
    final void loadSelected() {
        int row = historyTable.getSelectedRow();
        // -1 means nothing is selected; the click is then ignored and the dialog stays open.
        if (row == -1) {
            return;
        }
        SearchHistoryBean history = (SearchHistoryBean) histories.get(row);
        // The listed bean supplies only the id; the items themselves are fetched from the store
        // under that id.
        searchPanel.showItems(historyStore.loadHistory(history.getId()));
        dispose();
    }

    final void deleteSelected() {
        int row = historyTable.getSelectedRow();
        if (row == -1) {
            return;
        }
        // Deletes by id and then reloads, so the list and rows line up again; the previous
        // selection is lost.
        historyStore.deleteHistory(((SearchHistoryBean) histories.get(row)).getId());
        loadHistories();
    }
}
