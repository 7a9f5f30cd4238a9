/*
 * Holds one packed colour that FilterManager splits into red, green and blue.
 */
package util.edithandle.filters;

public class ColorBlendItem {
    public int color;

    public void setColor(int color) {
        this.color = color;
    }
}
