package net.minecraft;

/** Stand-in for the text renderer (class_327): the stand-in prints text instead. */
public class class_327 {
}
