package quameza;

import quameza.data.DLMAccess;
import quameza.data.FileAccess;
import quameza.data.LabelMgr;
import quameza.data.PathObjMgr;
import quameza.data.PhyPathInfo;
import quameza.data.RASMgr;
import quameza.data.SingleSignOn;

import java.awt.BorderLayout;
import java.awt.CardLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JSplitPane;
import javax.swing.Timer;

/**
 * The main view: the button bar on top, the tree left and the tabs right. It passes the selected
 * tree node to the views and runs the path operations of the control boxes.
 */
class MainView extends JPanel {
    private static MainView singleInstance = null;

    /** Repaints the configuration lines once the layout is done; set by PathStructure. */
    Timer configT;
    /** Shows a finished auto refresh on the event thread. */
    Timer T;
    /** Set once the configuration lines are drawn after a change. */
    boolean configuration = false;

    private boolean ready = false;
    private ButtonPanel buttonPanel;
    private PathList pathList;
    private PathStructure pathStructure;
    private PathStructure caption;
    private JPanel configPanel;
    private boolean showEnabledView = true;
    private DLMNode currentNode;
    private SubSystemPanel subSystemPanel;
    private List controlBoxes = new ArrayList();

    static MainView get() {
        if (singleInstance == null) {
            new MainView();
        }
        return singleInstance;
    }

    private MainView() {
        super(new BorderLayout());
        singleInstance = this;
        buttonPanel = new ButtonPanel(this);
        add(buttonPanel, BorderLayout.NORTH);

        pathList = new PathList(this);
        pathStructure = new PathStructure(this);
        caption = new PathStructure();
        configPanel = new JPanel(new CardLayout());
        configPanel.add(pathStructure, "view");
        configPanel.add(caption, "caption");
        TabPanel.get().addView(LabelMgr.getString("PATH_LIST"), pathList, pathList);
        TabPanel.get().addView(LabelMgr.getString("CONFIGURATION"), configPanel, pathStructure);

        JSplitPane split = new DSplitPane(JSplitPane.HORIZONTAL_SPLIT, TreeView.get(), TabPanel.get());
        split.setDividerLocation(220);
        add(split, BorderLayout.CENTER);

        T = new Timer(1000, new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                if (AutoRefleshThread.refreshed) {
                    AutoRefleshThread.refreshed = false;
                    showPaths();
                }
            }
        });
        T.start();
        ready = true;
    }

    TabSelected getActiveView() {
        return TabPanel.get().getActiveView();
    }

    DLMNode getCurrentNode() {
        return currentNode;
    }

    void setCurrentNode(DLMNode node) {
        currentNode = node;
        updateView();
    }

    SubSystemPanel getSubSystemPanel() {
        return subSystemPanel;
    }

    void setSubSystemPanel(SubSystemPanel panel) {
        subSystemPanel = panel;
    }

    /**
     * Shows the current node in the active view. The configuration view shows the KAPL02087
     * caption for a storage model it cannot draw.
     */
    void updateView() {
        ControlBox.applyFilters();
        if (getActiveView() != pathStructure) {
            getActiveView().updateView(currentNode);
            return;
        }
        SubSystemPanel panel = PathStructure.subButtons[16];
        showEnabledView = currentNode == null || panel.isDF(currentNode) || panel.isRAID450(currentNode)
            || panel.isRAID500(currentNode) || panel.isRAID600(currentNode);
        ((CardLayout) configPanel.getLayout()).show(configPanel, showEnabledView ? "view" : "caption");
        if (!showEnabledView) {
            caption.setText(TreeView.get().getCurrentStorage());
            controlBoxChangeEnabled();
        } else if (subSystemPanel != null) {
            pathStructure.updateView(currentNode, subSystemPanel);
        } else {
            pathStructure.updateView(currentNode);
        }
    }

    void updateView(SubSystemPanel panel) {
        if (getActiveView() == pathStructure && showEnabledView) {
            pathStructure.updateView(currentNode, panel);
        }
    }

    boolean isShowEnabledView() {
        return showEnabledView;
    }

    int getCurrentWidth() {
        return TabPanel.get().getWidth();
    }

    void setResize(int value, int mode) {
        buttonPanel.setResize(value, mode);
    }

    /**
     * Called when another tab is shown: the tree moves off the host if the view forbids it.
     */
    void tabChanged() {
        if (!ready) {
            return;
        }
        TreeView.get().notifyTabChange();
        currentNode = TreeView.get().getCurrentNode();
        updateView();
        if (getActiveView() == pathStructure) {
            configT.stop();
            configuration = false;
            configT.start();
        }
    }

    JComponent getControlBox(TabSelected tab) {
        ControlBox box = new ControlBox(this, tab);
        controlBoxes.add(box);
        return box;
    }

    void controlBoxChangeEnabled() {
        SingleSignOn sso = SingleSignOn.get();
        boolean admin = !(sso.getLoginFlag() && sso.getRole().equals(SingleSignOn.GUEST));
        boolean hasPaths = !getShownPaths().isEmpty();
        for (Iterator i = controlBoxes.iterator(); i.hasNext();) {
            ((ControlBox) i.next()).changeEnabled(admin, hasPaths);
        }
    }

    /**
     * The displayed paths of the current node.
     */
    List getShownPaths() {
        PathObjMgr pom = PathObjMgr.get();
        return pom.getVisiblePath(pom.getAvailablePathInfo(currentNode));
    }

    /**
     * Loads the paths again; opKey is the label key of the operation that asks for it.
     */
    void refresh(String opKey) {
        try {
            PathObjMgr.get().refresh(opKey);
        } catch (Exception e) {
            RASMgr.Get().OutputExceptionMsg("ID_KAPL02033", "s",
                "MainView:refresh() " + LabelMgr.getExceptionString(e), "", "", "", "");
        }
        showPaths();
    }

    private void showPaths() {
        TreeView.get().reload();
        currentNode = TreeView.get().getCurrentNode();
        updateView();
    }

    /**
     * Places the selected displayed paths Online; with none selected, every displayed path that is
     * not Online.
     */
    void onlineClicked() {
        List targets = getSelectedPaths();
        String msgID = "ID_KAPL02017";
        if (targets.isEmpty()) {
            msgID = "ID_KAPL02018";
            for (Iterator i = getShownPaths().iterator(); i.hasNext();) {
                PhyPathInfo path = (PhyPathInfo) i.next();
                if (!path.getStatus().equals(PhyPathInfo.ONLINE)) {
                    targets.add(path);
                }
            }
        }
        RASMgr.Get().OutputMsg(msgID, "", "", "", "", "", "");
        if (!RASMgr.Get().isDialogCancel()) {
            execute(targets, true);
        }
    }

    /**
     * Places the selected displayed paths Offline(C), after two confirmations.
     */
    void offlineClicked() {
        List targets = getSelectedPaths();
        if (targets.isEmpty()) {
            return;
        }
        RASMgr.Get().OutputMsg("ID_KAPL02019", "", "", "", "", "", "");
        if (RASMgr.Get().isDialogCancel()) {
            return;
        }
        RASMgr.Get().OutputMsg("ID_KAPL02020", "", "", "", "", "", "");
        if (!RASMgr.Get().isDialogCancel()) {
            execute(targets, false);
        }
    }

    private List getSelectedPaths() {
        List selected = new ArrayList();
        for (Iterator i = getShownPaths().iterator(); i.hasNext();) {
            PhyPathInfo path = (PhyPathInfo) i.next();
            if (path.isSelected()) {
                selected.add(path);
            }
        }
        return selected;
    }

    /**
     * Runs the operation on each path. After a failure the user chooses whether to go on. Then the
     * counts are shown and the paths loaded again.
     */
    private void execute(List targets, boolean online) {
        int done = 0;
        int failed = 0;
        for (Iterator i = targets.iterator(); i.hasNext();) {
            PhyPathInfo path = (PhyPathInfo) i.next();
            String rtn = online ? DLMAccess.Get().ExeOnline(path.getPathID())
                                : DLMAccess.Get().ExeOffline(path.getPathID());
            if (rtn.equals("HSP_NORMAL")) {
                done++;
            } else {
                failed++;
                RASMgr.Get().OutputMsg(online ? "ID_KAPL02022" : "ID_KAPL02023",
                    "s", path.getPathID(), "", "", "", "");
                if (RASMgr.Get().isDialogCancel()) {
                    break;
                }
            }
        }
        RASMgr.Get().OutputMsg("ID_KAPL02021", "s", String.valueOf(done), "s", String.valueOf(failed),
            "s", LabelMgr.getString(online ? "ONLINE" : "OFFLINE"));
        refresh(online ? "EXE_ONLINE" : "EXE_OFFLINE");
    }

    /**
     * Sets the I/O and error counts of all paths to 0 after a confirmation.
     */
    void clearClicked() {
        RASMgr.Get().OutputMsg("ID_KAPL02011", "s", LabelMgr.getString("DATA_CLEAR"), "", "", "", "");
        if (!RASMgr.Get().isDialogCancel()) {
            DLMAccess.Get().ExeClearIO();
            refresh("DATA_CLEAR");
        }
    }

    /**
     * Writes the displayed paths to a CSV file chosen by the user.
     */
    void csvClicked() {
        try {
            FileAccess.get().outPutCSV(getShownPaths());
        } catch (Exception e) {
            RASMgr.Get().OutputExceptionMsg("ID_KAPL02033", "s",
                "MainView:csvClicked() " + LabelMgr.getExceptionString(e), "", "", "", "");
        }
    }
}
