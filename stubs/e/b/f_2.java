// Stand-in for AndroidX's @AttrRes annotation, which the app names e.b.f_2.
package e.b;

public @interface f_2 {
}
