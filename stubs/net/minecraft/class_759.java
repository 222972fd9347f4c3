// Stand-in for Minecraft's HeldItemRenderer, the target of HeldItemRendererMixin. The mixin is not
// woven here; its test supplies the two methods it shadows.
package net.minecraft;

public class class_759 {}
