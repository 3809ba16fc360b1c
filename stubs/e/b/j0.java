// Stand-in for AndroidX's @PluralsRes annotation, which the app names e.b.j0.
package e.b;

public @interface j0 {
}
