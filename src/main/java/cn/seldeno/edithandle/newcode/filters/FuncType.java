/*
 * Five constants naming kinds of edit function, with no fields or behaviour.
 */
package cn.seldeno.edithandle.newcode.filters;

public enum FuncType {
    LookupFilter,
    AdjustFilter,
    LightShadowFilter,
    Crop,
    NONEFILTER
}
