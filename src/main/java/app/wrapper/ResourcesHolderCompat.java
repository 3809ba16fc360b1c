/*
 * Declares no members; ResourcesHolder's public static helpers are reachable through this class
 * name.
 */
package app.wrapper;

public class ResourcesHolderCompat extends ResourcesHolder {
}
