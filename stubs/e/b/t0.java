// Stand-in for AndroidX's @StyleRes annotation, which the app names e.b.t0.
package e.b;

public @interface t0 {
}
