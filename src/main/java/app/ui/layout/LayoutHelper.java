/*
 * Declares an empty class with no fields or methods.
 */
package app.ui.layout;

public class LayoutHelper {
}
