/*
 * Holds one entry of the bottom strip: an icon given by resource id or file path, a label, a lock
 * flag, and filter data handed to the item listener.
 */
package util.edithandle;

import util.edithandle.filters.FilterEffect;
import util.edithandle.filters.FilterInfo;

public class EditItem {
    public int resId;
    public String imagePath;
    /**
     * Determine whether to display badge
     */
    public boolean locked = false;
    public FilterInfo filter;
    public String label;
    public FilterEffect effectType;
}
