// Stand-in for AndroidX's @ArrayRes annotation, which the app names e.b.e_2.
package e.b;

public @interface e_2 {
}
