/*
 * Supplies the English label table to Java's ResourceBundle lookup: ListResourceBundle calls
 * getContents, takes each row as a key and its text, and answers getString for that key.
 * LabelResource_ja is the Japanese table, and keys it lacks fall back to this one. Each row is a
 * two-element array of Strings, key first. The trailing comma after the last row is legal Java and
 * adds no element.
 */
package quameza.data;

import java.util.ListResourceBundle;

/**
 * GUI labels. LabelResource_ja holds the same keys in the same order.
 */
public class LabelResource extends ListResourceBundle {

    // Label key and label text. LabelMgr.getLabelKey reads this table directly.
    static final Object[][] contents = {
        { "LANG", "ENGLISH" },
        { "REVIEW", "Refresh" },
        { "OPTION", "Options" },
        { "HELP", "Help" },
        { "EXIT", "Exit" },
        { "PATH_LIST", "Path List" },
        { "CONFIGURATION", "Configuration" },
        { "STATUS2", "Status" },
        { "PATH_ID", "Path ID" },
        { "PATH_NAME", "Path Name" },
        { "SUBSYSTEM", "Storage System" },
        { "EMULATION", "Emulation Type" },
        { "LUN", "LU" },
        { "SLPR", "SLPR" },
        { "CHA", "CHA Port" },
        { "CLPR", "CLPR" },
        { "TYPE2", "Type" },
        { "IO_COUNT", "I/O Count" },
        { "IO_ECOUNT", "I/O Error Count" },
        { "AFB", "Intermittent Error Path" },
        { "ONLINE", "Online" },
        { "OFFLINE", "Offline(C)" },
        { "OFFLINE_E", "Offline(E)" },
        { "ONLINE_E", "Online(E)" },
        { "ONLINE_E_IME", "Online(E) intermittent error" },
        { "OFFLINE_E_IME", "Offline(E) intermittent error" },
        { "OWNER", "Own" },
        { "NON_OWNER", "Non" },
        { "EXE_ONLINE", "Online" },
        { "EXE_OFFLINE", "Offline" },
        { "DATA_CLEAR", "Clear Data" },
        { "CSV_OUTPUT", "CSV Output" },
        { "AUTO_REFRESH", "Auto Refresh" },
        { "PATHINFO_GET", "Path Information Acquisition" },
        { "DLMINFO_GET", "Settings Acquisition" },
        { "DLMINFO_SET", "Settings Change" },
        { "DLM_MGR_GET", "Manager Status Acquisition" },
        { "DLM_DRV_GET", "Driver Status Acquisition" },
        { "DLM_ADRV_GET", "Alert Driver Status Acquisition" },
        { "HDLMGUI_USER_PROPERTIES", "user properties file" },
        { "HDLMGUI_USER_BROWSER", "browser setting" },
        { "START_CMD_OF_A_BROWSER", "browser start command" },
        { "ON", "On" },
        { "OFF", "Off" },
        { "LOAD_BALANCE", "Load balancing" },
        { "LB_TYPE", "Load balancing type" },
        { "LB_RR", "Round Robin" },
        { "LB_EXRR", "Extended Round Robin" },
        { "PATH_HEALTH_CHECK", "Path health checking" },
        { "HEALTH_CHECK_INTVL", "Path health checking interval (min)" },
        { "AUTO_FAILBACK", "Automatic failback" },
        { "FAILBACK_INTVL", "Automatic failback checking interval (min)" },
        { "ERROR_MONITOR", "Intermittent error monitoring" },
        { "MONITOR_INTVL", "Intermittent error monitoring interval (min)" },
        { "MONITOR_FREQ", "Number of times errors are to occur" },
        { "RESERVE_LV", "Reservation level" },
        { "LOG_LV", "Logging level" },
        { "LOG_FILE_SIZE", "Log file size (KB)" },
        { "LOG_FILE_NUM", "Number of log files" },
        { "TRACE_LV", "Trace level" },
        { "TRACE_FILE_SIZE", "Trace file size (KB)" },
        { "TRACE_FILE_NUM", "Number of trace files" },
    };

    /**
     * Must stay public and without arguments, because ResourceBundle.getBundle creates the bundle
     * by reflection through this constructor.
     */
    public LabelResource() {
        super();
    }

    /**
     * Hands out the static array itself, not a copy. ListResourceBundle reads it into its own map
     * on the first lookup, so later writes to a row do not change getString results, but anything
     * that reads the array directly does see them. A key added here also reaches Japanese users
     * through the parent fallback until LabelResource_ja gets its own row.
     */
    public Object[][] getContents() {
        return contents;
    }
}
