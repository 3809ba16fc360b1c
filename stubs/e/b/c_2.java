// Stand-in for AndroidX's @AnyRes annotation, which the app names e.b.c_2.
package e.b;

public @interface c_2 {
}
