// Stand-in for AndroidX's @XmlRes annotation, which the app names e.b.z0.
package e.b;

public @interface z0 {
}
