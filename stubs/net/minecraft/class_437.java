// Stand-in for Minecraft's Screen: its client and scaled size, set when it is opened, and the
// input handlers, which take nothing until a screen overrides them.
package net.minecraft;

public abstract class class_437 {
    protected final class_2561 field_22785; // title
    public class_310 field_22787; // client
    public int field_22789; // width
    public int field_22790; // height

    protected class_437(class_2561 title) {
        this.field_22785 = title;
    }

    /** init(client, width, height): called by setScreen. */
    public void method_25423(class_310 client, int width, int height) {
        this.field_22787 = client;
        this.field_22789 = width;
        this.field_22790 = height;
        method_25426();
    }

    /** init */
    protected void method_25426() {}

    /** renderInGameBackground */
    public void method_52752(class_332 context) {}

    /** render */
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {}

    /** mouseClicked */
    public boolean method_25402(double mouseX, double mouseY, int button) { return false; }

    /** mouseReleased */
    public boolean method_25406(double mouseX, double mouseY, int button) { return false; }

    /** mouseDragged */
    public boolean method_25403(double mouseX, double mouseY, int button, double deltaX, double deltaY) { return false; }

    /** mouseScrolled */
    public boolean method_25401(double mouseX, double mouseY, double horizontalAmount, double verticalAmount) { return false; }

    /** charTyped */
    public boolean method_25400(char chr, int modifiers) { return false; }

    /** keyPressed */
    public boolean method_25404(int keyCode, int scanCode, int modifiers) { return false; }

    /** close */
    public void method_25419() {
        field_22787.method_1507(null);
    }

    /** shouldPause */
    public boolean method_25421() {
        return true;
    }
}
