/*
 * Builds the top bar of a view in two rows: filter check boxes, and operation buttons that pass
 * their press to MainView. Each filter check box uses a shared static model, so every box shows
 * the same state. A change there runs MainView.updateView, which calls applyFilters to set each
 * path's visibility before the views redraw. MainView calls changeEnabled on every box with the
 * login role and whether the current node shows paths.
 */
package quameza;

import quameza.data.LabelMgr;
import quameza.data.PathObjMgr;
import quameza.data.PhyPathInfo;

import java.awt.Color;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.util.Iterator;

import javax.swing.ButtonModel;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToggleButton;

/**
 * The bar on top of a view: status and type filters and the path operation buttons. The filters
 * of all boxes share their state, so a filter hides paths in every view.
 */
class ControlBox extends JPanel {
    /**
     * Indexes 0 to 3 test the status and 4 and 5 the type; CHECK_LABELS, MODELS and the caption
     * split in the constructor rely on this order, so a new entry needs matching indexes in all of
     * them.
     */
    private static final VisibleCheck[] CHECKS = {
        new VisibleStatusCheck() {
            public boolean isOk(PhyPathInfo path) {
                return path.getStatus().equals(PhyPathInfo.ONLINE);
            }
        },
        new VisibleStatusCheck() {
            public boolean isOk(PhyPathInfo path) {
                return path.getStatus().equals(PhyPathInfo.OFFLINE);
            }
        },
        new VisibleStatusCheck() {
            public boolean isOk(PhyPathInfo path) {
                // The plain and the IEP variant of an error status fall under one filter.
                return path.getStatus().equals(PhyPathInfo.OFFLINE_E)
                    || path.getStatus().equals(PhyPathInfo.OFFLINE_E_IEP);
            }
        },
        new VisibleStatusCheck() {
            public boolean isOk(PhyPathInfo path) {
                return path.getStatus().equals(PhyPathInfo.ONLINE_E)
                    || path.getStatus().equals(PhyPathInfo.ONLINE_E_IEP);
            }
        },
        new VisibleTypeCheck() {
            public boolean isOk(PhyPathInfo path) {
                return path.isOwner();
            }
        },
        new VisibleTypeCheck() {
            // With the owner check above, each path is matched by exactly one of the two type
            // checks.
            public boolean isOk(PhyPathInfo path) {
                return !path.isOwner();
            }
        }
    };
    private static final String[] CHECK_LABELS = {
        "ONLINE", "OFFLINE", "OFFLINE_E", "ONLINE_E", "OWNER", "NON_OWNER" };
    /**
     * One model per check, shared by every ControlBox through this static field, so ticking a
     * filter in one view ticks it in all.
     */
    private static final ButtonModel[] MODELS = new ButtonModel[CHECKS.length];

    static {
        for (int i = 0; i < MODELS.length; i++) {
            MODELS[i] = new JToggleButton.ToggleButtonModel();
            MODELS[i].setSelected(true);
            // Added once per model in this static block rather than once per box, so one change
            // runs updateView once, however many boxes share the model.
            MODELS[i].addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    MainView.get().updateView();
                }
            });
        }
    }

    private TabSelected tab;
    JCheckBox[] checks = new JCheckBox[CHECKS.length];
    OperationButton onlineButton;
    OperationButton offlineButton;
    OperationButton clearButton;
    OperationButton csvButton;

    ControlBox(MainView mv, TabSelected tab) {
        super(new GridLayout(2, 1));
        this.tab = tab;
        JPanel filters = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 3));
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.LEFT, 5, 3));
        filters.setBackground(Color.white);
        buttons.setBackground(Color.white);
        add(filters);
        add(buttons);
        filters.add(new JLabel(LabelMgr.getString("STATUS2") + ":"));
        for (int i = 0; i < CHECKS.length; i++) {
            // Index 4 is the first type check, so the TYPE2 caption separates the status filters
            // from the type filters.
            if (i == 4) {
                filters.add(new JLabel(LabelMgr.getString("TYPE2") + ":"));
            }
            checks[i] = new JCheckBox(LabelMgr.getString(CHECK_LABELS[i]));
            // With the shared model, this check box shows and changes the filter state that all
            // views have in common.
            checks[i].setModel(MODELS[i]);
            checks[i].setBackground(Color.white);
            checks[i].setFont(PathView.getFont("CAPTION_FONT"));
            filters.add(checks[i]);
        }
        onlineButton = new OperationButton(mv, LabelMgr.getString("EXE_ONLINE")) {
            public void clicked(ActionEvent e) {
                mainView.onlineClicked();
            }
        };
        offlineButton = new OperationButton(mv, LabelMgr.getString("EXE_OFFLINE")) {
            public void clicked(ActionEvent e) {
                mainView.offlineClicked();
            }
        };
        clearButton = new DataClearButton(mv);
        csvButton = new OperationButton(mv, LabelMgr.getString("CSV_OUTPUT")) {
            public void clicked(ActionEvent e) {
                mainView.csvClicked();
            }
        };
        buttons.add(onlineButton);
        buttons.add(offlineButton);
        buttons.add(clearButton);
        buttons.add(csvButton);
    }

    /**
     * Sets the visibility flags of every path from the filters.
     */
    static void applyFilters() {
        for (Iterator i = PathObjMgr.get().getPhyPathInfo().iterator(); i.hasNext();) {
            PhyPathInfo path = (PhyPathInfo) i.next();
            // Each check the path matches is passed that filter's state, in array order. A status
            // check and a type check can both apply, and a path that matches no status check is
            // set only by its type check.
            for (int c = 0; c < CHECKS.length; c++) {
                if (CHECKS[c].isOk(path)) {
                    CHECKS[c].setVisible(path, MODELS[c].isSelected());
                }
            }
        }
    }

    /**
     * A guest may not change paths; the operations need displayed paths; CSV output needs a view
     * that has it.
     */
    void changeEnabled(boolean admin, boolean hasPaths) {
        onlineButton.setEnabled(admin && hasPaths);
        offlineButton.setEnabled(admin && hasPaths);
        clearButton.setEnabled(admin && hasPaths);
        // CSV output does not depend on the role, only on shown paths and on the tab offering
        // output; PathList always offers it.
        csvButton.setEnabled(hasPaths && tab.hasOutputOperation());
    }
}
