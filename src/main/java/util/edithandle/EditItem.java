package util.edithandle;

import util.edithandle.filters.FilterInfo;

public class EditItem {
    public int resId;
    public String imagePath;
    /**
     * Determine whether to display badge
     */
    public boolean showBadge = false;
    public FilterInfo filter;
    public String label;
}
