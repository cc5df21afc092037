/*
 * Supplies a read-only Swing table of physical path records, one PhyPathInfo per row, in an order
 * set by a sort column and direction. The path list comes from PathObjMgr in the constructor or
 * through updateDLMTableModel, and each change calls doSort. doSort groups paths by the string
 * that the column's SORTER entry extracts, orders those strings with a column-specific rule and
 * flattens the groups into sortedPath. Row access, getValueAt and getSortPath all read sortedPath,
 * so doSort must run after any change to path or to the sort settings.
 */
package quameza;

import quameza.data.LabelMgr;
import quameza.data.PathObjMgr;
import quameza.data.PhyPathInfo;
import quameza.data.RASMgr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import javax.swing.event.TableModelListener;
import javax.swing.table.TableModel;

public class DLMTableModel
    implements TableModel
{
    /**
     * Source of the initial path list; assigned once in the constructor.
     */
    private PathObjMgr pom;
    /**
     * Unsorted path records that doSort groups and orders; the list is replaced as a whole, never
     * edited.
     */
    private List path = new ArrayList();
    /**
     * Row count reported to the table; taken from the constructor's list, or on update from the
     * visible paths of the current tree node.
     */
    private int rowMax;
    private List listeners = new ArrayList();
    /**
     * Index into HEADER and SORTER of the sort column; 0 (status) until another column is chosen.
     */
    private int sortKeyColumn = 0;
    /**
     * True means descending, so with the defaults the first doSort orders by status in descending
     * key order.
     */
    private boolean sortReverse = true;
    /**
     * Rows in display order; every doSort clears and refills this same list object.
     */
    private List sortedPath = new ArrayList();

    /**
     * Column titles in display order; their count fixes the valid range of sortKeyColumn and must
     * match SORTER entry for entry.
     */
    private final String[] HEADER = {
        LabelMgr.getString("STATUS2"),
        LabelMgr.getString("PATH_ID"),
        LabelMgr.getString("PATH_NAME"),
        LabelMgr.getString("SUBSYSTEM"),
        LabelMgr.getString("EMULATION"),
        LabelMgr.getString("LUN"),
        LabelMgr.getString("SLPR"),
        LabelMgr.getString("CHA"),
        LabelMgr.getString("CLPR"),
        LabelMgr.getString("TYPE2"),
        LabelMgr.getString("IO_COUNT"),
        LabelMgr.getString("IO_ECOUNT"),
        LabelMgr.getString("AFB")
    };

    /**
     * One key extractor per column, at the same index as HEADER; doSort passes the selected one to
     * PathObjMgr.buildHash so paths with equal strings fall into one group.
     */
    private final PathStrCheck SORTER[] = new PathStrCheck[]{
        new PathStrCheck() {
            public String getString(PhyPathInfo path) {
                return path.getStatus();
            }
        },
        new PathStrCheck() {
            public String getString(PhyPathInfo path) {
                // Left-pads the ID to six characters so key text has one width: ID 42 gives
                // "00000042", whose last six characters are "000042".
                StringBuffer value = new StringBuffer("000000").append(
                    path.getPathID());
                return value.substring(value.length() - 6);
            }
        },
        new PathStrCheck() {
            public String getString(PhyPathInfo path) {
                return path.getPathName();
            }
        },
        new PathStrCheck() {
            public String getString(PhyPathInfo path) {
                return path.getSubSystem();
            }
        },
        new PathStrCheck() {
            public String getString(PhyPathInfo path) {
                return path.getEmulatePID();
            }
        },
        new PathStrCheck() {
            public String getString(PhyPathInfo path) {
                return path.getLun();
            }
        },
        new PathStrCheck() {
            public String getString(PhyPathInfo path) {
                return String.valueOf(path.getSlprNum());
            }
        },
        new PathStrCheck() {
            public String getString(PhyPathInfo path) {
                return path.getCha();
            }
        },
        new PathStrCheck() {
            public String getString(PhyPathInfo path) {
                return String.valueOf(path.getClprNum());
            }
        },
        new PathStrCheck() {
            public String getString(PhyPathInfo path) {
                return path.getType();
            }
        },
        new PathStrCheck() {
            public String getString(PhyPathInfo path) {
                return String.valueOf(path.getIoCounts());
            }
        },
        new PathStrCheck() {
            public String getString(PhyPathInfo path) {
                return String.valueOf(path.getIoErr());
            }
        },
        new PathStrCheck() {
            public String getString(PhyPathInfo path) {
                return String.valueOf(path.getAfb());
            }
        }
    };

    /**
     * Loads the path list from the given manager and sorts it with the default settings; a null
     * result is replaced by an empty list so size and grouping have a list to work on. The RASMgr
     * calls trace each step.
     */
    public DLMTableModel(PathObjMgr pm)
    {
        RASMgr.Get().OutputMsg("KAPL02200-I", "s",
            "HDLM DLMTableModel:DLMTableModel(" + pm + ")", "", "", "", "");

        this.pom = pm;

        // PathObjMgrに物理パス情報の取得を依頼する。
        RASMgr.Get().OutputMsg("KAPL02200-I", "s",
            "HDLM DLMTableModel:DLMTableModel Call PathObjMgr:getPhyPathInfo()", "", "", "", "");

        path = pom.getPhyPathInfo();

        if (path == null) {
            RASMgr.Get().OutputMsg("KAPL02200-I", "s",
                "HDLM DLMTableModel:DLMTableModel path = null", "", "", "", "");
            path = new ArrayList();
        } else {
            RASMgr.Get().OutputMsg("KAPL02200-I", "s",
                "HDLM DLMTableModel:DLMTableModel path = " + path.size(), "", "", "", "");
        }

        RASMgr.Get().OutputMsg("KAPL02200-I", "s",
            "HDLM DLMTableModel:DLMTableModel Return PathObjMgr:getPhyPathInfo()", "", "", "", "");
        
        rowMax = path.size();
        doSort();
    }

    /**
     * Replaces the path list and re-sorts; unlike in the constructor, a null list is logged but
     * not replaced. The row count comes from PathObjMgr's visible paths for the node currently
     * selected in TreeView, not from newPathList's size.
     */
    public void updateDLMTableModel(List newPathList){
        this.path = newPathList;

        if (path == null) {
            RASMgr.Get().OutputMsg("KAPL02200-I", "s",
                "HDLM DLMTableModel:updateDLMTableModel path = null", "", "", "", "");
        } else {
            RASMgr.Get().OutputMsg("KAPL02200-I", "s",
                "HDLM DLMTableModel:updateDLMTableModel path = " + path.size(), "", "", "", "");
        }
        List list = PathObjMgr.get().getVisiblePath(
            PathObjMgr.get().getAvailablePathInfo(TreeView.get().getCurrentNode()));
        this.rowMax = list.size();
        doSort();
    }

    /**
     * Runs one pass by path ID ascending and then restores the saved settings. After that,
     * choosing the current column again flips the direction, and another column starts ascending.
     * Example: sorted on column 3 ascending, choosing 3 gives descending, and choosing 5 gives
     * column 5 ascending.
     */
    public void setSortKeyColumn(int columnIndex){
        // まずパスID昇順で並べ、その後指定列でソートする
        int key = sortKeyColumn;
        boolean b = sortReverse;
        sortKeyColumn = 1;
        sortReverse = false;
        doSort();
        sortKeyColumn = key;
        sortReverse = b;

        if (sortKeyColumn == columnIndex) {
            sortReverse = ! sortReverse;
        } else {
            sortKeyColumn = columnIndex;
            sortReverse = false;
        }

        doSort();
    }

    /**
     * Rebuilds sortedPath from path using the current column and direction. Keys are ordered as
     * whole groups, so paths sharing a key stay together in the order the group list from
     * buildHash holds them.
     */
    public void doSort()
    {
        // An out-of-range column leaves sortedPath as it was.
        if (sortKeyColumn > getColumnCount() - 1 || sortKeyColumn < 0) {
            return;
        }

        // Each key maps to a List of the paths that produced it; the lookup below casts the values
        // to List.
        Hashtable hash = PathObjMgr.get().buildHash(path, SORTER[sortKeyColumn]);
        Object[] keys = hash.keySet().toArray();
         
        // Scratch arrays sized to the key count; the AFB and SLPR/CLPR branches fill tmpStrArr and
        // use it as the new key order.
        String[] tmpStrArr = new String[keys.length];
        int[] keysInt = new int[keys.length];

        // Path ID and the two I/O count columns compare as numbers, so "9" comes before "10". A
        // key that is not a 32-bit decimal integer makes parseInt throw NumberFormatException out
        // of doSort.
        if((sortKeyColumn == 1) || (sortKeyColumn == 10) || (sortKeyColumn == 11)){
            for (int i = 0; i < keys.length; i++) {
                String keyText = keys[i].toString();
                keysInt[i] = Integer.parseInt(keyText);
            }
            Arrays.sort(keysInt);
            // Numbers become text again so each entry equals a hash key; path IDs get the same
            // six-character padding SORTER applied, e.g. 42 becomes "000042".
            for (int idx = 0; idx < keys.length; idx++) {
                String keyText = Integer.toString(keysInt[idx]);
                if(sortKeyColumn == 1){
                    //PathID表示桁数6桁固定とする。
                    StringBuffer value = new StringBuffer("000000").append(keyText);
                    keys[idx] = value.substring(value.length() - 6);
                }else{
                    keys[idx] = keyText;
                }
            }
        }else if(sortKeyColumn == 12){// AFB列: "-"、数値昇順、"*"、その他の順
            // Keys that parse as int go to intList, the rest to charList. Trace with keys "*",
            // "3", "-", "1", "x": the ints sort to 1, 3. "-" takes slot 0, followed by "1" and
            // "3", then "*" at slot 3, and the remaining text "x" at slot 4.
            ArrayList intList = new ArrayList();
            ArrayList charList = new ArrayList();

            for (int i = 0; i < keys.length; i++) {
                tmpStrArr[i] = keys[i].toString();
                if(isInteger(tmpStrArr[i])){ //４バイト整数の場合
                    intList.add(tmpStrArr[i]);
                }else{
                    charList.add(tmpStrArr[i]);
                }
            }

            int[] tempIntArr = new int[intList.size()];
            for (int i=0;i < intList.size();i++){
                tempIntArr[i]=Integer.parseInt((String)intList.get(i));
            }

            int otrLoop,inrLoop,sortInt1,sortInt2,tempInt;

            // Bubble sort: each outer pass carries the largest remaining value to the end of the
            // unsorted part, giving ascending order.
            for (otrLoop=intList.size()-1;otrLoop>=0;otrLoop--){
                for (inrLoop=0;inrLoop<otrLoop;inrLoop++){
                    sortInt1=tempIntArr[inrLoop];
                    sortInt2=tempIntArr[inrLoop+1];
                    if (sortInt2<sortInt1){
                        tempInt=sortInt2;
                        tempIntArr[inrLoop+1]=sortInt1;
                        tempIntArr[inrLoop]=tempInt;
                    }
                }
            }

            // With "-" present the numbers start at slot 1 and "*" follows them; otherwise the
            // numbers start at slot 0.
            if (charList.contains("-")){
                tmpStrArr[0]="-";
                for (int refSize=0;refSize<intList.size();refSize++){
                    tmpStrArr[refSize+1]=String.valueOf(tempIntArr[refSize]);
                }
                if (charList.contains("*")){    
                    tmpStrArr[intList.size()+1]="*";
                }
            }else{
                for (int refSize=0;refSize<intList.size();refSize++){
                    tmpStrArr[refSize]=String.valueOf(tempIntArr[refSize]);
                }
                if (charList.contains("*")){
                    tmpStrArr[intList.size()]="*";
                }
            }

            // tempLength becomes the first free slot after "-", the numbers and "*", counting only
            // the markers that occur.
            int tempLength=0;
            ArrayList tempChk = new ArrayList();

            if (charList.contains("*")&&charList.contains("-")){
                tempLength=intList.size()+2;

            }else if (charList.contains("*")||charList.contains("-")){
                tempLength=intList.size()+1;

            }else{
                tempLength=intList.size();
            }

            // Other non-numeric keys are appended unsorted, in the order the key set gave them.
            for (int k=0;k<charList.size();k++){
                if (!((String)charList.get(k)).equals("*")&&!((String)charList.get(k)).equals("-")){
                    tempChk.add(charList.get(k));
                }
            }
            for (int j=0;j<tempChk.size();j++){
                tmpStrArr[tempLength]=(String)tempChk.get(j);
                tempLength++;

            }

            keys = tmpStrArr;
        }else if((sortKeyColumn == 6) ||(sortKeyColumn == 8)){// SLPR列・CLPR列は16進数値としてソート
            keys = performSlprClprSort(keys, tmpStrArr);
        }else{
            Arrays.sort(keys);
        }

        // Cleared in place, so a list obtained earlier from getSortPath also shows the new order.
        sortedPath.clear();

        // Descending order is the ascending key array reversed; groups swap places, but paths
        // within a group keep their order.
        if (sortReverse) {
            int size = keys.length;
            Object[] temp = new Object[size];
            for (int i = 0; i < size; i++) {
                temp[size - i - 1] = keys[i];
            }
            keys = temp;
        }

        // Each key here must equal a hash key exactly, or hash.get returns null and the iterator
        // call throws NullPointerException.
        for (int keyNum = 0; keyNum < keys.length; keyNum++) {
            for (Iterator i = ((List) hash.get(keys[keyNum])).iterator();
                i.hasNext();) {
                sortedPath.add(i.next());
            }
        }
    }

    /**
     * Orders SLPR and CLPR keys by hexadecimal value, puts "-" last and returns uppercase hex
     * text; keys is rewritten in place. Trace with "A", "2", "-": these become "10", "2", "-". The
     * numbers sort to 2, 10, and "-" takes the last slot. Conversion back gives "2", "A", "-". A
     * key other than "-" that is not valid hex makes parseInt throw.
     */
    private String[] performSlprClprSort(Object[] keys, String[] tmpStrArr){
            ArrayList intList = new ArrayList();
            ArrayList charList = new ArrayList();
            // 16進数のキーを10進数の文字列に変換
            for (int i = 0; i < keys.length; i++) {
                String strVal = keys[i].toString();
                if (!(strVal.equals("-"))){
                     String keyText = String.valueOf(Integer.parseInt(strVal, 16));
                     keys[i]=keyText;
                }
            }

            //昇順のソートが必要な箇所を整数の配列に格納
            for (int i = 0; i < keys.length; i++) {
                tmpStrArr[i] = keys[i].toString();
                if(isInteger(tmpStrArr[i])){ //４バイト整数の場合
                    intList.add(tmpStrArr[i]);
                    
                }else{
                    charList.add(tmpStrArr[i]);
                }
            }
            int[] tempIntArr = new int[intList.size()];
            for (int i=0;i < intList.size();i++){
                tempIntArr[i]=Integer.parseInt((String)intList.get(i));
            }

            int otrLoop,inrLoop,sortInt1,sortInt2,tempInt;

            //ソート実施
            for (otrLoop=intList.size()-1;otrLoop>=0;otrLoop--){
                for (inrLoop=0;inrLoop<otrLoop;inrLoop++){
                    sortInt1=tempIntArr[inrLoop];
                    sortInt2=tempIntArr[inrLoop+1];
                    if (sortInt2<sortInt1){
                        tempInt=sortInt2;
                        tempIntArr[inrLoop+1]=sortInt1;
                        tempIntArr[inrLoop]=tempInt;
                    }
                }
            }

            //ソート済のものを戻す
            if (charList.contains("-")){
                // Hash keys are distinct, so there is at most one "-"; every other key is numeric
                // by now, so the numbers fill the slots before it.
                tmpStrArr[tmpStrArr.length-1]="-";
                for (int refSize=0;refSize<intList.size();refSize++){
                    tmpStrArr[refSize]=String.valueOf(tempIntArr[refSize]);
                }

            }else{
                for (int refSize=0;refSize<intList.size();refSize++){
                    tmpStrArr[refSize]=String.valueOf(tempIntArr[refSize]);
                }
                
            }

            int tempLength=0;
            
            ArrayList tempChk = new ArrayList();

            // Numbers fill slots 0 to intList.size()-1; after the hex conversion above, tempChk
            // gets no entries, since only "-" stays non-numeric.
            tempLength=intList.size();

            for (int k=0;k<charList.size();k++){
                if (!((String)charList.get(k)).equals("-")){
                    tempChk.add(charList.get(k));
                }
            }
            for (int j=0;j<tempChk.size();j++){
                tmpStrArr[tempLength]=(String)tempChk.get(j);
                tempLength++;
            }
            for (int i = 0; i < tmpStrArr.length; i++) {
                String strVal = tmpStrArr[i].toString();
                if (! (strVal.equals("-"))){
                     // Converts back to hex, e.g. 10 gives "a" and then "A"; the result is what
                     // doSort looks up in the hash.
                     String keyText = Integer.toHexString(Integer.parseInt(tmpStrArr[i].toString())).toUpperCase();
                     tmpStrArr[i]=keyText;
                }
            }
        return tmpStrArr;
    }

    //変換できない場合false
    private boolean isInteger(String tempStr) {
        // True only when Integer.parseInt accepts the text, so values outside the 32-bit range
        // count as text.
        try{
            Integer.parseInt(tempStr);
        }catch(NumberFormatException nfe){
            return false;
        }
        return true;
    }

    public int getSortKeyColumn()
    {
        return sortKeyColumn;
    }

    public boolean isSortReverse()
    {
        return sortReverse;
    }

    /**
     * Returns the row in display order, or null when row is not below the size of the unsorted
     * list.
     */
    public PhyPathInfo getRowData(int row)
    {
        if (row < path.size()) {
            return (PhyPathInfo) sortedPath.get(row);
        }
        return null;
    }

    /**
     * Reports at least one row, so an empty list still shows a single row, whose getValueAt gives
     * null; getRowCount2 returns the actual count.
     */
    public int getRowCount() {
        if (rowMax == 0) {
            return 1;
        }
        return rowMax;
    }

    public int getRowCount2() {
        return rowMax;
    }

    public int getColumnCount() {
        return HEADER.length;
    }

    /**
     * Titles get a two-space prefix; an out-of-range index gives an empty string.
     */
    public String getColumnName(int columnIndex) {
        if ((columnIndex >= 0) && (columnIndex < HEADER.length)) {
            return "  " + HEADER[columnIndex];
        }

        return "";
    }

    /**
     * Every column reports PhyPathInfo because getValueAt returns the whole row object for each
     * cell.
     */
    public Class getColumnClass(int columnIndex) {
        return PhyPathInfo.class;
    }

    public boolean isCellEditable(int rowIndex, int columnIndex) {
        return false;
    }

    public Object getValueAt(int rowIndex, int columnIndex) {
        if (rowIndex < path.size()) {
            return sortedPath.get(rowIndex);
        }
        return null;
    }

    /**
     * Writes are ignored, matching isCellEditable, which always returns false.
     */
    public void setValueAt(Object aValue, int rowIndex, int columnIndex) { }

    /**
     * Null and already-registered listeners are ignored.
     */
    public void addTableModelListener(TableModelListener l) {
        if (l != null && !listeners.contains(l)) {
            listeners.add(l);
        }
    }

    public void removeTableModelListener(TableModelListener l) {
        if (l != null) {
            listeners.remove(l);
        }
    }

    /**
     * Returns the live list that doSort refills, not a copy.
     */
    public List getSortPath() {
        return sortedPath;
    }
}
