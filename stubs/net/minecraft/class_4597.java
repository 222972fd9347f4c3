// Stand-in for Minecraft's VertexConsumerProvider and its Immediate: one vertex consumer per
// render layer; draw moves what they hold into drawn.
package net.minecraft;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public interface class_4597 {
    class_4588 getBuffer(class_1921 layer);

    /** Immediate */
    class class_4598 implements class_4597 {
        private final Map<class_1921, class_4588> pending = new LinkedHashMap<>();
        public final List<float[]> drawn = new ArrayList<>();

        @Override
        public class_4588 getBuffer(class_1921 layer) {
            return pending.computeIfAbsent(layer, key -> new class_4588());
        }

        /** draw */
        public void method_22993() {
            pending.values().forEach(buffer -> drawn.addAll(buffer.vertices));
            pending.clear();
        }
    }
}
