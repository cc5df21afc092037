/*
 * A sub-port button whose default width is four times (height plus four), e.g. height 20 gives 96.
 */
package quameza;

class DfButton extends SubPortButton {
    DfButton(String text, LineView lv) {
        super(text, lv);
    }

    int getDefaultWidth() {
        return (getDefaultHeight() + 4) * 4;
    }
}
