// Stand-in for AndroidX's @StringRes annotation, which the app names e.b.s0.
package e.b;

public @interface s0 {
}
