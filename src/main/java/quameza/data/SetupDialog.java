package quameza.data;

import java.awt.BorderLayout;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.AbstractButton;
import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;

/**
 * Modal options dialog. It shows the settings read by DLMInfoMgr.getDLMInfoDM and sends the edited
 * ones with setDLMInfoDM when OK is pressed. Cancel closes it without sending anything.
 */
public class SetupDialog extends JDialog {
    /**
     * Label keys of the number fields (also op0 of their messages) and their valid ranges, in the
     * order of nums.
     */
    static final String[] NUM_KEYS = { "HEALTH_CHECK_INTVL", "FAILBACK_INTVL", "MONITOR_INTVL",
        "MONITOR_FREQ", "LOG_FILE_SIZE", "LOG_FILE_NUM", "TRACE_FILE_SIZE", "TRACE_FILE_NUM" };
    static final int[] MIN = { 1, 1, 1, 1, 100, 2, 100, 2 };
    static final int[] MAX = { 1440, 1440, 1440, 99, 2000000, 16, 16000, 64 };

    /** The settings as read when the dialog was built. */
    DLMInfo dlmInfo;
    JTextField[] nums = new JTextField[NUM_KEYS.length];
    JComboBox<String> lbType;
    JComboBox<Integer> reserveLv = level(1);
    JComboBox<Integer> logLv = level(4);
    JComboBox<Integer> traceLv = level(4);
    OnOff loadBalance;
    OnOff healthCheck;
    OnOffForFailback failback;
    ErrorMonitor errorMonitor;
    JButton okButton = new JButton("OK");
    JButton cancelButton = new JButton("Cancel");

    private final JPanel grid = new JPanel(new GridBagLayout());
    private int row = 0;

    /**
     * Reads the settings from the agent; the caller checks DLMAccess.getRTNcode before showing
     * the dialog.
     */
    SetupDialog(Frame owner) throws Exception {
        super(owner, LabelMgr.getString("OPTION"), true);
        dlmInfo = DLMInfoMgr.get().getDLMInfoDM();

        int[] cur = current();
        for (int i = 0; i < nums.length; i++)
            nums[i] = new JTextField(String.valueOf(cur[i]), 8);
        lbType = new JComboBox<>(new String[] { LabelMgr.getString("LB_RR"), LabelMgr.getString("LB_EXRR") });
        lbType.setSelectedIndex(dlmInfo.getLbtype());
        reserveLv.setSelectedItem(Integer.valueOf(dlmInfo.getReserveLv()));
        logLv.setSelectedItem(Integer.valueOf(dlmInfo.getLogLv()));
        traceLv.setSelectedItem(Integer.valueOf(dlmInfo.getTraceLv()));

        loadBalance = new OnOff(dlmInfo.isLoadBalance(), lbType);
        healthCheck = new OnOff(dlmInfo.isPathHealthChk(), nums[0]);
        errorMonitor = new ErrorMonitor(dlmInfo.getIntermittentErrorMonitor(), nums[2], nums[3]);
        failback = new OnOffForFailback(this, dlmInfo.isAutoFailBack(), nums[1]);
        if (dlmInfo.getIntermittentErrorMonitor() != -1)
            errorMonitor.setCheckEnabled(dlmInfo.isAutoFailBack());

        addRow(label("LOAD_BALANCE"), loadBalance);
        addRow(label("LB_TYPE"), lbType);
        addRow(label("PATH_HEALTH_CHECK"), healthCheck);
        addRow(label(NUM_KEYS[0]), nums[0]);
        addRow(label("AUTO_FAILBACK"), failback);
        addRow(label(NUM_KEYS[1]), nums[1]);
        addRow(errorMonitor.check, new JLabel());
        addRow(label(NUM_KEYS[2]), nums[2]);
        addRow(label(NUM_KEYS[3]), nums[3]);
        addRow(label("RESERVE_LV"), reserveLv);
        addRow(label("LOG_LV"), logLv);
        addRow(label(NUM_KEYS[4]), nums[4]);
        addRow(label(NUM_KEYS[5]), nums[5]);
        addRow(label("TRACE_LV"), traceLv);
        addRow(label(NUM_KEYS[6]), nums[6]);
        addRow(label(NUM_KEYS[7]), nums[7]);

        okButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                ok();
            }
        });
        cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                dispose();
            }
        });
        JPanel buttons = new JPanel(new FlowLayout(FlowLayout.RIGHT));
        buttons.add(okButton);
        buttons.add(cancelButton);
        getContentPane().add(grid, BorderLayout.CENTER);
        getContentPane().add(buttons, BorderLayout.SOUTH);
        getRootPane().setDefaultButton(okButton);
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        setResizable(false);
        pack();
    }

    /**
     * The values of the number fields as read, in the order of nums.
     */
    private int[] current() {
        return new int[] { dlmInfo.getHealthCheckIntvl(), dlmInfo.getFailBackIntvl(),
            dlmInfo.getMonitorInterval(), dlmInfo.getMonitorFrequency(), dlmInfo.getLogFileSize(),
            dlmInfo.getLogFileNum(), dlmInfo.getTraceFileSize(), dlmInfo.getTraceFileNum() };
    }

    private static JComboBox<Integer> level(int max) {
        Integer[] items = new Integer[max + 1];
        for (int i = 0; i <= max; i++)
            items[i] = Integer.valueOf(i);
        return new JComboBox<>(items);
    }

    private static JLabel label(String key) {
        return new JLabel(LabelMgr.getString(key));
    }

    private void addRow(JComponent left, JComponent right) {
        GridBagConstraints c = new GridBagConstraints();
        c.gridy = row++;
        c.anchor = GridBagConstraints.WEST;
        c.insets = new Insets(2, 8, 2, 8);
        grid.add(left, c);
        grid.add(right, c);
    }

    /**
     * Checks every enabled number field in order and stops at the first bad one with its message
     * (empty ID_KAPL02014, not a number ID_KAPL02015, out of range ID_KAPL02016). A disabled
     * field keeps the value read. A change of the trace file size or number asks ID_KAPL02080
     * first and is sent with traceCheck true. The dialog closes once the agent accepts.
     */
    void ok() {
        int[] v = current();
        for (int i = 0; i < nums.length; i++) {
            if (!nums[i].isEnabled())
                continue;
            String s = nums[i].getText().trim();
            String id = null;
            if (s.length() == 0)
                id = "ID_KAPL02014";
            else if (!s.matches("-?\\d+"))
                id = "ID_KAPL02015";
            else if (s.length() > 9 || Integer.parseInt(s) < MIN[i] || Integer.parseInt(s) > MAX[i])
                id = "ID_KAPL02016";
            else
                v[i] = Integer.parseInt(s);
            if (id != null) {
                RASMgr.Get().OutputMsg(id, "s", LabelMgr.getString(NUM_KEYS[i]), "", "", "", "");
                nums[i].requestFocus();
                return;
            }
        }

        boolean traceCheck = v[6] != dlmInfo.getTraceFileSize() || v[7] != dlmInfo.getTraceFileNum();
        if (traceCheck) {
            RASMgr.Get().OutputMsg("ID_KAPL02080", "", "", "", "", "", "");
            if (RASMgr.Get().isDialogCancel())
                return;
        }

        DLMInfo info = new DLMInfo();
        info.setLoadBalance(loadBalance.OnButton.isSelected());
        info.setLbtype(lbType.getSelectedIndex());
        info.setPathHealthChk(healthCheck.OnButton.isSelected());
        info.setHealthCheckIntvl(v[0]);
        info.setAutoFailBack(failback.OnButton.isSelected());
        info.setFailBackIntvl(v[1]);
        // -1 (no intermittent error monitor) goes back as it came.
        if (dlmInfo.getIntermittentErrorMonitor() == -1)
            info.setIntermittentErrorMonitor(-1);
        else
            info.setIntermittentErrorMonitor(errorMonitor.isOn() ? 1 : 0);
        info.setMonitorInterval(v[2]);
        info.setMonitorFrequency(v[3]);
        info.setReserveLv((Integer) reserveLv.getSelectedItem());
        info.setRmLU(dlmInfo.getRmLU());
        info.setRmLUType(dlmInfo.getRmLUType());
        info.setLogLv((Integer) logLv.getSelectedItem());
        info.setLogFileSize(v[4]);
        info.setLogFileNum(v[5]);
        info.setTraceLv((Integer) traceLv.getSelectedItem());
        info.setTraceFileSize(v[6]);
        info.setTraceFileNum(v[7]);

        try {
            DLMInfoMgr.get().setDLMInfoDM(info, traceCheck);
        } catch (Exception e) {
            RASMgr.Get().OutputExceptionMsg("ID_KAPL02033", "s",
                "SetupDialog:ok() " + LabelMgr.getExceptionString(e), "", "", "", "");
            return;
        }
        // DLMAccess.SetDLMInfo has shown the message of a failure; the dialog stays open then.
        if (DLMAccess.Get().getRTNcode().equals("HSP_NORMAL"))
            dispose();
    }

    /**
     * On and Off radio buttons; interval is enabled while On is selected.
     */
    static class OnOff extends JPanel {
        AbstractButton OnButton = new JRadioButton(LabelMgr.getString("ON"));
        AbstractButton OffButton = new JRadioButton(LabelMgr.getString("OFF"));
        JComponent interval;

        OnOff(boolean on, JComponent interval) {
            super(new FlowLayout(FlowLayout.LEFT, 0, 0));
            this.interval = interval;
            ButtonGroup group = new ButtonGroup();
            group.add(OnButton);
            group.add(OffButton);
            add(OnButton);
            add(OffButton);
            if (on)
                OnButton.setSelected(true);
            else
                OffButton.setSelected(true);
            interval.setEnabled(on);
            listen();
        }

        void listen() {
            OnButton.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    interval.setEnabled(OnButton.isSelected());
                }
            });
        }
    }

    /**
     * Auto failback: its buttons also switch the intermittent error monitor of setupDialog.
     */
    static class OnOffForFailback extends OnOff {
        SetupDialog setupDialog;

        OnOffForFailback(SetupDialog setupDialog, boolean on, JComponent interval) {
            super(on, interval);
            this.setupDialog = setupDialog;
        }

        void listen() {
            OnButton.addItemListener(new OnButtonItemListener(this));
            OffButton.addItemListener(new OffButtonItemListener(this));
        }
    }

    /**
     * The intermittent error monitor check box and its interval and frequency fields. The fields
     * are enabled while the check box is both enabled and selected. A flag of -1 (not available)
     * leaves everything disabled.
     */
    static class ErrorMonitor {
        JCheckBox check = new JCheckBox(LabelMgr.getString("ERROR_MONITOR"));
        JTextField interval;
        JTextField frequency;

        ErrorMonitor(int flag, JTextField interval, JTextField frequency) {
            this.interval = interval;
            this.frequency = frequency;
            check.setSelected(flag == 1);
            check.setEnabled(flag != -1);
            check.addItemListener(new ItemListener() {
                public void itemStateChanged(ItemEvent e) {
                    update();
                }
            });
            update();
        }

        void setCheckEnabled(boolean enabled) {
            check.setEnabled(enabled);
            update();
        }

        boolean isOn() {
            return check.isEnabled() && check.isSelected();
        }

        private void update() {
            interval.setEnabled(isOn());
            frequency.setEnabled(isOn());
        }
    }
}
