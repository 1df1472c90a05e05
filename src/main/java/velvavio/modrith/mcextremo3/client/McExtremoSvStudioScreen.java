/*
 * Shows a centered, scaled menu of plush entries from McExtremoPlushies, split by kind into a
 * donor grid and a collaborator grid on the left and an SV team grid on the right, each with a
 * title image. All layout is written in pixel coordinates of the 1672x941 background texture.
 * method_25426 derives one scale factor and an origin from the current window size, and baseX,
 * baseY and baseBounds use them to map those coordinates to screen pixels. Each frame,
 * renderPlushies draws every grid, swings each plush block model and reports the hovered entry,
 * whose translated info panel is drawn last, above everything else. A left click inside the scaled
 * close square switches back to the parent screen.
 */
package velvavio.modrith.mcextremo3.client;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.List;

import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_332;
import net.minecraft.class_437;
import net.minecraft.class_4608;
import net.minecraft.class_7833;

import velvavio.modrith.mcextremo3.peluches.McExtremoPelucheBlock;
import velvavio.modrith.mcextremo3.peluches.McExtremoPelucheBlockEntity;
import velvavio.modrith.mcextremo3.peluches.McExtremoPlushies;

public final class McExtremoSvStudioScreen extends class_437 {
    private static final class_2960 BACKGROUND = class_2960.method_60655("mcextremo3", "menu/svstudio_background.png");
    private static final class_2960 DONOR_TITLE = class_2960.method_60655("mcextremo3", "menu/donadores.png");
    private static final class_2960 COLLABORATOR_TITLE = class_2960.method_60655("mcextremo3", "menu/colaboradores.png");
    private static final class_2960 SV_TEAM_TITLE = class_2960.method_60655("mcextremo3", "menu/svteam.png");

    /**
     * Native size of the background texture. Every base coordinate below is a pixel position in
     * this space and is multiplied by menuScale before drawing.
     */
    private static final int BACKGROUND_WIDTH = 1672;
    private static final int BACKGROUND_HEIGHT = 941;
    /**
     * Texture size assumed by the eight-argument drawTitle overload, which draws the donor and SV
     * team title images.
     */
    private static final int TITLE_SOURCE_WIDTH = 1920;
    private static final int TITLE_SOURCE_HEIGHT = 1080;
    /**
     * Fraction of the window the menu may fill along its tighter axis, which leaves a margin of
     * dark fill around it.
     */
    private static final float SCREEN_FILL = 0.84F;

    /**
     * Close square in base pixels. method_25394 and method_25402 both build its bounds from these
     * values, so the hover area and the click area always match.
     */
    private static final int CLOSE_X = 788;
    private static final int CLOSE_Y = 850;
    private static final int CLOSE_SIZE = 86;

    /**
     * Horizontal centers that each grid row is centered on. The donor and collaborator grids share
     * the left center.
     */
    private static final int DONOR_PANEL_CENTER_X = 420;
    private static final int SV_TEAM_PANEL_CENTER_X = 1268;
    private static final int GRID_START_Y = 168;
    private static final int COLLABORATOR_TITLE_Y = 500;
    private static final int COLLABORATOR_GRID_START_Y = 620;

    /**
     * Each cell is CELL_WIDTH wide and holds a square model area of ITEM_RENDER_SIZE, inset by 36
     * on each side, with the name text below it.
     */
    private static final int ITEM_RENDER_SIZE = 118;
    private static final int CELL_WIDTH = 190;
    private static final int CELL_HEIGHT = 146;
    private static final int DONOR_COLUMNS = 2;
    private static final int SV_TEAM_COLUMNS = 4;
    private static final int INFO_PANEL_WIDTH = 286;
    private static final int INFO_PANEL_PADDING = 8;
    private static final int INFO_PANEL_LINE_HEIGHT = 11;
    private static final int TITLE_WIDTH = 390;
    private static final int TITLE_HEIGHT = 96;

    /**
     * The collaborator title comes from a 2172x724 texture rather than 1920x1080, so it passes its
     * own source region and texture size to the twelve-argument drawTitle.
     */
    private static final int COLLABORATOR_TITLE_SOURCE_X = 6;
    private static final int COLLABORATOR_TITLE_SOURCE_Y = 100;
    private static final int COLLABORATOR_TITLE_SOURCE_WIDTH = 2132;
    private static final int COLLABORATOR_TITLE_SOURCE_HEIGHT = 494;
    private static final int COLLABORATOR_TITLE_TEXTURE_WIDTH = 2172;
    private static final int COLLABORATOR_TITLE_TEXTURE_HEIGHT = 724;

    private final class_437 parent;
    /**
     * Built once per screen instance by filtering McExtremoPlushies.ALL by kind. Each list keeps
     * the order of ALL, and that order becomes the grid order.
     */
    private final List<McExtremoPlushies.PelucheEntry> donors = McExtremoPlushies.ALL.stream()
            .filter(entry -> entry.kind() == McExtremoPlushies.PelucheKind.DONOR)
            .toList();
    private final List<McExtremoPlushies.PelucheEntry> collaborators = McExtremoPlushies.ALL.stream()
            .filter(entry -> entry.kind() == McExtremoPlushies.PelucheKind.COLLABORATOR)
            .toList();
    private final List<McExtremoPlushies.PelucheEntry> svTeam = McExtremoPlushies.ALL.stream()
            .filter(entry -> entry.kind() == McExtremoPlushies.PelucheKind.SV_TEAM)
            .toList();

    /**
     * Screen-space origin, size and scale of the menu, written only by method_25426. Before it
     * runs, menuScale is zero and every base position collapses onto the origin.
     */
    private int menuX;
    private int menuY;
    private int menuWidth;
    private int menuHeight;
    private float menuScale;

    public McExtremoSvStudioScreen(class_437 parent) {
        super(class_2561.method_43470("SV Studio"));
        this.parent = parent;
    }

    @Override
    protected void method_25426() {
        // The smaller of the width and height ratios is used, so the whole background fits while
        // keeping its aspect ratio. For a 1000x1000 window, min(840/1672, 840/941) is about
        // 0.5024, which gives an 840x473 menu at x 80, y 263.
        this.menuScale = Math.min(this.field_22789 * SCREEN_FILL / BACKGROUND_WIDTH,
                this.field_22790 * SCREEN_FILL / BACKGROUND_HEIGHT);
        this.menuWidth = Math.round(BACKGROUND_WIDTH * this.menuScale);
        this.menuHeight = Math.round(BACKGROUND_HEIGHT * this.menuScale);
        this.menuX = (this.field_22789 - this.menuWidth) / 2;
        this.menuY = (this.field_22790 - this.menuHeight) / 2;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Dims the whole screen first, then stretches the full background texture over the scaled
        // menu rectangle.
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xCC000000);
        context.method_25293(BACKGROUND, this.menuX, this.menuY, this.menuWidth, this.menuHeight, 0.0F, 0.0F,
                BACKGROUND_WIDTH, BACKGROUND_HEIGHT, BACKGROUND_WIDTH, BACKGROUND_HEIGHT);

        drawTitle(context, DONOR_TITLE, DONOR_PANEL_CENTER_X, 50, 270, 390, 1370, 330);
        drawTitle(context, COLLABORATOR_TITLE, DONOR_PANEL_CENTER_X, COLLABORATOR_TITLE_Y, COLLABORATOR_TITLE_SOURCE_X,
                COLLABORATOR_TITLE_SOURCE_Y, COLLABORATOR_TITLE_SOURCE_WIDTH, COLLABORATOR_TITLE_SOURCE_HEIGHT,
                COLLABORATOR_TITLE_TEXTURE_WIDTH, COLLABORATOR_TITLE_TEXTURE_HEIGHT, TITLE_WIDTH, TITLE_HEIGHT);
        drawTitle(context, SV_TEAM_TITLE, 1240, 50, 320, 380, 1290, 340);

        // Each grid reports its own hovered entry. The result is picked donor first, then
        // collaborator, then SV team, and it stays null when the mouse is over none of them.
        HoveredPeluche hoveredDonor = renderPlushies(context, this.donors, DONOR_PANEL_CENTER_X, GRID_START_Y,
                DONOR_COLUMNS, mouseX, mouseY, delta);
        HoveredPeluche hoveredCollaborator = renderPlushies(context, this.collaborators, DONOR_PANEL_CENTER_X,
                COLLABORATOR_GRID_START_Y, DONOR_COLUMNS, mouseX, mouseY, delta);
        HoveredPeluche hoveredSvTeam = renderPlushies(context, this.svTeam, SV_TEAM_PANEL_CENTER_X, GRID_START_Y,
                SV_TEAM_COLUMNS, mouseX, mouseY, delta);
        HoveredPeluche hoveredPeluche = hoveredDonor != null ? hoveredDonor : hoveredCollaborator;
        if (hoveredPeluche == null) {
            hoveredPeluche = hoveredSvTeam;
        }

        // The hover frame and the Volver tooltip appear only while the mouse is inside the scaled
        // close square.
        Bounds close = baseBounds(CLOSE_X, CLOSE_Y, CLOSE_SIZE, CLOSE_SIZE);
        if (close.contains(mouseX, mouseY)) {
            drawHoverFrame(context, close);
            context.method_51438(this.field_22793, class_2561.method_43470("Volver"), mouseX, mouseY);
        }

        // The info panel is drawn after everything else, so nothing later in the frame paints over
        // it.
        if (hoveredPeluche != null) {
            drawPelucheInfoPanel(context, hoveredPeluche.entry(), hoveredPeluche.bounds());
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only button 0 closes the screen. The mouse coordinates are truncated to int, so the test
        // uses the same half-open Bounds check as the hover frame. Any other click is passed to
        // the superclass.
        if (button == 0 && baseBounds(CLOSE_X, CLOSE_Y, CLOSE_SIZE, CLOSE_SIZE).contains((int) mouseX, (int) mouseY)) {
            method_25419();
            return true;
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public void method_25419() {
        // Switches back to the screen given to the constructor. When field_22787 is null, nothing
        // happens.
        if (this.field_22787 != null) {
            this.field_22787.method_1507(this.parent);
        }
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    /**
     * Lays out entries row by row, left to right, with every row centered on panelCenterX,
     * including a short last row. Returns the hovered entry with its screen bounds, or null when
     * no entry is hovered or the list is empty.
     */
    private HoveredPeluche renderPlushies(class_332 context, List<McExtremoPlushies.PelucheEntry> entries,
            int panelCenterX, int startY, int columns, int mouseX, int mouseY, float delta) {
        HoveredPeluche hovered = null;
        for (int index = 0; index < entries.size(); index++) {
            McExtremoPlushies.PelucheEntry entry = entries.get(index);
            int column = index % columns;
            int row = index / columns;
            int rowStartIndex = row * columns;
            // A short last row holds fewer items, so its start shifts right. With 2 columns and 5
            // entries, index 4 sits alone in row 2: rowItemCount is 1 and rowStartX is 420 - 190/2
            // = 325. Full rows start at 420 - 380/2 = 230.
            int rowItemCount = Math.min(columns, entries.size() - rowStartIndex);
            int rowStartX = panelCenterX - rowItemCount * CELL_WIDTH / 2;
            int cellBaseX = rowStartX + column * CELL_WIDTH;
            int cellBaseY = startY + row * CELL_HEIGHT;
            // The model square is centered horizontally in its cell and sits at the cell top. The
            // name is drawn 12 base pixels below the square.
            int itemBaseX = cellBaseX + (CELL_WIDTH - ITEM_RENDER_SIZE) / 2;
            int itemBaseY = cellBaseY;
            Bounds itemBounds = baseBounds(itemBaseX, itemBaseY, ITEM_RENDER_SIZE, ITEM_RENDER_SIZE);
            boolean isHovered = itemBounds.contains(mouseX, mouseY);

            if (isHovered) {
                hovered = new HoveredPeluche(entry, itemBounds);
                drawHoverFrame(context, itemBounds);
            }

            // Passing index offsets the swing animation, so neighbouring models don't move in
            // step.
            drawPelucheModel(context, entry, itemBounds, index);
            drawCenteredBaseText(context, displayName(entry), cellBaseX + CELL_WIDTH / 2, cellBaseY + ITEM_RENDER_SIZE + 12,
                    0xFFE0E0E0);
        }
        return hovered;
    }

    private void drawPelucheModel(class_332 context, McExtremoPlushies.PelucheEntry entry, Bounds bounds, int index) {
        // Model scale is 90% of the square's screen height, so a 0..1 block fills most of the
        // square.
        float modelScale = bounds.height() * 0.90F;
        // The swing angle ranges from -20 to +20 degrees. Its phase advances one radian per 420
        // ms, so one full swing takes about 2.64 s, and each index starts 220 ms later than the
        // one before it.
        float animation = (System.currentTimeMillis() + index * 220L) / 420.0F;
        float rotation = (float) Math.sin(animation) * 20.0F;
        // A new block entity is created on each call from the entry block's default state with
        // FACING fixed to the same value, so all models face the same way.
        McExtremoPelucheBlockEntity blockEntity = new McExtremoPelucheBlockEntity(class_2338.field_10980,
                entry.block().method_9564().method_11657(McExtremoPelucheBlock.FACING, class_2350.field_11035));

        context.method_51448().method_22903();
        // Transforms apply to vertices in reverse order. The final translate moves the unit cube
        // so that its horizontal center and near-bottom lie on the pivot. The two rotations and
        // the scale then act around that pivot, which sits at the square's horizontal center, 86%
        // of the way down, at depth 240. The negative Y scale flips the vertical axis.
        context.method_51448().method_46416(bounds.x() + bounds.width() / 2.0F, bounds.y() + bounds.height() * 0.86F, 240.0F);
        context.method_51448().method_22905(modelScale, -modelScale, modelScale);
        context.method_51448().method_22907(class_7833.field_40714.rotationDegrees(18.0F));
        context.method_51448().method_22907(class_7833.field_40716.rotationDegrees(rotation));
        context.method_51448().method_46416(-0.5F, -0.05F, -0.5F);
        class_310.method_1551().method_31975().method_23077(blockEntity, context.method_51448(), context.method_51450(),
                0xF000F0, class_4608.field_21444);
        context.method_51452();
        context.method_51448().method_22909();
    }

    /**
     * Draws a title using the common 1920x1080 texture size and a 390x96 base target size.
     */
    private void drawTitle(class_332 context, class_2960 texture, int baseCenterX, int baseY, int sourceX, int sourceY,
            int sourceWidth, int sourceHeight) {
        drawTitle(context, texture, baseCenterX, baseY, sourceX, sourceY, sourceWidth, sourceHeight,
                TITLE_SOURCE_WIDTH, TITLE_SOURCE_HEIGHT, TITLE_WIDTH, TITLE_HEIGHT);
    }

    private void drawTitle(class_332 context, class_2960 texture, int baseCenterX, int baseY, int sourceX, int sourceY,
            int sourceWidth, int sourceHeight, int textureWidth, int textureHeight, int targetWidth, int targetHeight) {
        // The target size and center are scaled like everything else. The title is centered on
        // baseCenterX with its top at baseY, and the chosen source region is stretched to fill it.
        int width = Math.round(targetWidth * this.menuScale);
        int height = Math.round(targetHeight * this.menuScale);
        int x = baseX(baseCenterX) - width / 2;
        int y = baseY(baseY);

        context.method_25293(texture, x, y, width, height, sourceX, sourceY, sourceWidth, sourceHeight,
                textureWidth, textureHeight);
    }

    /**
     * Draws a bordered panel of the hovered entry's lines beside its model and keeps it inside the
     * window with a 6-pixel margin. The height grows with the line count: six lines give 8*2 +
     * 6*11 = 82 pixels.
     */
    private void drawPelucheInfoPanel(class_332 context, McExtremoPlushies.PelucheEntry entry, Bounds sourceBounds) {
        String[] lines = infoLines(entry);
        // The panel is never wider than the window width minus 12.
        int panelWidth = Math.min(INFO_PANEL_WIDTH, this.field_22789 - 12);
        int panelHeight = INFO_PANEL_PADDING * 2 + lines.length * INFO_PANEL_LINE_HEIGHT;
        int x = sourceBounds.x() + sourceBounds.width() + 8;
        int y = sourceBounds.y();

        // If the panel would pass the right edge, it moves to the left of the model, but never
        // left of x 6. If it would pass the bottom, it is pulled up to end 6 pixels above the
        // bottom, but never above y 6.
        if (x + panelWidth > this.field_22789 - 6) {
            x = Math.max(6, sourceBounds.x() - panelWidth - 8);
        }
        if (y + panelHeight > this.field_22790 - 6) {
            y = Math.max(6, this.field_22790 - panelHeight - 6);
        }

        // The depth test is turned off and the panel is raised to z 500, so it covers the plush
        // models drawn at depth 240.
        RenderSystem.disableDepthTest();
        context.method_51448().method_22903();
        context.method_51448().method_46416(0.0F, 0.0F, 500.0F);
        context.method_25294(x, y, x + panelWidth, y + panelHeight, 0xF0100018);
        context.method_25294(x, y, x + panelWidth, y + 1, 0xFF3D1164);
        context.method_25294(x, y + panelHeight - 1, x + panelWidth, y + panelHeight, 0xFF3D1164);
        context.method_25294(x, y, x + 1, y + panelHeight, 0xFF3D1164);
        context.method_25294(x + panelWidth - 1, y, x + panelWidth, y + panelHeight, 0xFF3D1164);

        int lineY = y + INFO_PANEL_PADDING;
        context.method_51433(this.field_22793, lines[0], x + INFO_PANEL_PADDING, lineY, 0xFFFFFFFF, false);
        lineY += INFO_PANEL_LINE_HEIGHT;
        context.method_51433(this.field_22793, lines[1], x + INFO_PANEL_PADDING, lineY, roleColor(entry.kind()), false);
        lineY += INFO_PANEL_LINE_HEIGHT + 3;
        for (int index = 2; index < lines.length; index++) {
            context.method_51433(this.field_22793, lines[index], x + INFO_PANEL_PADDING, lineY, 0xFFFF99FF, false);
            lineY += INFO_PANEL_LINE_HEIGHT;
        }
        context.method_51448().method_22909();
        context.method_51452();
        RenderSystem.enableDepthTest();
    }

    /**
     * Returns six strings: the name, the role and four description lines, all read from
     * translation keys. Any kind other than DONOR or COLLABORATOR uses the SV team keys.
     */
    private String[] infoLines(McExtremoPlushies.PelucheEntry entry) {
        if (entry.kind() == McExtremoPlushies.PelucheKind.DONOR) {
            return new String[] {
                    displayName(entry),
                    class_2561.method_43471("tooltip.mcextremo3.peluche_donor.role").getString(),
                    class_2561.method_43471("tooltip.mcextremo3.peluche_donor.line1").getString(),
                    class_2561.method_43471("tooltip.mcextremo3.peluche_donor.line2").getString(),
                    class_2561.method_43471("tooltip.mcextremo3.peluche_donor.line3").getString(),
                    class_2561.method_43471("tooltip.mcextremo3.peluche_donor.line4").getString()
            };
        }

        if (entry.kind() == McExtremoPlushies.PelucheKind.COLLABORATOR) {
            // The four description keys are the prefix plus 1 to 4. For plush_collab_1, the first
            // key is tooltip.mcextremo3.peluche_collaborator.plush_collab_1.line1.
            String lineKey = collaboratorLineKey(entry.id());
            return new String[] {
                    displayName(entry),
                    class_2561.method_43471("tooltip.mcextremo3.peluche_collaborator.role").getString(),
                    class_2561.method_43471(lineKey + "1").getString(),
                    class_2561.method_43471(lineKey + "2").getString(),
                    class_2561.method_43471(lineKey + "3").getString(),
                    class_2561.method_43471(lineKey + "4").getString()
            };
        }

        return new String[] {
                displayName(entry),
                class_2561.method_43471("tooltip.mcextremo3.peluche_sv_team.role").getString(),
                class_2561.method_43471("tooltip.mcextremo3.peluche_sv_team.line1").getString(),
                class_2561.method_43471("tooltip.mcextremo3.peluche_sv_team.line2").getString(),
                class_2561.method_43471("tooltip.mcextremo3.peluche_sv_team.line3").getString(),
                class_2561.method_43471("tooltip.mcextremo3.peluche_sv_team.line4").getString()
        };
    }

    /**
     * Picks the role line color by kind. Anything that is not DONOR or COLLABORATOR gets the third
     * color, which matches the SV team fallback in infoLines.
     */
    private static int roleColor(McExtremoPlushies.PelucheKind kind) {
        if (kind == McExtremoPlushies.PelucheKind.DONOR) {
            return 0xFFFFD166;
        }
        if (kind == McExtremoPlushies.PelucheKind.COLLABORATOR) {
            return 0xFF9CFF66;
        }
        return 0xFF55FFFF;
    }

    // Some collaborators have their own tooltip lines; the rest share the generic ones.
    private static String collaboratorLineKey(String id) {
        // Returns a key prefix without the line number; infoLines appends 1 to 4.
        if ("plush_collab_1".equals(id) || "plush_collab_2".equals(id)) {
            return "tooltip.mcextremo3.peluche_collaborator." + id + ".line";
        }
        return "tooltip.mcextremo3.peluche_collaborator.line";
    }

    /**
     * Centers the text on a scaled base x after trimming it to one scaled cell width, so the names
     * of neighbouring cells stay within their own column.
     */
    private void drawCenteredBaseText(class_332 context, String text, int baseCenterX, int baseY, int color) {
        int centerX = baseX(baseCenterX);
        int y = baseY(baseY);
        int maxWidth = Math.round(CELL_WIDTH * this.menuScale);
        String rendered = trimToWidth(text, maxWidth);
        context.method_51433(this.field_22793, rendered, centerX - this.field_22793.method_1727(rendered) / 2, y, color,
                false);
    }

    /**
     * Drops one character at a time until the remainder plus "..." fits. If even "..." alone is
     * too wide, the loop stops at an empty string and "..." is returned anyway, wider than
     * maxWidth.
     */
    private String trimToWidth(String text, int maxWidth) {
        if (this.field_22793.method_1727(text) <= maxWidth) {
            return text;
        }
        String ellipsis = "...";
        String trimmed = text;
        while (!trimmed.isEmpty() && this.field_22793.method_1727(trimmed + ellipsis) > maxWidth) {
            trimmed = trimmed.substring(0, trimmed.length() - 1);
        }
        return trimmed + ellipsis;
    }

    private String displayName(McExtremoPlushies.PelucheEntry entry) {
        // The name is the translation of the item key built from the entry id.
        return class_2561.method_43471("item.mcextremo3." + entry.id()).getString();
    }

    /**
     * Converts a base-space rectangle to screen pixels. Position and size are rounded separately,
     * so the far edge can differ by a pixel from a rounded far corner.
     */
    private Bounds baseBounds(int baseX, int baseY, int baseWidth, int baseHeight) {
        return new Bounds(baseX(baseX), baseY(baseY), Math.round(baseWidth * this.menuScale),
                Math.round(baseHeight * this.menuScale));
    }

    private int baseX(int x) {
        return this.menuX + Math.round(x * this.menuScale);
    }

    private int baseY(int y) {
        return this.menuY + Math.round(y * this.menuScale);
    }

    /**
     * Draws a 1-pixel outline with a 1-pixel gap around the bounds on all four sides, so it never
     * covers the model inside.
     */
    private static void drawHoverFrame(class_332 context, Bounds bounds) {
        int color = 0xFFFF5555;
        context.method_25294(bounds.x() - 2, bounds.y() - 2, bounds.x() + bounds.width() + 2, bounds.y() - 1, color);
        context.method_25294(bounds.x() - 2, bounds.y() + bounds.height() + 1, bounds.x() + bounds.width() + 2,
                bounds.y() + bounds.height() + 2, color);
        context.method_25294(bounds.x() - 2, bounds.y() - 2, bounds.x() - 1, bounds.y() + bounds.height() + 2, color);
        context.method_25294(bounds.x() + bounds.width() + 1, bounds.y() - 2, bounds.x() + bounds.width() + 2,
                bounds.y() + bounds.height() + 2, color);
    }

    private record Bounds(int x, int y, int width, int height) {
        private boolean contains(int mouseX, int mouseY) {
            // Half-open test: the left and top edges count as inside, while x + width and y +
            // height do not.
            return mouseX >= x && mouseX < x + width && mouseY >= y && mouseY < y + height;
        }
    }

    /**
     * Pairs the hovered entry with the screen bounds used to place its info panel.
     */
    private record HoveredPeluche(McExtremoPlushies.PelucheEntry entry, Bounds bounds) {
    }
}
