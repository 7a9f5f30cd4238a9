/*
 * FilterManager walks these in declaration order, so reordering them reorders the rules in its
 * config string.
 */
package util.edithandle.filters;

public enum FilterEffect {
    FILTER_NONE,
    FILTER_LOOKUP,
    CONTRAST,
    EXPOSURE,
    SATURATION,
    SHARPEN,
    BRIGHTNESS,
    HUE,
    LEVEL_Light,
    LEVEL_Dark,
    ThreeD_Effect,
    ColorBlend,
    AddBlend
}
