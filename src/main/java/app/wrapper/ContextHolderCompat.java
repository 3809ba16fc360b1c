/*
 * Declares no members; ContextHolder's public static helpers are reachable through this class
 * name.
 */
package app.wrapper;

public class ContextHolderCompat extends ContextHolder {
}
