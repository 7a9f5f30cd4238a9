/*
 * Range, default and step for an adjust effect, which FilterManager copies into EffectParams.
 */
package util.edithandle.filters;

import util.edithandle.EditItem;

public class EffectItem extends EditItem {
    public float min;
    public float max;
    public float defaultValue;
    public float step;
}
