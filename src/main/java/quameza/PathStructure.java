/*
 * Builds and updates the path-structure tab, a Swing panel with a control box above a scrolled
 * area. That area stacks a host-port row (HostButtons), a LineView that draws the paths, and a
 * subsystem-port panel. The MainView constructor builds this layout and gives LineView a
 * PathStructureModel. PathStructureModel calls back into getHostPorts and getSubPorts to place
 * each line's ends. updateView sets the preferred sizes of LineView and the subsystem panel by
 * subsystem kind, passes the node's path list to all three components, and then repaints and
 * revalidates. State is shared through static fields here and through UIDetails arrays such as
 * imagePortState, where "t" marks an expanded port.
 */
package quameza;

import quameza.data.DLMAccess;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Graphics;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.border.EmptyBorder;

public class PathStructure extends javax.swing.JPanel implements TabSelected {
    /**
     * These component fields are static, so each construction through the MainView constructor
     * replaces the views seen by every instance and by other classes.
     */
    public static LineView lineView;
    public static HostButtons hostButtons;
    public static SubSystemPanel[] subButtons;
    private Dimension dimen;
    private Dimension dimen2;
    private JComponent controlBox;
    private Dimension dimen3;
    /**
     * Index into subButtons of the panel in use; it is set to 16, the only panel added to the
     * layout.
     */
    public static int button;
    public static JPanel panel;
    public static JPanel p;
    public JLabel lblMainLine;
    /**
     * Message prefix kept so that setText can append to it rather than replace it.
     */
    String inforMsg = "";

    // repaint the whole view while scrolling
    private AdjustmentListener adjustmentListener = new AdjustmentListener() {
        public void adjustmentValueChanged(AdjustmentEvent e) {
            repaint();
        }
    };

    /**
     * Builds a panel that shows only a message label. If fetching the message throws, the
     * constructor returns before anything is added, so the panel stays empty.
     */
    public PathStructure() {
        super(new BorderLayout());       
        JPanel pnl = new JPanel();       
        lblMainLine = new JLabel();       
        try{                         
            inforMsg = DLMAccess.Get().GetLogMsg("ID_KAPL02087", "", "", "");                                                     
            lblMainLine.setText(inforMsg);
        }catch(Exception e){
            return;
        }              
        lblMainLine.setFont(PathView.getFont("CAPTION_FONT"));
        pnl.add(lblMainLine);     
        pnl.setBackground(Color.white);
        pnl.setLayout(new FlowLayout(FlowLayout.LEFT)); 
        JScrollPane scroll = new JScrollPane(pnl);
        scroll.setVerticalScrollBarPolicy(
                       JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);   
        scroll.setBorder(new javax.swing.border.EmptyBorder(new Insets(0,0,0,0)));
        add(scroll, BorderLayout.CENTER);
    }
    /**
     * The result is the fetched prefix followed by the text, so the prefix stays the same however
     * often this is called.
     */
    public void setText(String text){
        lblMainLine.setText(inforMsg + text);
    }
    /**
     * Builds the full view. The control box comes from MainView, and LineView gets a
     * PathStructureModel that reads port positions back from this panel.
     */
    public PathStructure(MainView mv) {
        super(new BorderLayout());
        setBackground(Color.white);        
        button = 16;
        controlBox = mv.getControlBox(this);

        lineView = new quameza.LineView();
        PathStructureModel model = new PathStructureModel(this, lineView);
        lineView.setModel(model);
        
        // The timer fires LineView's taskPerformer every 3000 ms and is handed to MainView through
        // configT; nothing here starts it.
        mv.configT = new javax.swing.Timer(3000, lineView.taskPerformer);

        subButtons = new SubSystemPanel[17];
        hostButtons = new HostButtons(lineView);

        // Each of the 16 indexed subsystem panels is built in turn. Because the inner loop sets
        // imagePortState[i] to "f" whenever j differs from i, each entry is "f" before its panel
        // is created.
        for (int i = 0; i < 16; i++) {
            UIDetails.treeClickedStatus[0] = "f";
            UIDetails.imagePortState[i] = "t";

            for (int j = 0; j < 16; j++) {
                if (j != i) {
                    UIDetails.imagePortState[i] = "f";
                }
            }
            subButtons[i] = new SubSystemPanel(lineView, i);
            UIDetails.clickedStatus[0] = "t";
        }
        // Puts the shared state back to collapsed. With every imagePortState entry "f", updateView
        // and PathStructureModel treat no port as expanded.
        UIDetails.clickedStatus[0] = "f";
        for (int j = 0; j < 16; j++) {
            UIDetails.imagePortState[j] = "f";
        }
        // Panel 16 is built without a port index and is the one placed in the layout below.
        subButtons[16] = new SubSystemPanel(lineView);
        button = 16;

        panel = new javax.swing.JPanel(new java.awt.BorderLayout());
        panel.setBackground(Color.white);

        // The GridBagLayout replaces the BorderLayout given to the constructor.
        GridBagLayout gbl = new GridBagLayout();
        panel.setLayout(gbl);
        GridBagConstraints gbc = new GridBagConstraints();
        // A single column at gridx 0 stacks components in the order they are added: host buttons,
        // line view, then subsystem panel.
        gbc.gridx = 0;
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;

        gbc.insets = new Insets(10, 0, 0, 0);
        gbc.anchor = gbc.NORTH;
        panel.add(hostButtons, gbc);

        gbc.insets = new Insets(0, 0, 0, 0);
        gbc.weightx = 0.0;
        gbc.weighty = 0.0;
        // LineView fills its cell in both directions, so the lines span the gap between the host
        // row and the subsystem row.
        gbc.fill = gbc.BOTH;
        gbl.setConstraints(lineView, gbc);

        panel.add(lineView);

        gbc.weightx = 0.0;
        gbc.weighty = 0.0;

        gbc.fill = gbc.BOTH;

        gbc.anchor = gbc.SOUTH;
        gbc.insets = new Insets(0, 5, 15, 5);
        // Constraints are registered for all 17 panels, so any of them would get the same south
        // anchor and 5/15 pixel insets if added, but only panel 16 is added now.
        for (int i = 0; i < 17; i++) {

            gbl.setConstraints(subButtons[i], gbc);
        }
        panel.add(subButtons[16]);


        p = new javax.swing.JPanel(new java.awt.BorderLayout());
        p.setBackground(Color.white);

        add(controlBox, BorderLayout.NORTH);
        p.add(panel, BorderLayout.CENTER);
        JScrollPane pane = new JScrollPane(p);
        pane.setVerticalScrollBarPolicy(
           JScrollPane.VERTICAL_SCROLLBAR_ALWAYS);
        // This second call overrides the first, so the vertical scroll bar appears only when
        // needed.
        pane.setVerticalScrollBarPolicy(
           JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);

        add(pane, BorderLayout.CENTER);
        
        // The sizes measured before any resizing are kept. The height of dimen plus 30 sizes the
        // subsystem panel throughout updateView, and dimen3 gives the DF line width.
        dimen = subButtons[button].getPreferredSize();
        dimen2 = this.getPreferredSize();
        dimen3 = lineView.getPreferredSize();
        // For example, a measured height of 150 gives a panel height of 180, with the width taken
        // from CollapsedPanelWidth[3].
        subButtons[button].setPreferredSize(new Dimension((int) UIDetails.CollapsedPanelWidth[3], (int) dimen.getHeight() + 30));
        // LineView is made 200 pixels wider than its own preferred width and fixed at 180 high.
        lineView.setPreferredSize(new Dimension((int) lineView.getPreferredSize().getWidth() + 200, 180));

        // remove all border
        controlBox.setBorder(new EmptyBorder(new Insets(0,0,0,0)));
        p.setBorder(new EmptyBorder(new Insets(0,0,0,0)));
        this.setBorder(new EmptyBorder(new Insets(0,0,0,0)));
        pane.setBorder(new EmptyBorder(new Insets(0,0,0,0)));
        pane.getVerticalScrollBar().addAdjustmentListener(adjustmentListener);
        pane.getHorizontalScrollBar().addAdjustmentListener(adjustmentListener);
        panel.setBorder(new EmptyBorder(new Insets(0,0,0,0)));
    }

    /**
     * After normal painting, and when MainView shows the enabled view, LineView is painted once
     * more through a new Graphics from getGraphics. That Graphics is disposed because getGraphics
     * creates it for this call.
     */
    public void paint(Graphics g) {
        super.paint(g);
        if (MainView.get().isShowEnabledView()) {
            Graphics lineGraphics = lineView.getGraphics();
            lineView.paint(lineGraphics);
            lineGraphics.dispose();
        }
    }

    /**
     * LineView counts as set up once it has been laid out taller than 10 pixels; before layout its
     * height is 0.
     */
    boolean isSetupFinished() {
        return (lineView.getHeight() > 10);
    }

    /**
     * These are the host port x positions for the current subsystem panel's name, which
     * PathStructureModel uses as the tops of the lines.
     */
    public double[] getHostPorts() {
        return hostButtons.getPorts(lineView, subButtons[button].getPanelName());
    }

    /**
     * These are the subsystem port x positions, which PathStructureModel uses as the bottoms of
     * the lines.
     */
    public double[] getSubPorts() {
        return subButtons[button].getPorts(lineView);
    }

    /**
     * The tab reports no output operation and no selectable root, and it has fixed tab names.
     */
    public boolean hasOutputOperation() {
        return false;
    }

    public boolean isRootSelectable(){
        return false;
    }
    public String getTabName() {
        return "PathStructure";
    }
    public String getTabName2(){
        return "PathStructureNotSupport";
    }
    
    /**
     * The size rule depends on the node. A null node gives an empty path list and the
     * CollapsedPanelWidth[3] sizes. Otherwise the first true test among DF, RAID450, RAID500 and
     * RAID600 decides, and any other node gets the [2] sizes. Revalidate follows repaint so that
     * the new preferred sizes are laid out.
     */
    public void updateView(DLMNode dnode) {        
        List pathList;
        if (dnode == null) {
            pathList = new ArrayList();
            lineView.setPreferredSize(new Dimension((int) UIDetails.CollapsedPanelWidth[3], 180));                       
            subButtons[button].setPreferredSize(new Dimension((int) UIDetails.CollapsedPanelWidth[3], (int) dimen.getHeight() + 30));
                       
        } else {
            if (subButtons[button].isDF(dnode))
            {
                // For DF the subsystem panel is 129 pixels wider than the host row and 200 high.
                // For example, a host row 601 wide gives 600 + 130 = 730.
                subButtons[button].setPreferredSize(new Dimension((int) (hostButtons.getPreferredSize().getWidth() - 1) + 130, 200));
                lineView.setPreferredSize(new Dimension((int) dimen3.getWidth() + 1, 200));                
            } else            
                if (subButtons[button].isRAID450(dnode)){//450
                    lineView.setPreferredSize(new Dimension((int) UIDetails.CollapsedPanelWidth[3], 180));
                    subButtons[button].setPreferredSize(new Dimension((int) UIDetails.CollapsedPanelWidth[3], (int) dimen.getHeight() + 30));
                } else
                    if (subButtons[button].isRAID500(dnode)){//500
                        // If any of the 16 port states is "t", LineView is widened by MainView's
                        // current width. For example, 300 + 800 - 120.5 = 979.5, which is cast to
                        // 979.
                        boolean isPortClicked = false;
                        for (int i = 0; i < 16; i++){
                            if (UIDetails.imagePortState[i].equals("t")){
                                isPortClicked = true;
                                break;
                            }
                        }
                        if (isPortClicked)
                            lineView.setPreferredSize(new Dimension((int)(dimen.getWidth() + MainView.get().getCurrentWidth() - 120.5),180));
                        else
                            lineView.setPreferredSize(new Dimension((int) UIDetails.CollapsedPanelWidth[4], 180));
                        subButtons[button].setPreferredSize(new Dimension((int) UIDetails.CollapsedPanelWidth[4], (int) dimen.getHeight() + 30));
                    } else
                        if (subButtons[button].isRAID600(dnode)){//600
                            // sizes are left unchanged
                        } else{
                            lineView.setPreferredSize(new Dimension((int) UIDetails.CollapsedPanelWidth[2], 180));
                            subButtons[button].setPreferredSize(new Dimension((int) UIDetails.CollapsedPanelWidth[2], (int) dimen.getHeight() + 30));
                        }
            // The path list is taken only for a non-null node; the null case keeps the empty list,
            // so the components clear their paths.
            pathList = dnode.getPathList();
        }
        hostButtons.updatePathInfo(pathList);
        lineView.updatePathInfo(pathList);
        subButtons[button].updatePathInfo(dnode, pathList);
        repaint();
        revalidate();

        // Runs after the view update so that the control box's enabled state matches the new path
        // list.
        MainView.get().controlBoxChangeEnabled();
    }

    /**
     * This follows the same sizing rules for a given panel, with two differences. For RAID500 the
     * subsystem panel is fixed at 225 high, and LineView width comes from the panel's expandPanel.
     * A new model bound to this panel is installed before updatePathInfo, so the lines are
     * computed against it.
     */
    public void updateView(DLMNode dnode, SubSystemPanel spanel) {        
        List pathList;
        if (dnode == null) {
            pathList = new ArrayList();
            lineView.setPreferredSize(new Dimension((int) UIDetails.CollapsedPanelWidth[3], 180));
                       
            spanel.setPreferredSize(new Dimension((int) UIDetails.CollapsedPanelWidth[3], (int) dimen.getHeight() + 30));
                       
        } else {
            if (spanel.isDF(dnode))
            {
                spanel.setPreferredSize(new Dimension((int) (hostButtons.getPreferredSize().getWidth() - 1) + 130, 200));
                lineView.setPreferredSize(new Dimension((int) dimen3.getWidth() + 1, 200));
               
            } else            
                if (spanel.isRAID450(dnode)){//450
                    lineView.setPreferredSize(new Dimension((int) UIDetails.CollapsedPanelWidth[3], 180));
                    spanel.setPreferredSize(new Dimension((int) UIDetails.CollapsedPanelWidth[3], (int) dimen.getHeight() + 30));
                   
                } else
                    if (spanel.isRAID500(dnode)){//500
                        // At each index before the first "t" the collapsed width is set. A "t"
                        // switches to expandPanel plus 10 and stops the loop, so with no "t" the
                        // width stays CollapsedPanelWidth[4].
                        for (int i = 0; i < 16; i++){
                            if (UIDetails.imagePortState[i].equals("t")){                                
                                lineView.setPreferredSize(new Dimension((int) (spanel.expandPanel + 10), 180));
                                break;
                            }
                            lineView.setPreferredSize(new Dimension((int) UIDetails.CollapsedPanelWidth[4], 180));
                        }
                        spanel.setPreferredSize(new Dimension((int) UIDetails.CollapsedPanelWidth[4],225));
                        
                    } else
                        if (spanel.isRAID600(dnode)){//600
                            // sizes are left unchanged
                        } else{
                            lineView.setPreferredSize(new Dimension((int) UIDetails.CollapsedPanelWidth[2], 180));
                            spanel.setPreferredSize(new Dimension((int) UIDetails.CollapsedPanelWidth[2], (int) dimen.getHeight() + 30));
                        }
            pathList = dnode.getPathList();
        }
        // The model records whether any port is expanded when it is constructed, so it is rebuilt
        // here on each update.
        PathStructureModel model = new quameza.PathStructureModel(this, lineView, spanel);
        hostButtons.updatePathInfo(pathList);
        lineView.setModel(model);
        lineView.updatePathInfo(pathList);
        spanel.updatePathInfo(dnode, pathList);
        repaint();
        revalidate();

        MainView.get().controlBoxChangeEnabled();
    }


    public ControlBox getControlBox(){
        return (quameza.ControlBox)this.controlBox;
    }
}
