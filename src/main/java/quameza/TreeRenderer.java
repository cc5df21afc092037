package quameza;

import java.awt.Component;
import java.util.HashMap;

import javax.swing.ImageIcon;
import javax.swing.JTree;
import javax.swing.ToolTipManager;
import javax.swing.tree.DefaultTreeCellRenderer;

/**
 * Renderer for the JTree
 * The getTreeCellRendererComponent method sets the text, icon, font and tool tip of each node.
 */
class TreeRenderer extends DefaultTreeCellRenderer {
    private ImageIcon rootIcon; //host icon
    private ImageIcon subSystemIcon; //Sub -system icon
    private ImageIcon pathIcon;  //Path icon
    private int rowCount;        //Number of rows in the JTree 
    private HashMap labels; //HashMap variable
    // html tag of Setting at the time of the selection
    private static final String selectedTag = "<html><body bgcolor='#000080' color='#FFFFFF' style='font-size:small;font-family:sans-serif;padding:2px;'>";
    // html tag of Setting at the time of the non-selection
    private static final String noSelectedTag = "<html><body bgcolor='#FFFFFF' color='#000000' style='font-size:small;font-family:sans-serif;padding:2px;'>";

    /**
     * TreeRenderer Creates a TreeRenderer object 
     * @param row row info
     */
    public TreeRenderer(int row) {
        rowCount = row;
        labels = new HashMap();
        IconMgr iMng = IconMgr.get();
        //Set Host Icon
        rootIcon = iMng.getIcon("treeIcon/HostNoSelected.gif");
        //Set SubSystem Icon
        subSystemIcon = iMng.getIcon("treeIcon/SubSystem.gif");
        //Set LU Icon
        pathIcon = iMng.getIcon("treeIcon/LU.gif");
    }

    /**
     * getTreeCellRendererComponent Returns the component that renders the input node
     */
    public Component getTreeCellRendererComponent(JTree tree, Object value, boolean selected, boolean expanded, boolean leaf, int row, boolean hasFocus) {
        // Every node the tree passes in must be a DLMNode; any other value type throws
        // ClassCastException here.
        DLMNode node = (DLMNode) value;
        ImageIcon icon = node.getIcon();

        //Tag generation of Selected
        String tagLeft;
        // The HTML prefix paints the selection colours inside the label itself. Selected nodes
        // show white text on navy, and unselected nodes show black on white. Swing renders the
        // text as HTML because it begins with <html>.
        if (selected) {
            tagLeft = selectedTag;
        } else {
            tagLeft = noSelectedTag;
        }
        setText(tagLeft + node.
                toString());

        setIcon(icon);
        // The font comes from the same CAPTION_FONT key the tree uses, so node labels and the tree
        // share one font.
        setFont(PathView.getFont("CAPTION_FONT"));

        //tool tips setting
        ToolTipManager tip = ToolTipManager.sharedInstance();
        // The tree must be registered with the shared ToolTipManager, otherwise the per-node tool
        // tip text set below is never shown.
        tip.registerComponent(tree);
        int size = 0;
        if (!getText().equals("")) {
            if (size < (int) this.getPreferredSize().getWidth()) {
                setToolTipText(PathView.TOOLTIP_HTML_TAG + node.
                        toString());
            } else {
                setToolTipText(null);
            }
        }

        return this;
    }
}
