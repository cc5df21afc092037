package quameza.data;

import java.util.ListResourceBundle;

/**
 * GUI labels in Japanese, with the keys of LabelResource in the same order.
 */
public class LabelResource_ja extends ListResourceBundle {

    // Label key and label text. LabelMgr.getLabelKey reads this table directly.
    static final Object[][] contents = {
        { "LANG", "JAPANESE" },
        { "REVIEW", "\u6700\u65b0\u60c5\u5831" },
        { "OPTION", "\u30aa\u30d7\u30b7\u30e7\u30f3" },
        { "HELP", "\u30d8\u30eb\u30d7" },
        { "EXIT", "\u7d42\u4e86" },
        { "PATH_LIST", "\u30d1\u30b9\u30ea\u30b9\u30c8" },
        { "CONFIGURATION", "\u69cb\u6210" },
        { "STATUS2", "\u72b6\u614b" },
        { "PATH_ID", "\u30d1\u30b9ID" },
        { "PATH_NAME", "\u30d1\u30b9\u540d" },
        { "SUBSYSTEM", "\u30b9\u30c8\u30ec\u30fc\u30b8\u30b7\u30b9\u30c6\u30e0" },
        { "EMULATION", "\u30a8\u30df\u30e5\u30ec\u30fc\u30b7\u30e7\u30f3\u30bf\u30a4\u30d7" },
        { "LUN", "LU" },
        { "SLPR", "SLPR" },
        { "CHA", "CHA\u30dd\u30fc\u30c8" },
        { "CLPR", "CLPR" },
        { "TYPE2", "\u7a2e\u5225" },
        { "IO_COUNT", "I/O\u56de\u6570" },
        { "IO_ECOUNT", "I/O\u969c\u5bb3\u56de\u6570" },
        { "AFB", "\u9593\u6b20\u969c\u5bb3\u30d1\u30b9" },
        { "ONLINE", "Online" },
        { "OFFLINE", "Offline(C)" },
        { "OFFLINE_E", "Offline(E)" },
        { "ONLINE_E", "Online(E)" },
        { "ONLINE_E_IME", "Online(E) \u9593\u6b20\u969c\u5bb3" },
        { "OFFLINE_E_IME", "Offline(E) \u9593\u6b20\u969c\u5bb3" },
        { "OWNER", "Own" },
        { "NON_OWNER", "Non" },
        { "EXE_ONLINE", "\u30aa\u30f3\u30e9\u30a4\u30f3" },
        { "EXE_OFFLINE", "\u30aa\u30d5\u30e9\u30a4\u30f3" },
        { "DATA_CLEAR", "\u30c7\u30fc\u30bf\u30af\u30ea\u30a2" },
        { "CSV_OUTPUT", "CSV\u51fa\u529b" },
        { "AUTO_REFRESH", "\u81ea\u52d5\u30ea\u30d5\u30ec\u30c3\u30b7\u30e5" },
        { "PATHINFO_GET", "\u30d1\u30b9\u60c5\u5831\u53d6\u5f97" },
        { "DLMINFO_GET", "\u8a2d\u5b9a\u53d6\u5f97" },
        { "DLMINFO_SET", "\u8a2d\u5b9a\u5909\u66f4" },
        { "DLM_MGR_GET", "\u30de\u30cd\u30fc\u30b8\u30e3\u72b6\u614b\u53d6\u5f97" },
        { "DLM_DRV_GET", "\u30c9\u30e9\u30a4\u30d0\u72b6\u614b\u53d6\u5f97" },
        { "DLM_ADRV_GET", "\u30a2\u30e9\u30fc\u30c8\u30c9\u30e9\u30a4\u30d0\u72b6\u614b\u53d6\u5f97" },
        { "HDLMGUI_USER_PROPERTIES", "\u30e6\u30fc\u30b6\u8a2d\u5b9a\u30d5\u30a1\u30a4\u30eb" },
        { "HDLMGUI_USER_BROWSER", "\u30d6\u30e9\u30a6\u30b6\u8a2d\u5b9a" },
        { "START_CMD_OF_A_BROWSER", "\u30d6\u30e9\u30a6\u30b6\u8d77\u52d5\u30b3\u30de\u30f3\u30c9" },
        { "ON", "\u30aa\u30f3" },
        { "OFF", "\u30aa\u30d5" },
        { "LOAD_BALANCE", "\u8ca0\u8377\u5206\u6563" },
        { "LB_TYPE", "\u8ca0\u8377\u5206\u6563\u30a2\u30eb\u30b4\u30ea\u30ba\u30e0" },
        { "LB_RR", "\u30e9\u30a6\u30f3\u30c9\u30ed\u30d3\u30f3" },
        { "LB_EXRR", "\u62e1\u5f35\u30e9\u30a6\u30f3\u30c9\u30ed\u30d3\u30f3" },
        { "PATH_HEALTH_CHECK", "\u30d1\u30b9\u30d8\u30eb\u30b9\u30c1\u30a7\u30c3\u30af" },
        { "HEALTH_CHECK_INTVL", "\u30d1\u30b9\u30d8\u30eb\u30b9\u30c1\u30a7\u30c3\u30af\u9593\u9694(\u5206)" },
        { "AUTO_FAILBACK", "\u81ea\u52d5\u30d5\u30a7\u30a4\u30eb\u30d0\u30c3\u30af" },
        { "FAILBACK_INTVL", "\u81ea\u52d5\u30d5\u30a7\u30a4\u30eb\u30d0\u30c3\u30af\u76e3\u8996\u9593\u9694(\u5206)" },
        { "ERROR_MONITOR", "\u9593\u6b20\u969c\u5bb3\u76e3\u8996" },
        { "MONITOR_INTVL", "\u9593\u6b20\u969c\u5bb3\u76e3\u8996\u9593\u9694(\u5206)" },
        { "MONITOR_FREQ", "\u9593\u6b20\u969c\u5bb3\u76e3\u8996\u56de\u6570" },
        { "RESERVE_LV", "\u4e88\u7d04\u30ec\u30d9\u30eb" },
        { "LOG_LV", "\u30ed\u30b0\u30ec\u30d9\u30eb" },
        { "LOG_FILE_SIZE", "\u30ed\u30b0\u30d5\u30a1\u30a4\u30eb\u30b5\u30a4\u30ba(KB)" },
        { "LOG_FILE_NUM", "\u30ed\u30b0\u30d5\u30a1\u30a4\u30eb\u6570" },
        { "TRACE_LV", "\u30c8\u30ec\u30fc\u30b9\u30ec\u30d9\u30eb" },
        { "TRACE_FILE_SIZE", "\u30c8\u30ec\u30fc\u30b9\u30d5\u30a1\u30a4\u30eb\u30b5\u30a4\u30ba(KB)" },
        { "TRACE_FILE_NUM", "\u30c8\u30ec\u30fc\u30b9\u30d5\u30a1\u30a4\u30eb\u6570" },
    };

    /**
     * Public and without arguments because getBundle creates the bundle by reflection. For a
     * locale such as ja_JP, getBundle tries LabelResource_ja_JP first, then this class, then
     * LabelResource as the parent.
     */
    public LabelResource_ja() {
        super();
    }

    /**
     * Returns the static array itself. ListResourceBundle copies it into a map once, on the first
     * lookup, so getString results are fixed after that, while code that reads the array directly
     * sees any later write. A row whose key is missing here is answered from LabelResource in
     * English, not by an error.
     */
    public Object[][] getContents() {
        return contents;
    }
}
