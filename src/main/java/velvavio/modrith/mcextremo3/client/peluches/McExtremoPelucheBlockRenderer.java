/*
 * Renders plushie block entities with GeckoLib, taking the geometry, texture, animation and render
 * type from a new McExtremoPelucheBlockModel.
 */
package velvavio.modrith.mcextremo3.client.peluches;

import net.minecraft.class_5614;

import velvavio.modrith.mcextremo3.peluches.McExtremoPelucheBlockEntity;

import software.bernie.geckolib.renderer.GeoBlockRenderer;

public class McExtremoPelucheBlockRenderer extends GeoBlockRenderer<McExtremoPelucheBlockEntity> {

    public McExtremoPelucheBlockRenderer(class_5614.class_5615 context) {
        super(new McExtremoPelucheBlockModel());
    }
}
