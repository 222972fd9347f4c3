// Stand-in for the MRE renderer's SizeState: the width and height of a shape.
package dev.sxmurxy.mre.builders.states;

public record SizeState(float width, float height) {}
