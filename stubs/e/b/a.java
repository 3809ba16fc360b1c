// Stand-in for AndroidX's @AnimRes annotation, which the app names e.b.a.
package e.b;

public @interface a {
}
