/*
 * Reacts to selections in the path tree by updating TreeView's selected item and refreshing the
 * main view. On the "PathStructure" tab, base selections mark a RAID500 node in
 * UIDetails.treeClickedStatus, refresh the subsystem panel and highlight ports through a new
 * LineView. Other selections collapse the subsystem first. Both then clear the configuration flag
 * and restart configT. On other tabs the previous state is recorded before selecting.
 */
package quameza;

import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;

class DLMTreeListener implements TreeSelectionListener {
    
    private TreeView treeView;
    
    DLMTreeListener(TreeView treeView) {
        this.treeView = treeView;
    }
    
    public void valueChanged(TreeSelectionEvent e) {
    	LineView lineView = new LineView();
		if(MainView.get().getActiveView().getTabName() == "PathStructure") {
			if(TreeView.get().getBase(e)) {  
				treeView.setSelectedItem(e);
				if((TreeView.get().getCurrentNode()).isTypeRAID500()){
					UIDetails.treeClickedStatus[0]= "t";
				}
				if(MainView.get().getSubSystemPanel() != null) {
					MainView.get().updateView(MainView.get().getSubSystemPanel());
				}
				lineView.selectedPort(TreeView.get().getPathList());
    		}else {  
	    		TreeView.get().collapseSubSystem();
				treeView.setSelectedItem(e);
				if(( TreeView.get().getCurrentNode())!=null){
				    if(( TreeView.get().getCurrentNode()).isTypeRAID500()){
				        MainView.get().updateView();
				    }
                }
            }
			MainView.get().configT.stop();
			MainView.get().configuration=false;
			MainView.get().configT.start();
		    }else{
		TreeView.get().setpreState(e);
		treeView.setSelectedItem(e);
		if((TreeView.get().getCurrentNode()).isTypeRAID500()){
			UIDetails.treeClickedStatus[0]= "t";
			}
		}
    }
}
