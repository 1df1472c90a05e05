/*
 * Renders plushie items through GeckoLib with a new McExtremoPelucheItemModel per renderer
 * instance, so each item's texture follows its own id.
 */
package velvavio.modrith.mcextremo3.client.peluches;

import velvavio.modrith.mcextremo3.peluches.McExtremoPelucheItem;

import software.bernie.geckolib.renderer.GeoItemRenderer;

public class McExtremoPelucheItemRenderer extends GeoItemRenderer<McExtremoPelucheItem> {

    public McExtremoPelucheItemRenderer() {
        super(new McExtremoPelucheItemModel());
    }
}
