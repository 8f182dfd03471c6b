/*
 * Abstract subtype of BaseElement that adds no members.
 */
package unnamed;

public abstract class OpaqueBase extends BaseElement {
}
