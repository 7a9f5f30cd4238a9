/*
 * An EditItem that adds an icon URI string and a lookup-table name.
 */
package util.edithandle.filters;

import util.edithandle.EditItem;

public class LutFilterItem extends EditItem {
    public String iconUri;
    public String lutName;
}
