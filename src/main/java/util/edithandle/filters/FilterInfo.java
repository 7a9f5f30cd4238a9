/*
 * Declares no members, so it carries no state or behaviour.
 */
package util.edithandle.filters;

public class FilterInfo {
}
