// Stand-in for AndroidX's @NonNull annotation, which the app names e.b.h0.
package e.b;

public @interface h0 {
}
