package net.minecraft;

/** Stand-in for the view frustum (class_4604): the stand-in's view holds the whole world. */
public class class_4604 {
	public boolean method_23093(class_238 box) {
		return true;
	}
}
