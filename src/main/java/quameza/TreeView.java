package quameza;

import quameza.data.PathObjMgr;
import quameza.data.PhyPathInfo;
import quameza.data.RASMgr;
import quameza.data.SingleSignOn;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.ActionMap;
import javax.swing.InputMap;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTree;
import javax.swing.KeyStroke;
import javax.swing.RepaintManager;
import javax.swing.border.EmptyBorder;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.DefaultTreeSelectionModel;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;
import javax.swing.tree.TreeSelectionModel;

/**
 * Tree Class that performs management of JTree
 * This Class has JTree that constructs Tree
 * Methods to bring up and updates the details are associated with the class
 */
public class TreeView extends JPanel {
    /**
     * Single instance, created on the first get() call.
     */
    private static TreeView singleInstance = null;
    private JTree tree; //The tree
    private DefaultTreeModel treeModel;  //Tree model for JTree
    private DLMTreeListener m_SelListener;  //Listener variable for Tree
    private TreePath defaultPath; //instance of TreePath Class for Default Path
    private DLMNode currentNode; //Instance of DLMNode 
    private DLMNode current; //Instance of DLMNode 
    public DLMNode parent; //Instance of DLMNode 
    private List pathlist = new ArrayList(); //List objects for pathlist
	private boolean state = false; //Whether the selection stayed in the same RAID500 node
	private String preNodeString = ""; //String of the previously selected RAID500 node
	private String currentNodeString = ""; //String of the currently selected RAID500 node
	/**
	 * Only stored and read through setFlag and getFlag; no other method here reads it.
	 */
	private boolean flag = false;

    /**
     * Returns an instance of this class.
     */
    public static TreeView get() {
        if (singleInstance == null) {
            singleInstance = new TreeView();
        }

        return singleInstance;
    }

    /**
     * TreeView creates a TreeView object.
     * Builds the tree, its model and the panel holding it
     */
    private TreeView() {

        PathObjMgr.get();
        RASMgr.Get().OutputMsg("KAPL02200-I", "s", "HDLM TreeView:TreeView Call PathObjMgr:getPhyPathInfo()", "", "", "", "");
        DLMNode rootNode = new DLMRootNode(PathObjMgr.get().
                getPhyPathInfo())
;
        RASMgr.Get().OutputMsg("KAPL02200-I", "s", "HDLM TreeView:TreeView Return PathObjMgr:getPhyPathInfo()", "", "", "", "");

        //Tree Model for JTree
        treeModel = new DefaultTreeModel(rootNode);
        // With this false, the model asks each node's isLeaf() rather than getAllowsChildren(), so
        // a node with no children is drawn as a leaf.
        treeModel.setAsksAllowsChildren(false);

        //JTree
        tree = new JTree(treeModel);
        tree.setFont(PathView.getFont("CAPTION_FONT"));

        tree.setEditable(false);

        // Single selection keeps every selection event down to one path, whose last component is
        // the node read by the handlers.
        DefaultTreeSelectionModel tSelModel = new DefaultTreeSelectionModel();
        tSelModel.
                setSelectionMode(
                TreeSelectionModel.
                SINGLE_TREE_SELECTION);

        tree.setSelectionModel(tSelModel);

        tree.setRowHeight(20);

        // The row count passed here is taken before any node is expanded.
        tree.setCellRenderer(new TreeRenderer(tree.getRowCount()));

        setLayout(new BorderLayout());
        
        GridBagLayout gb = new GridBagLayout();
        GridBagConstraints c = new GridBagConstraints();
        
        c.weightx = 1.0;
        c.weighty = 1.0;
        c.insets = new Insets(4, 5, 4, 4);
        c.anchor = GridBagConstraints.NORTHWEST;
        c.fill = GridBagConstraints.BOTH;
      
        // The tree sits in a GridBag panel so it fills the white viewport from the top-left with a
        // 4/5/4/4 pixel margin.
        JPanel dummy = new JPanel();
        dummy.setLayout(gb);
        gb.setConstraints(tree, c);
        dummy.add(tree);
        dummy.setBackground(Color.white);

        JScrollPane treepane = new JScrollPane(dummy);
		treepane.setBackground(Color.white);
		treepane.getViewport().setBackground(Color.white);
        treepane.setVerticalScrollBarPolicy(JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED);
        treepane.setBorder(new EmptyBorder(new Insets(0, 0, 0, 0)));

        add(treepane, BorderLayout.CENTER);
 
        m_SelListener = new DLMTreeListener(this);
        tree.addTreeSelectionListener(m_SelListener);
        
        // [Ctrl]+[Up], [Ctrl]+[Down], [Space] and [Ctrl]+[Space] are bound
        // to an action that does nothing.
        Action act = new AbstractAction("RET") {
            public void actionPerformed(ActionEvent e) {
            }
        };

        InputMap imap = tree.getInputMap();
        // The InputMap key is the action name "RET". The ActionMap entry below uses the same key,
        // which is what links the keys to the action.
        imap.put(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_UP, java.awt.event.InputEvent.CTRL_MASK), act.getValue(act.NAME));
        imap.put(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_DOWN, java.awt.event.InputEvent.CTRL_MASK), act.getValue(act.NAME));
        imap.put(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_SPACE, 0), act.getValue(act.NAME));
        imap.put(KeyStroke.getKeyStroke(java.awt.event.KeyEvent.VK_SPACE, java.awt.event.InputEvent.CTRL_MASK), act.getValue(act.NAME));
        ActionMap amap = tree.getActionMap();
        amap.put(act.getValue(act.NAME), act);

        // [ctrl]+[pageUp] or [ctrl]+[pageDown]  The function of KeyEvent. 
        // It is selects next or previous tab.
        tree.addKeyListener(new KeyAdapter() {
            public void keyPressed(KeyEvent ke) {
                if ((ke.getModifiers() & java.awt.event.InputEvent.CTRL_MASK) != 0) {//Ctrl
                    if (ke.getKeyCode() == ke.VK_PAGE_UP || ke.getKeyCode() == ke.VK_PAGE_DOWN) { // PageUp or PageDown
                        // Transit to the tab. The tree isn't change. (SelectableTree is false.)
                        TabPanel.get().changeSelectTab(null, false);
                    }
                }
            }

            public void keyReleased(KeyEvent ke) {
            }

            public void keyTyped(KeyEvent ke) {
            }
        });
    }

    /**
     * set Path list
     */
    public void setPathList(List pathList) {
        this.pathlist = pathList;
    }

    /**
      * get Path list
      */ 
     public List getPathList() {
         return pathlist;
     }

	/**
	 * Records the RAID500 group of the new selection in preNodeString for a later getBase call,
	 * using the same group rule: a leaf counts as its parent's text. Selecting the root, or any
	 * node with no RAID500 type on it or its parent, clears preNodeString.
	 */
	public void setpreState(TreeSelectionEvent e) {
		this.state=false;
		
		if (e.getPath().getPathCount()<=1){
			preNodeString="";
		}else{
			current = (DLMNode) e.getPath().getLastPathComponent();
            parent = (DLMNode) e.getPath().getParentPath().getLastPathComponent();
			String parentString = ((DLMNode) e.getPath().getParentPath().getLastPathComponent()).toString();
			String currentString = current.toString();
			if (current.isTypeRAID500() || parent.isTypeRAID500()) {
				if (current.isLeaf() == true) {
					currentNodeString=parentString;
					preNodeString = currentNodeString;
				}else{
					currentNodeString = currentString;
					preNodeString = currentNodeString;
				}
			}else{
				preNodeString="";
			}
		}
	}
	public void setFlag(boolean flag){
		this.flag = flag;
	}
	public boolean getFlag()
	{
		return flag;	
	}
	public void collapseSubSystem() {
        if(UIDetails.clickedStatus[0].equals("t"))
        {
		UIDetails.raid500[0] = "t";
		UIDetails.treeClickedStatus[0] = "f";
		// Resets the first 16 port flags; imagePortState needs at least 16 entries.
		for(int j = 0; j < 16; j++)
		{
			UIDetails.imagePortState[j] = "f";
		}
        	// Enables the container five levels above this panel, so wrapping this panel in
        	// another container changes which ancestor is enabled.
        	getParent().getParent().getParent().getParent().getParent().setEnabled(true);
        	getParent().getParent().getParent().getParent().getParent().repaint();
        	revalidate();
        	// The three components are removed and re-added as host buttons, line view, then
        	// subButtons[16]. With gridx 0 and the default relative gridy, they stack top to
        	// bottom in that order.
        	PathStructure.panel.remove(PathStructure.subButtons[PathStructure.button]);
        	PathStructure.panel.remove(PathStructure.lineView);
        	PathStructure.panel.remove(PathStructure.hostButtons);
        	RepaintManager rc = new RepaintManager();
        	rc.markCompletelyDirty(PathStructure.subButtons[PathStructure.button]);
        	PathStructure.panel.validate();
        	PathStructure.panel.repaint();
        	// Index 16 is used below, so subButtons needs at least 17 entries.
        	PathStructure.button = 16;
        	MainView.get().setSubSystemPanel(PathStructure.subButtons[16]);
        	UIDetails.clickedStatus[0] = "t";
        	MainView.get().updateView();
        	PathStructure.panel.setBackground(Color.white);
        	GridBagLayout gb1 = new GridBagLayout();
        	PathStructure.panel.setLayout(gb1);
        	GridBagConstraints gbc = new GridBagConstraints();
        	gbc.gridx = 0;
        	gbc.weightx = 0;
        	gbc.weighty = 0;
        	gbc.insets = new Insets(10, 0, 0, 0);
        	gbc.anchor = GridBagConstraints.NORTH;
        	PathStructure.panel.add(PathStructure.hostButtons,gbc);
        	gbc.insets = new Insets(0, 0, 0, 0);
        	gbc.weightx = 0;
        	gbc.weighty = 0;
        	gbc.fill = GridBagConstraints.BOTH;
        	gb1.setConstraints(PathStructure.lineView, gbc);
        	PathStructure.panel.add(PathStructure.lineView);
        	gbc.weightx = 0;
        	gbc.weighty = 0;
        	gbc.fill = GridBagConstraints.BOTH;
        	gbc.anchor = GridBagConstraints.SOUTH;

        	gbc.insets = new Insets(0, 5, 15, 5);
        	PathStructure.panel.add(PathStructure.subButtons[16],gbc);
        	PathStructure.p.validate();
        	PathStructure.p.repaint();
        	// The line view marks ports from the path list held by this tree.
        	PathStructure.lineView.selectedPort(this.getPathList());
        	MainView.get().controlBoxChangeEnabled();

        }

	}
    
    /**
     * Gives whether the selection stayed within the same RAID500 node
     * @param e TreeSelectionEvent
     * @return state boolean value
     */
   	public boolean getBase(TreeSelectionEvent e)
    {
   		if (e.getPath().getPathCount()<=1){
			return false;
		}else{
		    current = (DLMNode) e.getPath().getLastPathComponent();
		    parent = (DLMNode) e.getPath().getParentPath().getLastPathComponent();
		    
		    String parentString = ((DLMNode) e.getPath().getParentPath().getLastPathComponent()).toString();
		    String currentString = current.toString();
		    
		    if (current.isTypeRAID500() || parent.isTypeRAID500()) {
		    	if(preNodeString=="")
		    	{
		    		if (current.isLeaf())
		    		{
		    			//Group coming
		    		currentNodeString = ((DLMNode) e.getPath().getParentPath().getLastPathComponent()).toString();
		    		}else{
		    		//another group coming			
		    			currentNodeString=currentString;
		    		}
		    	}else{
		    		if (current.isLeaf() == true) {
		    //Group coming
		    			currentNodeString=parentString;

		    		}else{
		    //Group going
		    			currentNodeString=currentString;
		    		}	
		    	}
				if (preNodeString==currentNodeString){
			                state=true;
		    	}else{
		    		state=false;
		    		preNodeString=currentNodeString;
		    	}
		    }else{
		        state=false;
		    }
		    return state;
		   
	    }
    }

   	/**
   	 * Get pathsinfo of the LUs</br>
   	 *</br> 
  	 * These Pathsinfo are getting set in the current and older path objects</br>
  	 * 
   	 * @param e treeselection event object
   	 */
	public void setSelectedItem(TreeSelectionEvent e) {
		DLMNode oldNode = currentNode;
		//Get the objects that were selected newly 
		currentNode = (DLMNode) e.getPath().getLastPathComponent();

		if (oldNode != null) {
			
			List pathList = PathObjMgr.get().getPhyPathInfo(), 
			     pathList2 = PathObjMgr.get().getAvailablePathInfo(currentNode);
			Iterator i = pathList.iterator(), 
			         i2 = pathList2.iterator();
			boolean b = false;

			while (i.hasNext()) {
				PhyPathInfo path = (PhyPathInfo) i.next();
				b = false;

				if (path.isSelected()) {
					while (i2.hasNext()) {
						PhyPathInfo path2 = (PhyPathInfo) i2.next();
						
						if (path.getPathID().equals(path2.getPathID())) {
							PathObjMgr.get().setSelectedPhyPath(path.getPathID(), path.getPathName(), true);
							b = true;
						}
					}
					// The inner iterator is restarted so the next selected path scans the whole
					// available list again.
					i2 = pathList2.iterator();
				}
				
				if (!b) {
					PathObjMgr.get().setSelectedPhyPath(path.getPathID(), path.getPathName(), false);
				}
			}
		}
		// The root may be swapped for the default path before MainView receives the node, so
		// MainView gets the adjusted currentNode.
		adjustSelectedItem();
		MainView.get().setCurrentNode(currentNode);
	}

	/**
	 * reload the tree</br>
	 * Get the root node object</br>
	 * While constructs the root node it updates the Node information</br>
	 * While updating the model for Tree,we remove the selection listener and add to it at the current time
	 */
	public void reload() {
		//Getting the root of the tree
		DLMNode rootNode = (DLMNode) tree.getModel().getRoot();

		// The listener is detached while the model is rebuilt and the selection reset, so those
		// changes do not run the selection handling. currentNode is re-read from the tree
		// afterwards.
		tree.removeTreeSelectionListener(m_SelListener);
		//Update the Node Information
		rootNode.updateNodeInfo(treeModel);
		int nChild = rootNode.getChildCount();
		
		if (currentNode == null) {
			if (nChild > 0) {
				selectDefaultPath();
			}

		} else if (!rootNode.isNodeDescendant(currentNode)) {
			
			selectDefaultPath();
			List pathList = PathObjMgr.get().getPhyPathInfo();
			Object[] aPathInfo = pathList.toArray();
			
			for (int i = 0; i < aPathInfo.length; i++) {
				PhyPathInfo pathInfo = (PhyPathInfo) aPathInfo[i];
				pathInfo.setSelect(false);
			}
		}
		tree.addTreeSelectionListener(m_SelListener);

		currentNode = (DLMNode) tree.getLastSelectedPathComponent();
		tree.repaint();
	}

	/**
	 * getCurrentPathList Returns the path list of the current node.
	 */
	public List getCurrentPathList() {
		// Requires a selection: with currentNode null this throws NullPointerException.
		return currentNode.getPathList();
	}

	/**
	 * Get the current tree node
	 * @return Current tree node
	 */
	public DLMNode getCurrentNode() {
		return currentNode;
	}

	/**
	 * Update the icons and set to the root node</br>
	 */
	public void notifyTabChange() {
		adjustSelectedItem();
		((DLMNode) tree.getModel().getRoot()).setIcon();
		tree.repaint();
	}

	/**
	 * Return current storage
	 * @return current storage
	 */
	public String getCurrentStorage() {
		if (currentNode == null) {
			return "";
		}
		
		// Level 1 is a sub-system node and gives its own text, and level 2 is an LU and gives its
		// parent's text. The root or no selection gives "".
		int level = currentNode.getLevel();
		
		if (level == 1) {
			return currentNode.toString();
		} else if (level == 2) {
			return currentNode.getParent().toString();
		} else {
			return "";
		}
	}

	/**
	 * Select disk node from single sign on information.</br>
	 */
	public void selectStartPath() {
		SingleSignOn sso = SingleSignOn.get();
		
		if (sso.getLoginFlag()) {
			int base_idx=0;
			//The information on the selecting disk node is obtained to SingleSignOn.
			String strSelectArrayType = sso.getArrayType(); //array type
			// Only runs after a single sign-on login. A non-numeric serial, disk number or LU text
			// throws NumberFormatException. A sub-system with an empty path list fails at get(0).
			int iSelectSelNum = Integer.parseInt(sso.getSerialNumber());//serial number 
			String strSelectDevNum = sso.getDevNum(); //Device number
			DLMNode rootNode = (DLMNode) tree.getModel().getRoot();//The head node is obtained.
			Enumeration rootEnu = rootNode.children(); //Only Sub-system node of the head node are obtained.
			//Only Sub-system node is repeated.

			while (rootEnu.hasMoreElements()) {
				DLMNode subNode = (DLMNode) rootEnu.nextElement();
				List pathsInSubNode = subNode.getPathList(); //pathlist in the sub node
				PhyPathInfo path = (PhyPathInfo) pathsInSubNode.get(0); //Since every pathlist has same disk type and number, top path information is confirmed.
				String strDiskType = path.getDiskType(); //array type in PhyPathInfo
				int iSelNum = Integer.parseInt(path.getDiskNo().trim()); //serial number in PhyPathInfo
				base_idx=0;
				if (strSelectArrayType.equals("HDS9200")|| strSelectArrayType.equals("HDS9200L")) {
					if (strDiskType.equals("DF500")&&iSelNum==iSelectSelNum)
						base_idx=10;
				} else if (strSelectArrayType.equals("HDS9910")|| strSelectArrayType.equals("HDS9960")) {
					if (strDiskType.equals("RAID400MC")&&iSelNum==iSelectSelNum)
						base_idx=16;
					else if (strDiskType.equals("RAID400SC")&&iSelNum==iSelectSelNum)
						base_idx=16;
				} else if (strSelectArrayType.equals("HDS9970V")|| strSelectArrayType.equals("HDS9980V")) {
					if (strDiskType.equals("RAID450MC")&&iSelNum==iSelectSelNum)
						base_idx=16;
					else if (strDiskType.equals("RAID450SC")&&iSelNum==iSelectSelNum)
						base_idx=16;
				} else if (strSelectArrayType.equals("HDS9570V")|| strSelectArrayType.equals("HDS9530V")) {
					if (strDiskType.equals("DF600")&&iSelNum==iSelectSelNum)
						base_idx=10;
				} else if (strSelectArrayType.equals("HDS9580V")) {
					if (strDiskType.equals("DF600H")&&iSelNum==iSelectSelNum)
						base_idx=10;
				} else if(strSelectArrayType.startsWith("WMS") || strSelectArrayType.startsWith("AMS")){
					if ((strDiskType.equals("DF700") || strDiskType.equals("DF700H"))&&iSelNum==iSelectSelNum)
						base_idx=10;
				} else if(strSelectArrayType.startsWith("USP")){
					if (strDiskType.equals("RAID500MC")&&iSelNum==iSelectSelNum)
						base_idx=16;
					else if (strDiskType.equals("RAID500RM")&&iSelNum==iSelectSelNum)
						base_idx=16;
				} else if(strSelectArrayType.startsWith("NSC")){
					if (strDiskType.equals("RAID500NS")&&iSelNum==iSelectSelNum)
						base_idx=16;
				}
				if(base_idx!=0){
					Enumeration subNodeEnu = subNode.children();

					while (subNodeEnu.hasMoreElements()) {	
						// base_idx is the radix used to read the LU node text. It is 16 for RAID
						// types and 10 for DF types, so on a RAID sub-system node "1A" matches an
						// SSO device number of 26.
						DLMNode luNode = (DLMNode) subNodeEnu.nextElement();
						int iDevNum = Integer.parseInt(luNode.toString(),base_idx);
						int iSelectDevNum=  Integer.parseInt(strSelectDevNum);
						if (iSelectDevNum == iDevNum) {
							Object[] pathArray = { rootNode, subNode, luNode }; //Path array (rootNode, subNode, luNode)
							TreePath treePath = new TreePath(pathArray);
							tree.setSelectionPath(treePath);

							// Returning here skips the fallback. With no match, or no login, the
							// first sub-system is selected instead.
							return;
						}
					}
				} }
		}

		selectDefaultPath();
	}

	/**
	 * Method used for the node selection
	 */
	public void selectDefaultPath() {
		TreeNode rootNode = (TreeNode) tree.getModel().getRoot();
		int nChild = rootNode.getChildCount();
		
		if (nChild > 0) {
			TreePath defaultPath = new TreePath(rootNode).pathByAddingChild(rootNode.getChildAt(0));
			tree.setSelectionPath(defaultPath);
		} else {
			tree.setSelectionPath(null);
		}
	}

	/**
	 * Expand the tree Object Path</br>
	 * Step 1:Get the root of the Tree model</br>
	 * Step 2:Create the currentPath and add the root of the tree</br>
	 * Step 3:If there are any nodes present then iterate through it</br>
	 * Step 4:In the loop add the available tree node to currentPath</br>
	 * Step 5:Once the path is ready for expansion,it is expanded. 
	 */
	private void expandPath() {
		try {
			TreeNode root = (TreeNode) tree.getModel().getRoot();
			TreePath rootPath = new TreePath(root);
			Enumeration children = root.children();

			while (children.hasMoreElements()) {
				TreePath currentPath = rootPath.pathByAddingChild(children.nextElement());
				tree.expandPath(currentPath);
			}
		} catch (NullPointerException e) {
		}
	}

	/**
	 * Method for adjusting the selected Tree nodes</br>
	 * If the root is selected and the current view does not allow root selection,
	 * the default tree path is selected</br>
	 */
	private void adjustSelectedItem() {
		// Nothing is selected in the tree yet.
		if(null == currentNode){ return; }
		
		// Only the root has no parent. If the active view forbids root selection, the first
		// sub-system is selected and currentNode re-read; it is null when the tree has no
		// sub-systems.
		if ((currentNode.getParent() == null) && !(MainView.get().getActiveView().isRootSelectable())) {
			selectDefaultPath();
			currentNode = (DLMNode) tree.getLastSelectedPathComponent();
		}
	}
}
