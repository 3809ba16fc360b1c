// Stand-in for AndroidX's @LayoutRes annotation, which the app names e.b.c0.
package e.b;

public @interface c0 {
}
