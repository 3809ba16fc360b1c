// Stand-in for AndroidX's @IntegerRes annotation, which the app names e.b.a0.
package e.b;

public @interface a0 {
}
