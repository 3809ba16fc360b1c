// Stand-in for AndroidX's @ColorRes annotation, which the app names e.b.m.
package e.b;

public @interface m {
}
