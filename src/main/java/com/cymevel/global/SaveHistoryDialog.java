/*
 * Asks for a name and stores the given items under it as a search history. Pressing the save label
 * builds a new SearchHistoryBean with a fresh id, the trimmed name, the items list and the current
 * time, and passes it to the local store. The store's boolean reply decides the outcome: on
 * success a message is shown and the dialog closes, on failure a message is shown and the dialog
 * stays open for another try. As in ImportHistoryDialog, open disposes of any earlier dialog
 * before building a new one, and the save label comes from that class's createButton.
 */
package com.cymevel.global;

import com.cymevel.bean.SearchHistoryBean;
import com.cymevel.data.LocalDataStore;
import com.toolbox.common.MyPanel;
import com.toolbox.common.Utils;

import java.awt.Color;
import java.awt.Font;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Date;
import java.util.List;

import javax.swing.GroupLayout;
import javax.swing.GroupLayout.Alignment;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle.ComponentPlacement;

/**
 * Small undecorated, always-on-top dialog that asks a name and saves the search results under it
 * as a search history.
 */
public final class SaveHistoryDialog extends JDialog {

    /**
     * Holds the latest dialog so that open can dispose of it; at most one stays alive.
     */
    private static SaveHistoryDialog instance;
    LocalDataStore historyStore = LocalDataStore.getInstance();
    /**
     * The list passed to open; it is set on the bean as this same reference.
     */
    List items;
    JTextField nameField;

    /**
     * Disposes any previous dialog and creates a new one, which the caller shows.
     */
    public static SaveHistoryDialog open(List items) {
        // Closes the earlier dialog so a second open does not leave two windows on screen.
        if (instance != null) {
            instance.dispose();
        }
        instance = new SaveHistoryDialog(items);
        return instance;
    }

    private SaveHistoryDialog(List items) {
        // Null owner and false modality: a free-standing, non-modal window.
        super((java.awt.Frame) null, false);
        this.items = items;
        JPanel contentPanel = new MyPanel(this, "数据导出");
        JLabel nameLabel = new JLabel();
        nameField = new JTextField();
        JLabel saveButton = ImportHistoryDialog.createButton("保存", new Color(237, 85, 101));

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("数据导出");
        setAlwaysOnTop(true);
        setUndecorated(true);
        setResizable(false);

        // Font style 0 is Font.PLAIN.
        nameLabel.setFont(new Font("微软雅黑", 0, 12));
        nameLabel.setForeground(new Color(255, 255, 255));
        nameLabel.setText("记录名称：");

        // The save label has no action events, so the mouse release triggers saving.
        saveButton.addMouseListener(new MouseAdapter() {
            @Override
            public final void mouseReleased(MouseEvent e) {
                saveHistory();
            }
        });

        GroupLayout contentPanelLayout = new GroupLayout(contentPanel);
        contentPanel.setLayout(contentPanelLayout);
        contentPanelLayout.setHorizontalGroup(
                contentPanelLayout.createSequentialGroup()
                        .addContainerGap()
                        .addComponent(nameLabel)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(nameField, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(ComponentPlacement.RELATED)
                        .addComponent(saveButton, GroupLayout.PREFERRED_SIZE, 60, GroupLayout.PREFERRED_SIZE)
                        .addContainerGap()
        );
        contentPanelLayout.setVerticalGroup(
                contentPanelLayout.createSequentialGroup()
                        .addGap(40, 40, 40)
                        .addGroup(contentPanelLayout.createParallelGroup(Alignment.BASELINE)
                                .addComponent(nameLabel)
                                .addComponent(nameField, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                                .addComponent(saveButton, GroupLayout.PREFERRED_SIZE, 23, GroupLayout.PREFERRED_SIZE))
                        .addContainerGap()
        );
        setContentPane(contentPanel);
        pack();
    }

    /**
     * Stores the items under the entered name; on failure the dialog stays open for another try.
     */
    final void saveHistory() {
        // Each call creates a new bean, which gets a new random id, so two saves under the same
        // name reach the store with different ids.
        SearchHistoryBean history = new SearchHistoryBean();
        // Surrounding whitespace is dropped; a blank entry reaches the store as an empty name,
        // since nothing here refuses it.
        history.setName(nameField.getText().trim());
        history.setBeans(items);
        // Milliseconds since the epoch, the value that ImportHistoryDialog formats for its time
        // column.
        history.setSearchTime(new Date().getTime());
        if (historyStore.saveHistory(history)) {
            Utils.ShowInformation("保存成功！");
            dispose();
        } else {
            Utils.ShowInformation("保存失败！");
        }
    }
}
