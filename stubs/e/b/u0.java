// Stand-in for AndroidX's @StyleableRes annotation, which the app names e.b.u0.
package e.b;

public @interface u0 {
}
