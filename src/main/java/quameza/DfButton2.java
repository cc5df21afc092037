/*
 * A sub-port button whose default width equals its default height, making it square.
 */
package quameza;

class DfButton2 extends SubPortButton {
    DfButton2(String text, LineView lv) {
        super(text, lv);
    }
    
    int getDefaultWidth() {
        return getDefaultHeight();
    }
}
