/*
 * Supplies LineView with the drawing data for each physical path: red for error paths, a dashed
 * stroke when offline, a wider stroke when selected, a tooltip text, and a line from a host port x
 * to a subsystem port x. updateVisibleState caches the path list. getPath hit-tests a point
 * against the cached lines and returns every path sharing the hit path's CHA and HBA port. Port x
 * positions come from PathStructure or, for an expanded RAID500 path, from MainView's subsystem
 * panel. allPorts maps a RAID500 CHA name to a slot index, using a list built once and the shared
 * imagePortState array.
 */
package quameza;

import quameza.data.LabelMgr;
import quameza.data.PhyPathInfo;

import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.geom.Line2D;
import java.util.ArrayList;
import java.util.List;

public class PathStructureModel implements UIDetails{
  private static final float NORMAL_WIDTH = 2f;
  /**
   * Selected lines are 2 × 2.25 = 4.5 pixels wide.
   */
  private static final float SELECT_WIDTH = NORMAL_WIDTH * 2.25f;
  /**
   * Offline lines are drawn 6 pixels on and 4 pixels off.
   */
  private static final float[] DASH = {6f, 4f};
  private static final int CAP=BasicStroke.CAP_BUTT;
  private static final int JOIN=BasicStroke.JOIN_MITER;

  private static final BasicStroke ONLINE_STROKE;
  private static final BasicStroke OFFLINE_STROKE;
  private static final BasicStroke ONLINE_SELECTED_STROKE;
  private static final BasicStroke OFFLINE_SELECTED_STROKE;

  static {
    // A null dash array gives a solid line; 10 is the miter limit.
    ONLINE_STROKE = new BasicStroke(NORMAL_WIDTH, CAP, JOIN, 10f, null, 0f);
    OFFLINE_STROKE = new BasicStroke(NORMAL_WIDTH, CAP, JOIN, 10f, DASH, 0f);
    ONLINE_SELECTED_STROKE = new BasicStroke(SELECT_WIDTH, CAP, JOIN, 10f, null, 0f);
    OFFLINE_SELECTED_STROKE = new BasicStroke(SELECT_WIDTH, CAP, JOIN, 10f, DASH, 0f);
  }

  private static final String TIP_ONLINE
         = PathView.TOOLTIP_HTML_TAG + LabelMgr.getString("ONLINE");
  private static final String TIP_ONLINE_ERROR
         = PathView.TOOLTIP_HTML_TAG + LabelMgr.getString("ONLINE_E");
  private static final String TIP_OFFLINE
         = PathView.TOOLTIP_HTML_TAG + LabelMgr.getString("OFFLINE");
  private static final String TIP_OFFLINE_ERROR
         = PathView.TOOLTIP_HTML_TAG + LabelMgr.getString("OFFLINE_E");
  private static final String TIP_ONLINE_ERROR_IME
         = PathView.TOOLTIP_HTML_TAG + LabelMgr.getString("ONLINE_E_IME");
  private static final String TIP_OFFLINE_ERROR_IME
         = PathView.TOOLTIP_HTML_TAG + LabelMgr.getString("OFFLINE_E_IME");

  private static final String PORT_ID = "ABCDEFGHJKLMNPQR";
  // CHA port names in display order, built once by allPorts()
  private static List chaPortIndexList = new ArrayList();

  /**
   * Stays null until updateVisibleState runs, and getPath returns null in that state.
   */
  private PhyPathInfo [] lineCache;
  /**
   * One Line2D is reused, so each getLine call overwrites the shape returned by the previous call.
   */
  private Line2D lineShape = new Line2D.Double(0,0,0,0);
  private PathStructure pathStructure;
  private SubSystemPanel subSystemPanel;
  private LineView lineView;

  private String isRAID500 = "";
  /**
   * This is a snapshot of whether any imagePortState entry was "t" when the model was built; it is
   * not refreshed afterwards.
   */
  private boolean expanded = false;  
  
  public PathStructureModel(PathStructure parent, LineView view) {
    this.isRAID500 = raid500[0];
    pathStructure = parent;
    lineView = view;
  }

  public PathStructureModel(PathStructure parent, LineView view, SubSystemPanel p) {
    this.isRAID500 = raid500[0];
    pathStructure = parent;
    lineView = view;
    subSystemPanel = p;
    for (int i=0; i<16; i++){
        if (UIDetails.imagePortState[i].equals("t")){
            expanded = true;
            break;
        }
    }
  }

  /**
   * The cache takes the list's current elements, so later changes to the list are not seen until
   * this is called again.
   */
  void updateVisibleState(List list) {
    lineCache = new PhyPathInfo[list.size()];
    for (int i = 0; i < lineCache.length; i++) {
      lineCache[i] = (PhyPathInfo)list.get(i);
    }
  }

  Color getColor(PhyPathInfo path) { return path.isError() ? Color.red
                                                            : Color.black; }
  BasicStroke getStroke(PhyPathInfo path) {
    if (path.isOnLine()) {
      return path.isSelected() ? ONLINE_SELECTED_STROKE
                               : ONLINE_STROKE;
    } else {
      return path.isSelected() ? OFFLINE_SELECTED_STROKE
                               : OFFLINE_STROKE;
    }
  }
  Line2D getLine(PhyPathInfo path) {
    // Each line runs from y = -2 to two pixels below the view's height, so it crosses both edges.
    double y2 = lineView.getHeight()+2;
    double [] hostPort = pathStructure.getHostPorts();
    if (hostPort==null) return null;

    double [] subPort ;
    if (!path.isTypeRAID500()){
        subPort = pathStructure.getSubPorts();
    } else{
        if (!expanded){
            subPort = pathStructure.getSubPorts();
        } else{
            subPort = MainView.get().getSubSystemPanel().getPorts(this.lineView);
        }
    }        
    // The HBA port must be a decimal number; it indexes the host port positions, and one without
    // a position yields no line.
    int hostPath = Integer.parseInt(path.getHBAPort());       
    String subName = path.getCha();
    String diskType = path.getDiskType();
    new ArrayList<String>();
    int subPath;
    // The length of the port array decides which names are valid. Length 4 or 8 allows controllers
    // 0/1 with A–B or A–D. Length 32 or 16 allows controllers 1/2 with 16 or 8 letters. RAID500
    // with 16 or 32 uses allPorts, and any other length allows controllers 1–4 with mixed-case
    // letters.
    if (subPort.length == 4){
        String CTRL_ID = "01";
        String PORT_ID ="AB";               

        if (chkCHAPort(subName, CTRL_ID, PORT_ID))
            subPath = PORT_ID.indexOf(subName.substring(1));
        else
            return null;
    }else
        if (subPort.length == 8){
            String CTRL_ID = "01";
            String PORT_ID ="ABCD";
            if (chkCHAPort(subName, CTRL_ID, PORT_ID))
                subPath = PORT_ID.indexOf(subName.substring(1));
            else
                return null;
        } else
            if (subPort.length == 32 && !diskType.startsWith("RAID500")){
                String CTRL_ID = "12";
                String PORT_ID ="ABCDEFGHJKLMNPQR";
                if (chkCHAPort(subName, CTRL_ID, PORT_ID))
                    subPath = PORT_ID.indexOf(subName.substring(1));
                else
                    return null;
            }else
                if (subPort.length == 16 && !diskType.startsWith("RAID500")){
                    String CTRL_ID = "12";
                    String PORT_ID ="ABCDEFGH";
                    if (chkCHAPort(subName, CTRL_ID, PORT_ID))
                        subPath = PORT_ID.indexOf(subName.substring(1));
                    else
                        return null;
                } else
                    if ((subPort.length == 16 || subPort.length == 32) && diskType.startsWith("RAID500")){
                        subPath = allPorts(subName);
                    } else{
                        String CTRL_ID = "1234";
                        String PORT_ID ="ABCDabcdEFGHefghJKLMjklmNPQRnpqr";
                        if (chkCHAPort(subName, CTRL_ID, PORT_ID))
                            subPath = PORT_ID.indexOf(subName.substring(1));
                        else
                            return null;
                    }

    // ports of the second controller are drawn in the second half
    if ((subPort.length == 4 || subPort.length == 8)){
        if (subName.charAt(0)=='1'){
            subPath += subPort.length / 2;
        }
    }
    else
        if ((subName.charAt(0)=='2' || subName.charAt(0)=='4') && !diskType.startsWith("RAID500")){
            subPath += subPort.length / 2;
        }
    // A host port number past the known positions gives no line.
    if (hostPath < hostPort.length)
        lineShape.setLine(hostPort[hostPath], -2, subPort[subPath], y2);
    else
        return null;
    return lineShape;
  }
  /**
   * The first character must occur in CTRL_ID and the rest of the name must occur in PORT_ID.
   */
  boolean chkCHAPort(String subName, String CTRL_ID, String PORT_ID){
      if ((CTRL_ID.indexOf(subName.substring(0, 1)) != -1) && (PORT_ID.indexOf(subName.substring(1)) != -1)){
          return true;
      } else{
          return false;
      }
  }

  String getToolTip(PhyPathInfo path) {
    if (path.isOnLine()) {
      if (path.isError()) {
        // An asterisk in the afb field selects the IME variant of the error tooltip.
        return path.getAfb().equals("*") ? TIP_ONLINE_ERROR_IME : TIP_ONLINE_ERROR;
      } else {
        return TIP_ONLINE;
      }
    } else {
      if (path.isError()) {
        return path.getAfb().equals("*") ? TIP_OFFLINE_ERROR_IME : TIP_OFFLINE_ERROR;
      } else {
        return TIP_OFFLINE;
      }
    }
  }
  /**
   * The first loop only overwrites path[0], so the last visible path within reach whose HBA port
   * is 15 or less becomes the hit.
   */
  PhyPathInfo [] getPath(int x, int y) {
    if (lineCache==null) return null;
    PhyPathInfo [] path = new PhyPathInfo[1];
    int num=0;

    for(int i=0; i<lineCache.length; i++) {        
        PhyPathInfo p=lineCache[i];        

        if(p.isVisible() && isCrossing(p, x, y) && Integer.parseInt(p.getHBAPort()) <= 15){
            path[num] = p;
        }

    }
    
    if (path[0]==null) return null;

    PhyPathInfo p = path[0];
    // collect every path sharing the hit path's CHA port and HBA port
    int matchCount = 0;    
    for(int z=0; z<lineCache.length; z++) {
        if (!p.isTypeRAID500()){
          if((p.getCha().equals(lineCache[z].getCha())) && (p.getHBAPort().equals(lineCache[z].getHBAPort()))){
            matchCount += 1;
          }            
        } else{
          if((allPorts(p.getCha()) == allPorts(lineCache[z].getCha())) && (p.getHBAPort().equals(lineCache[z].getHBAPort()))){
            matchCount += 1;
          }
        }
    }
    path = new PhyPathInfo[matchCount];

    matchCount = 0;
    for(int a=0; a<lineCache.length; a++) {
        if (!p.isTypeRAID500()){
          if((p.getCha().equals(lineCache[a].getCha())) && (p.getHBAPort().equals(lineCache[a].getHBAPort()))){
                path[matchCount] = lineCache[a];
                matchCount = matchCount + 1;
          }
        } else{
          if((allPorts(p.getCha()) == allPorts(lineCache[a].getCha())) && (p.getHBAPort().equals(lineCache[a].getHBAPort()))){
                path[matchCount] = lineCache[a];
                matchCount = matchCount + 1;
          }
        }
    }    
    return path;
  }
  boolean isCrossing(PhyPathInfo path, int x, int y) {
    Line2D line = getLine(path);
    // ptLineDist measures to the infinite line through the segment, so a hit is any point less
    // than 4 pixels from that line.
    return line != null && line.ptLineDist( x, y) < 4;
  }
  boolean includes(PhyPathInfo path) {
    for(int i=0; i<lineCache.length; i++) {
      if(lineCache[i].equals(path)) return true;
    }
    return false;
  }

  /**
   * Maps a RAID500 CHA name to a slot, taking each run of 16 list entries as one slot. If a port
   * is expanded, a name in a later slot shifts by 15, and a name in the expanded slot maps to slot
   * plus position. For example, entry 37 is slot 2 at position 5: with slot 2 expanded it gives 7,
   * with slot 0 expanded it gives 17, and with slot 5 expanded it gives 2.
   */
  public int allPorts(String subName){
    int subPath = 0;
    boolean expanded = false;
    int portClicked = 0;
    int offset = 0;

    // The list is filled only once and is shared by all models. It holds four groups: CL1 ports
    // 0–3, CL1 ports 4–7, CL2 ports 0–3 and CL2 ports 4–7. Each group pairs all 16 cha entries
    // with four ports, giving 64 names per group.
    if (chaPortIndexList.isEmpty()){
        for (int j=0; j<4; j++){
            if (offset <= 12){
                for (int i=offset; i<offset+4; i++){
                    for (int k=0; k<4; k++){
                        chaPortIndexList.add(new StringBuffer().append(port1_CL1[k]).append(cha[i]).toString());
                    }
                }
                offset = offset + 4;
            }
        }
        offset = 0;
        for (int j=0; j<4; j++){
            if (offset <= 12){
                for (int i=offset; i<offset+4; i++){
                    for (int k=4; k<8; k++){
                        chaPortIndexList.add(new StringBuffer().append(port1_CL1[k]).append(cha[i]).toString());
                    }
                }
                offset = offset + 4;
            }
        }
        offset = 0;
        for (int j=0; j<4; j++){
            if (offset <= 12){
                for (int i=offset; i<offset+4; i++){
                    for (int k=0; k<4; k++){
                        chaPortIndexList.add(new StringBuffer().append(port1_CL2[k]).append(cha[i]).toString());
                    }
                }
                offset = offset + 4;
            }
        }
        offset = 0;
        for (int j=0; j<4; j++){
            if (offset <= 12){
                for (int i=offset; i<offset+4; i++){
                    for (int k=4; k<8; k++){
                        chaPortIndexList.add(new StringBuffer().append(port1_CL2[k]).append(cha[i]).toString());
                    }
                }
                offset = offset + 4;
            }
        }
    }


    // When more than one entry is "t", the last one is taken as the clicked port.
    for (int n=0; n<16 ;n++){
        if (UIDetails.imagePortState[n].equals("t")){
            expanded = true;
            portClicked = n;
        }
    }
    if (expanded){
        if (portClicked < (chaPortIndexList.indexOf(subName) / 16)){
            subPath = chaPortIndexList.indexOf(subName) / 16 + 15;
        } else
            if (portClicked > (chaPortIndexList.indexOf(subName) / 16)){
                subPath = chaPortIndexList.indexOf(subName) / 16;
            } else
                if (portClicked == (chaPortIndexList.indexOf(subName) / 16)){
                    subPath = chaPortIndexList.indexOf(subName) / 16 + chaPortIndexList.indexOf(subName) % 16;
                }
    } else{
        // A name not in the list has index -1, and integer division turns that into slot 0.
        subPath = chaPortIndexList.indexOf(subName) / 16;
    }

    return subPath;
  }

}
