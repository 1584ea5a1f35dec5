/*
 * Adds nothing to ActionEventBase and exists only as a distinct type.
 */
package o;

class BrandHolder extends ActionEventBase {
}
