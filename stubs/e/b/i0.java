// Stand-in for AndroidX's @Nullable annotation, which the app names e.b.i0.
package e.b;

public @interface i0 {
}
