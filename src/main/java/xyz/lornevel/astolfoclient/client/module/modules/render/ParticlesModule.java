package xyz.lornevel.astolfoclient.client.module.modules.render;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import xyz.lornevel.astolfoclient.client.module.Module;

/**
 * Particle settings: the shape, how many (5-50) and how long each lives (1000-5000 ms).
 * ParticleSettingsPanel keeps the values inside those ranges.
 */
@Environment(EnvType.CLIENT)
public class ParticlesModule extends Module {

    @Environment(EnvType.CLIENT)
    public enum ParticleType {
        HEART,
        STAR,
        CIRCLE
    }

    private ParticleType currentType = ParticleType.HEART;
    private int particleAmount = 20;
    private int particleLifespan = 2000;

    public ParticlesModule() {
        super("Particles", Module.Category.RENDER);
    }

    public ParticleType getCurrentType() { return currentType; }
    public int getParticleAmount() { return particleAmount; }
    public void setParticleAmount(int particleAmount) { this.particleAmount = particleAmount; }
    public int getParticleLifespan() { return particleLifespan; }
    public void setParticleLifespan(int particleLifespan) { this.particleLifespan = particleLifespan; }

    /**
     * Follows declaration order and wraps from the last type back to the first.
     */
    public void cycleParticleType() {
        ParticleType[] types = ParticleType.values();
        currentType = types[(currentType.ordinal() + 1) % types.length];
    }
}
