/*
 * An EditItem that adds one effect name string.
 */
package util.edithandle.filters;

import util.edithandle.EditItem;

public class LightShadowItem extends EditItem {
    public String effectName;
}
