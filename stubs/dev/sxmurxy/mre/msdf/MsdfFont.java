// Stand-in for the MRE renderer's MsdfFont: names the atlas and glyph data of a font; loads nothing.
package dev.sxmurxy.mre.msdf;

public final class MsdfFont {
    private final String atlas;
    private final String data;

    private MsdfFont(String atlas, String data) {
        this.atlas = atlas;
        this.data = data;
    }

    public static Builder builder() {
        return new Builder();
    }

    public static final class Builder {
        private String atlas;
        private String data;

        public Builder atlas(String atlas) {
            this.atlas = atlas;
            return this;
        }

        public Builder data(String data) {
            this.data = data;
            return this;
        }

        public MsdfFont build() {
            return new MsdfFont(atlas, data);
        }
    }
}
