// Stand-in for AndroidX's @ColorInt annotation, which the app names e.b.k_2.
package e.b;

public @interface k_2 {
}
