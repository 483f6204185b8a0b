/*
 * Marker type passed to strategies; it declares no methods.
 */
package tom.library.sl;

public interface Introspector {
}
