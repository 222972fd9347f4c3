// Stand-in for Minecraft's StatusEffect: one kind of effect, by id.
package net.minecraft;

public record class_1291(String id) {
    @Override
    public String toString() {
        return id;
    }
}
