// Stand-in for AndroidX's @BoolRes annotation, which the app names e.b.h_2.
package e.b;

public @interface h_2 {
}
