/*
 * Shows the displayed paths of the current tree node as table rows from DLMTableModel, and renders
 * each cell through getText by its column. Selection is kept in each path's select flag. The
 * list-selection listener copies the table selection into the flags, and showRows copies the flags
 * back into the table after every reload or re-sort. The updating flag keeps these two directions
 * apart. updateView takes the node and ends by refreshing the enabled state of the control
 * buttons.
 */
package quameza;

import quameza.data.FileAccess;
import quameza.data.PathObjMgr;
import quameza.data.PhyPathInfo;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * The Path List view: the control box over a table with one row per displayed path of the
 * selected tree node. A header click sorts by that column, a second click reverses the order.
 */
class PathList extends JPanel implements TabSelected {
    private DLMTableModel model;
    private DTable table;
    private boolean updating = false;

    PathList(MainView mv) {
        super(new BorderLayout());
        setBackground(Color.white);
        add(mv.getControlBox(this), BorderLayout.NORTH);

        model = new DLMTableModel(PathObjMgr.get());
        table = new DTable(model);
        table.setDefaultRenderer(PhyPathInfo.class, new DefaultTableCellRenderer() {
            public Component getTableCellRendererComponent(JTable t, Object value,
                    boolean selected, boolean focus, int row, int column) {
                // Reordering is disabled below, so the view column index passed here is the same
                // as the model column that getText expects.
                return super.getTableCellRendererComponent(t,
                    (value == null) ? "" : PathList.getText((PhyPathInfo) value, column), selected, focus, row, column);
            }
        });
        table.setFont(PathView.getFont("CAPTION_FONT"));
        table.getTableHeader().setReorderingAllowed(false);
        table.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        table.getTableHeader().addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent e) {
                int column = table.columnAtPoint(e.getPoint());
                if (column >= 0) {
                    model.setSortKeyColumn(table.convertColumnIndexToModel(column));
                    // Calls showRows rather than a plain repaint, so each path's selection follows
                    // it to its sorted row.
                    showRows();
                }
            }
        });
        table.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
            public void valueChanged(ListSelectionEvent e) {
                // Skips the changes made by showRows and the intermediate events of a drag, so the
                // flags copy only a finished user selection.
                if (updating || e.getValueIsAdjusting()) {
                    return;
                }
                // Every row is rewritten, so a path deselected in the table loses its flag as
                // well.
                for (int row = 0; row < model.getRowCount2(); row++) {
                    model.getRowData(row).setSelect(table.isRowSelected(row));
                }
            }
        });
        JScrollPane pane = new JScrollPane(table);
        pane.getViewport().setBackground(Color.white);
        add(pane, BorderLayout.CENTER);
    }

    /**
     * The text of the column's field of the path.
     */
    static String getText(PhyPathInfo path, int column) {
        switch (column) {
        // Drops the first two characters of the status text and the spaces around the rest.
        case 0: return path.getStatus().substring(2).trim();
        case 1: return path.getPathID();
        case 2: return path.getPathName();
        case 3: return path.getSubSystem();
        case 4: return path.getEmulatePID();
        case 5: return path.getLun();
        case 6: return path.getSlprNum();
        case 7: return path.getCha();
        case 8: return path.getClprNum();
        case 9: return FileAccess.get().getPathType(path);
        case 10: return String.valueOf(path.getIoCounts());
        case 11: return String.valueOf(path.getIoErr());
        // Column 12 and any higher index all show this field.
        default: return path.getAfb();
        }
    }

    public String getTabName() {
        return "PathList";
    }

    public boolean isRootSelectable() {
        return true;
    }

    public boolean hasOutputOperation() {
        return true;
    }

    /**
     * Shows the displayed paths of the node, sorted as before, with their selection.
     */
    public void updateView(DLMNode node) {
        PathObjMgr pom = PathObjMgr.get();
        model.updateDLMTableModel(pom.getVisiblePath(pom.getAvailablePathInfo(node)));
        showRows();
        MainView.get().controlBoxChangeEnabled();
    }

    private void showRows() {
        updating = true;
        // A whole-table change event clears the table selection. That is why the loop after it
        // restores the selection from the flags, and why updating is set first.
        table.tableChanged(new TableModelEvent(model));
        for (int row = 0; row < model.getRowCount2(); row++) {
            if (model.getRowData(row).isSelected()) {
                table.addRowSelectionInterval(row, row);
            }
        }
        updating = false;
    }
}
