// Stand-in for AndroidX's @DimenRes annotation, which the app names e.b.o.
package e.b;

public @interface o {
}
