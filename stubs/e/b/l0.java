// Stand-in for AndroidX's @RawRes annotation, which the app names e.b.l0.
package e.b;

public @interface l0 {
}
