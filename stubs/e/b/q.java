// Stand-in for AndroidX's @DrawableRes annotation, which the app names e.b.q.
package e.b;

public @interface q {
}
