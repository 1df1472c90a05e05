/*
 * Draws a scaled menu image centred on the screen, with four clickable picture buttons and nine
 * hover-only spots that pop up coloured multi-line text panels. Every position is stored in the
 * pixel space of the 1580 by 996 background. One scale factor and origin, worked out from the
 * screen size by the layout override, map those positions to screen pixels. The two bounds helpers
 * do that mapping for both drawing and hit testing, so what is drawn and what is clicked line up.
 * Rendering dims the screen, then paints the background, the buttons with their hover frame and
 * tooltip, and last any info panel. A left click on the button flagged opensSvStudio opens
 * McExtremoSvStudioScreen with this screen as its parent. A left click on any other button sends
 * the player a message built from the button label.
 */
package velvavio.modrith.mcextremo3.client;

import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_332;
import net.minecraft.class_437;

public final class McExtremoMenuScreen extends class_437 {
    /**
     * These two size constants act as both the drawn region and the full texture size in the
     * background blit. They are also the coordinate space for every button and hotspot below.
     */
    private static final class_2960 BACKGROUND = class_2960.method_60655("mcextremo3", "menu/menu1.png");
    private static final int BACKGROUND_WIDTH = 1580;
    private static final int BACKGROUND_HEIGHT = 996;
    /**
     * Fraction of the screen width and height the menu may take. The smaller of the two resulting
     * scales is used, so the image keeps its aspect ratio.
     */
    private static final float SCREEN_FILL = 0.78F;
    /**
     * The panel constants are in screen pixels and are not scaled: inner padding, the height of
     * every text row (blank rows included), and the gap kept from the hotspot and from the screen
     * edges.
     */
    private static final int PANEL_PADDING = 8;
    private static final int PANEL_LINE_HEIGHT = 10;
    private static final int PANEL_GAP = 8;

    /**
     * Position and size are in background pixels. The size also serves as the texture size in the
     * blit, so each button image is drawn whole. Order only matters when buttons overlap: every
     * hovered button gets a frame, but the later one supplies the tooltip.
     */
    private static final MenuButton[] BUTTONS = new MenuButton[]{
            new MenuButton("Combate", class_2960.method_60655("mcextremo3", "menu/espada.png"), 265, 600, 183, 186, false),
            new MenuButton("Mobs", class_2960.method_60655("mcextremo3", "menu/mob.png"), 558, 600, 181, 183, false),
            new MenuButton("Misiones", class_2960.method_60655("mcextremo3", "menu/misiones.png"), 851, 600, 181, 183, false),
            new MenuButton("SV Studio", class_2960.method_60655("mcextremo3", "menu/svstudio.png"), 1144, 600, 181, 181, true)
    };

    /**
     * Hotspots share the background coordinate space and carry no texture. The upper row of four
     * is larger than the lower row of five. Each panel is built once, when the class initialises.
     * hoveredInfo returns the first match in this order.
     */
    private static final InfoHotspot[] INFO_HOTSPOTS = new InfoHotspot[]{
            new InfoHotspot(575, 266, 88, 90, whiteDangerInfo()),
            new InfoHotspot(701, 266, 88, 90, yellowDangerInfo()),
            new InfoHotspot(823, 266, 88, 90, orangeDangerInfo()),
            new InfoHotspot(946, 266, 88, 90, redDangerInfo()),
            new InfoHotspot(636, 360, 62, 64, dangerLevelsInfo()),
            new InfoHotspot(718, 360, 62, 64, vengeanceInfo()),
            new InfoHotspot(786, 360, 62, 64, coinWellInfo()),
            new InfoHotspot(860, 360, 62, 64, lifeSystemInfo()),
            new InfoHotspot(932, 360, 62, 64, redemptionElixirInfo())
    };

    /**
     * Screen-space origin, size and scale of the menu, set by the layout override and read by
     * every bounds call. Until that override runs they are zero, so every hit box would have zero
     * size and nothing could be hovered or clicked.
     */
    private int menuX;
    private int menuY;
    private int menuWidth;
    private int menuHeight;
    private float menuScale;

    public McExtremoMenuScreen() {
        super(class_2561.method_43470("Menu"));
    }

    @Override
    protected void method_25426() {
        // Worked example on an 854 by 480 screen: width gives 854*0.78/1580 = 0.4216 and height
        // gives 480*0.78/996 = 0.3759. The smaller value, 0.3759, wins, so the menu is 594 by 374
        // pixels.
        this.menuScale = Math.min(this.field_22789 * SCREEN_FILL / BACKGROUND_WIDTH,
                this.field_22790 * SCREEN_FILL / BACKGROUND_HEIGHT);
        this.menuWidth = Math.round(BACKGROUND_WIDTH * this.menuScale);
        this.menuHeight = Math.round(BACKGROUND_HEIGHT * this.menuScale);
        // Integer division centres the menu: (854-594)/2 = 130 and (480-374)/2 = 53. When the
        // leftover space is odd, the extra pixel lands on the right or bottom.
        this.menuX = (this.field_22789 - this.menuWidth) / 2;
        this.menuY = (this.field_22790 - this.menuHeight) / 2;
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // Translucent black (alpha byte 0xCC) over the whole screen, drawn first so that
        // everything after it sits on the dimmed layer.
        context.method_25294(0, 0, this.field_22789, this.field_22790, 0xCC000000);
        // The whole texture is squeezed into the scaled menu rectangle, so the image shrinks or
        // grows with menuScale rather than being cropped.
        context.method_25293(BACKGROUND, this.menuX, this.menuY, this.menuWidth, this.menuHeight, 0.0F, 0.0F,
                BACKGROUND_WIDTH, BACKGROUND_HEIGHT, BACKGROUND_WIDTH, BACKGROUND_HEIGHT);

        // Records the last hovered button so the tooltip is drawn once, after the loop.
        MenuButton hovered = null;
        for (MenuButton button : BUTTONS) {
            ButtonBounds bounds = bounds(button);
            boolean isHovered = bounds.contains(mouseX, mouseY);
            context.method_25293(button.texture(), bounds.x(), bounds.y(), bounds.width(), bounds.height(), 0.0F, 0.0F,
                    button.sourceWidth(), button.sourceHeight(),
                    button.sourceWidth(), button.sourceHeight());
            if (isHovered) {
                hovered = button;
                drawHoverFrame(context, bounds);
            }
        }

        // Drawn after every button so that no later button image covers the tooltip.
        if (hovered != null) {
            context.method_51438(this.field_22793, class_2561.method_43470(hovered.label()), mouseX, mouseY);
        }

        // The hotspot is found afresh each frame from the mouse position. Its panel is drawn last,
        // above the buttons and the tooltip.
        InfoHotspot infoHotspot = hoveredInfo(mouseX, mouseY);
        if (infoHotspot != null) {
            drawInfoPanel(context, infoHotspot.info(), bounds(infoHotspot));
        }
    }

    @Override
    public boolean method_25402(double mouseX, double mouseY, int button) {
        // Only mouse button index 0 acts, and only when both the client field and its player field
        // are non-null, because the fallback path sends its message through the player. Any other
        // click falls through to the superclass.
        if (button == 0 && this.field_22787 != null && this.field_22787.field_1724 != null) {
            for (MenuButton menuButton : BUTTONS) {
                // The cast truncates the double coordinates to the same int space that render
                // uses, so a click lands where the hover frame showed.
                if (bounds(menuButton).contains((int) mouseX, (int) mouseY)) {
                    if (menuButton.opensSvStudio()) {
                        // Passes this screen as the parent, so the new screen can return here.
                        this.field_22787.method_1507(new McExtremoSvStudioScreen(this));
                        return true;
                    }
                    // The label is built into the message, e.g. "Mobs pronto estara disponible.".
                    // Returning true consumes the click.
                    this.field_22787.field_1724.method_7353(class_2561.method_43470(menuButton.label() + " pronto estara disponible."), true);
                    return true;
                }
            }
        }
        return super.method_25402(mouseX, mouseY, button);
    }

    @Override
    public boolean method_25421() {
        return false;
    }

    private ButtonBounds bounds(MenuButton button) {
        // Worked example at scale 0.3759 with origin (130, 53): the first button (265, 600,
        // 183x186) maps to x = 130+100 = 230, y = 53+226 = 279, and a size of 69 by 70. Each value
        // is rounded on its own, so two adjacent items can end up a pixel apart or overlap by one.
        int x = this.menuX + Math.round(button.baseX() * this.menuScale);
        int y = this.menuY + Math.round(button.baseY() * this.menuScale);
        int width = Math.round(button.sourceWidth() * this.menuScale);
        int height = Math.round(button.sourceHeight() * this.menuScale);
        return new ButtonBounds(x, y, width, height);
    }

    private ButtonBounds bounds(InfoHotspot hotspot) {
        // Same mapping as the button overload, except that the size comes from the hotspot's own
        // width and height rather than from a texture size.
        int x = this.menuX + Math.round(hotspot.baseX() * this.menuScale);
        int y = this.menuY + Math.round(hotspot.baseY() * this.menuScale);
        int width = Math.round(hotspot.width() * this.menuScale);
        int height = Math.round(hotspot.height() * this.menuScale);
        return new ButtonBounds(x, y, width, height);
    }

    /**
     * Returns the first hotspot containing the point, or null when none does.
     */
    private InfoHotspot hoveredInfo(int mouseX, int mouseY) {
        for (InfoHotspot hotspot : INFO_HOTSPOTS) {
            if (bounds(hotspot).contains(mouseX, mouseY)) {
                return hotspot;
            }
        }
        return null;
    }

    private void drawInfoPanel(class_332 context, InfoPanel panel, ButtonBounds sourceBounds) {
        // The panel width is capped so it fits inside the screen with a gap on both sides. The
        // height grows by 10 per row plus padding; the 5-row coin well panel is 16+50 = 66 tall.
        int panelWidth = Math.min(panel.width(), this.field_22789 - PANEL_GAP * 2);
        int panelHeight = PANEL_PADDING * 2 + panel.lines().length * PANEL_LINE_HEIGHT;
        // The panel is first placed to the right of the hotspot, top-aligned with it.
        int x = sourceBounds.x() + sourceBounds.width() + PANEL_GAP;
        int y = sourceBounds.y();
        // If the panel would pass the right margin, it flips to the left of the hotspot, clamped
        // at the left margin. Example: the red hotspot maps to x = 486, width 33, and its panel is
        // 460 wide. 486+33+8 = 527, and 527+460 = 987 is past 846, so x becomes max(8, 486-8-460)
        // = 18.
        if (x + panelWidth > this.field_22789 - PANEL_GAP) {
            x = Math.max(PANEL_GAP, sourceBounds.x() - PANEL_GAP - panelWidth);
        }
        // If the panel would pass the bottom margin, it is pushed up until its bottom sits on that
        // margin, and never above the top margin. Example: the vengeance panel has 28 rows, so it
        // is 296 tall. From y = 188, the bottom would be 484, past 472, so y becomes max(8,
        // 480-8-296) = 176.
        if (y + panelHeight > this.field_22790 - PANEL_GAP) {
            y = Math.max(PANEL_GAP, this.field_22790 - PANEL_GAP - panelHeight);
        }

        // Dark fill first, then four one-pixel border strips. The right and bottom fill
        // coordinates are exclusive, so y to y+1 is exactly one row.
        context.method_25294(x, y, x + panelWidth, y + panelHeight, 0xF0100018);
        context.method_25294(x, y, x + panelWidth, y + 1, 0xFF3D1164);
        context.method_25294(x, y + panelHeight - 1, x + panelWidth, y + panelHeight, 0xFF3D1164);
        context.method_25294(x, y, x + 1, y + panelHeight, 0xFF3D1164);
        context.method_25294(x + panelWidth - 1, y, x + panelWidth, y + panelHeight, 0xFF3D1164);

        int lineY = y + PANEL_PADDING;
        // Segments on a row are drawn left to right, each starting where the previous one's
        // measured width ends. A blank row has no segments but still moves lineY down one row.
        for (InfoLine line : panel.lines()) {
            int segmentX = x + PANEL_PADDING;
            for (InfoSegment segment : line.segments()) {
                context.method_51433(this.field_22793, segment.text(), segmentX, lineY, segment.color(), false);
                segmentX += this.field_22793.method_1727(segment.text());
            }
            lineY += PANEL_LINE_HEIGHT;
        }
    }

    /**
     * Draws a one-pixel frame in the hover colour with a one-pixel gap on each side of the button.
     * Each strip spans offsets -2 to -1 (or +1 to +2) past the edge.
     */
    private static void drawHoverFrame(class_332 context, ButtonBounds bounds) {
        int color = 0xFFFFF45C;
        context.method_25294(bounds.x() - 2, bounds.y() - 2, bounds.x() + bounds.width() + 2, bounds.y() - 1, color);
        context.method_25294(bounds.x() - 2, bounds.y() + bounds.height() + 1, bounds.x() + bounds.width() + 2, bounds.y() + bounds.height() + 2, color);
        context.method_25294(bounds.x() - 2, bounds.y() - 2, bounds.x() - 1, bounds.y() + bounds.height() + 2, color);
        context.method_25294(bounds.x() + bounds.width() + 1, bounds.y() - 2, bounds.x() + bounds.width() + 2, bounds.y() + bounds.height() + 2, color);
    }

    private record MenuButton(String label, class_2960 texture, int baseX, int baseY, int sourceWidth, int sourceHeight, boolean opensSvStudio) {
    }

    private record InfoHotspot(int baseX, int baseY, int width, int height, InfoPanel info) {
    }

    private record ButtonBounds(int x, int y, int width, int height) {
        /**
         * Half-open test: the left and top edges count, the right and bottom edges do not. Two
         * touching boxes therefore never both claim the same pixel.
         */
        private boolean contains(int mouseX, int mouseY) {
            return mouseX >= this.x && mouseX < this.x + this.width && mouseY >= this.y && mouseY < this.y + this.height;
        }
    }

    /**
     * width is the requested panel width in screen pixels; drawInfoPanel only caps it to the
     * screen. The height is not stored and comes from the number of lines.
     */
    private record InfoPanel(int width, InfoLine[] lines) {
    }

    /**
     * Varargs, so an InfoLine with no segments is an empty row.
     */
    private record InfoLine(InfoSegment... segments) {
    }

    private record InfoSegment(String text, int color) {
    }

    /**
     * All colours are opaque ARGB values. The panel width is fixed and is not measured from the
     * text, and drawInfoPanel neither wraps nor clips, so a longer line can run past the right
     * border. The other panel builders follow this same pattern.
     */
    private static InfoPanel whiteDangerInfo() {
        int text = 0xFFE0E0E0;
        int title = 0xFFC8C8D8;
        int cyan = 0xFF55FFFF;
        int yellow = 0xFFFFFF55;
        int red = 0xFFFF5555;
        int blue = 0xFF55AAFF;
        return new InfoPanel(310, new InfoLine[]{
                line("Nivel de Peligrosidad Blanco", title),
                blank(),
                line("Un ciudadano ejemplar.", text),
                blank(),
                line(new InfoSegment("Registra ", text), new InfoSegment("0 Eliminaciones", cyan)),
                line(new InfoSegment("en las ultimas ", text), new InfoSegment("24 horas.", yellow)),
                blank(),
                line(new InfoSegment("Durante la ", text), new InfoSegment("Venganza", red), new InfoSegment(" obtendras un", text)),
                line(new InfoSegment("60% de Dano", blue), new InfoSegment(" y ", text), new InfoSegment("60% de Defensa Extra", blue)),
                line("contra tu Asesino.", text),
                blank(),
                line(new InfoSegment("[!] ", yellow), new InfoSegment("Las Asistencias en las Eliminaciones", text)),
                line("haran que subas de Nivel de Peligrosidad.", text),
                blank(),
                line(new InfoSegment("Al morir, pierdes el ", text), new InfoSegment("0%", yellow), new InfoSegment(" de", text)),
                line("tu Dinero.", text)
        });
    }

    /**
     * Same layout as the white panel, with the yellow title colour and the 40% and 5% figures.
     */
    private static InfoPanel yellowDangerInfo() {
        int text = 0xFFE0E0E0;
        int title = 0xFFFFFF55;
        int cyan = 0xFF55FFFF;
        int yellow = 0xFFFFFF55;
        int red = 0xFFFF5555;
        int blue = 0xFF55AAFF;
        return new InfoPanel(320, new InfoLine[]{
                line("Nivel de Peligrosidad Amarillo", title),
                blank(),
                line("Vigilado por el Sheriff.", text),
                blank(),
                line(new InfoSegment("Si consigues ", text), new InfoSegment("1 Eliminacion", cyan), new InfoSegment(" obtienes", text)),
                line("este nivel de peligrosidad por", text),
                line(new InfoSegment("24 horas.", yellow)),
                blank(),
                line(new InfoSegment("Durante la ", text), new InfoSegment("Venganza", red), new InfoSegment(" obtendras un", text)),
                line(new InfoSegment("40% de Dano", blue), new InfoSegment(" y ", text), new InfoSegment("40% de Defensa Extra", blue)),
                line("contra tu Asesino.", text),
                blank(),
                line(new InfoSegment("[!] ", yellow), new InfoSegment("Las Asistencias en las Eliminaciones", text)),
                line("haran que subas de Nivel de Peligrosidad.", text),
                blank(),
                line(new InfoSegment("Al morir, pierdes el ", text), new InfoSegment("5%", yellow), new InfoSegment(" de", text)),
                line("tu Dinero.", text)
        });
    }

    /**
     * Adds three rows about losing a permanent heart, so this panel is taller than the yellow one.
     */
    private static InfoPanel orangeDangerInfo() {
        int text = 0xFFE0E0E0;
        int title = 0xFFFFAA00;
        int cyan = 0xFF55FFFF;
        int yellow = 0xFFFFFF55;
        int orange = 0xFFFFAA00;
        int red = 0xFFFF5555;
        int blue = 0xFF55AAFF;
        return new InfoPanel(330, new InfoLine[]{
                line("Nivel de Peligrosidad Naranja", title),
                blank(),
                line("Buscado por el Sheriff.", text),
                blank(),
                line(new InfoSegment("Registra ", text), new InfoSegment("1 Eliminacion", cyan), new InfoSegment(" teniendo", text)),
                line(new InfoSegment("el ", text), new InfoSegment("Nivel de Peligrosidad Amarillo", yellow), new InfoSegment(".", text)),
                line(new InfoSegment("Obtienes este Nivel por ", text), new InfoSegment("24 horas.", yellow)),
                blank(),
                line("Si mueres con este Nivel de Peligrosidad,", text),
                line("perderas un Corazon Permanente de tu", text),
                line("Barra de Salud.", text),
                blank(),
                line(new InfoSegment("Durante la ", text), new InfoSegment("Venganza", red), new InfoSegment(" obtendras un", text)),
                line(new InfoSegment("20% de Dano", blue), new InfoSegment(" y ", text), new InfoSegment("20% de Defensa Extra", blue)),
                line("contra tu Asesino.", text),
                blank(),
                line(new InfoSegment("[!] ", yellow), new InfoSegment("Las Asistencias en las Eliminaciones", text)),
                line("haran que subas de Nivel de Peligrosidad.", text),
                blank(),
                line(new InfoSegment("Al morir, pierdes el ", text), new InfoSegment("10%", yellow), new InfoSegment(" de", text)),
                line("tu Dinero.", text)
        });
    }

    /**
     * Widest danger panel at 460 pixels, with 25 rows, so it is 266 pixels tall. It is the case
     * that most often triggers the left flip in drawInfoPanel.
     */
    private static InfoPanel redDangerInfo() {
        int text = 0xFFE0E0E0;
        int title = 0xFFFF2222;
        int cyan = 0xFF55FFFF;
        int yellow = 0xFFFFFF55;
        int orange = 0xFFFFAA00;
        int red = 0xFFFF5555;
        int blue = 0xFF55AAFF;
        return new InfoPanel(460, new InfoLine[]{
                line("Nivel de Peligrosidad Rojo", title),
                blank(),
                line("Enemigo Publico!", text),
                blank(),
                line(new InfoSegment("Registra ", text), new InfoSegment("1 o mas Eliminaciones", cyan), new InfoSegment(" teniendo", text)),
                line(new InfoSegment("el ", text), new InfoSegment("Nivel de Peligrosidad Naranja", orange), new InfoSegment(".", text)),
                blank(),
                line(new InfoSegment("El Nivel Rojo agrega ", text), new InfoSegment("24 horas extra", yellow)),
                line("por cada eliminacion que hayas", text),
                line("conseguido.", text),
                blank(),
                line("Si mueres con este Nivel de Peligrosidad,", text),
                line("perderas un Corazon Permanente de tu", text),
                line("Barra de Salud y perderas un Slot de Vida", text),
                line("Permanente.", text),
                blank(),
                line(new InfoSegment("Durante la ", text), new InfoSegment("Venganza", red), new InfoSegment(" obtendras un", text)),
                line(new InfoSegment("0% de Dano", blue), new InfoSegment(" y ", text), new InfoSegment("0% de Defensa Extra", blue)),
                line("contra tu Asesino.", text),
                blank(),
                line(new InfoSegment("[!] ", yellow), new InfoSegment("Las Asistencias en las Eliminaciones", text)),
                line("haran que subas de Nivel de Peligrosidad.", text),
                blank(),
                line(new InfoSegment("Al morir, pierdes el ", text), new InfoSegment("20%", yellow), new InfoSegment(" de", text)),
                line("tu Dinero.", text)
        });
    }

    /**
     * Rows hold up to five segments each. The Blanco word uses a literal opaque white instead of
     * the text colour.
     */
    private static InfoPanel dangerLevelsInfo() {
        int text = 0xFFE0E0E0;
        int title = 0xFFFF55AA;
        int cyan = 0xFF55FFFF;
        int yellow = 0xFFFFFF55;
        int orange = 0xFFFFAA00;
        int red = 0xFFFF2222;
        return new InfoPanel(470, new InfoLine[]{
                line("Niveles de Peligrosidad", title),
                blank(),
                line("Cada Nivel te agrega un contador de Peligrosidad", text),
                line("que te da desventajas mientras esta activo.", text),
                blank(),
                line(new InfoSegment("Cada vez que un contador de un ", text), new InfoSegment("Nivel de Peligrosidad", title)),
                line("termina, regresas al Nivel anterior con un NUEVO", text),
                line(new InfoSegment("contador de ", text), new InfoSegment("24 horas.", yellow)),
                blank(),
                line(new InfoSegment("Si eres Nivel ", text), new InfoSegment("Blanco", 0xFFFFFFFF), new InfoSegment(" o ", text), new InfoSegment("Amarillo", yellow), new InfoSegment(" y eliminas a un jugador", text)),
                line(new InfoSegment("con Nivel ", text), new InfoSegment("Naranja", orange), new InfoSegment(" o ", text), new InfoSegment("Rojo", red), new InfoSegment(" NO aumentaras tu Nivel de", text)),
                line("Peligrosidad.", text),
                blank(),
                line(new InfoSegment("IMPORTANTE: ", cyan), new InfoSegment("Cobrar una Venganza ", text), new InfoSegment("NO", red), new InfoSegment(" aumenta tu", text)),
                line("Nivel de Peligrosidad. Esta prohibido desconectarse", text),
                line(new InfoSegment("si tienes una ", text), new InfoSegment("Venganza Activa", red), new InfoSegment(", seas Victima o Asesino.", text)),
                blank(),
                line(new InfoSegment("[!] ", yellow), new InfoSegment("Las Asistencias en las Eliminaciones haran que", yellow)),
                line(new InfoSegment("subas de Nivel de Peligrosidad.", yellow))
        });
    }

    /**
     * Tallest panel, at 28 rows and 296 pixels. On short screens the vertical shift in
     * drawInfoPanel moves it up.
     */
    private static InfoPanel vengeanceInfo() {
        int text = 0xFFE0E0E0;
        int yellow = 0xFFFFFF55;
        int red = 0xFFFF5555;
        int blue = 0xFF55AAFF;
        int green = 0xFF55FF55;
        return new InfoPanel(455, new InfoLine[]{
                line("Venganza Activa", red),
                blank(),
                line(new InfoSegment("Si eres eliminado, tendras ", text), new InfoSegment("20 minutos", yellow)),
                line(new InfoSegment("para ", text), new InfoSegment("Vengarte", red), new InfoSegment(" de tu Asesino.", text)),
                blank(),
                line(new InfoSegment("[!] ", yellow), new InfoSegment("Las Asistencias en las Eliminaciones haran que", text)),
                line(new InfoSegment("subas de ", text), new InfoSegment("Nivel de Peligrosidad", red), new InfoSegment(". Si un jugador", text)),
                line("es eliminado por mas de un jugador, la Victima", text),
                line(new InfoSegment("tendra una ", text), new InfoSegment("Venganza Activa", red), new InfoSegment(" contra cualquiera", text)),
                line("de los jugadores que hayan participado", text),
                line("de su asesinato.", text),
                blank(),
                line(new InfoSegment("Durante el estado de ", text), new InfoSegment("Venganza", red), new InfoSegment(" obtendras un", text)),
                line(new InfoSegment("buff de ", text), new InfoSegment("Dano", blue), new InfoSegment(" y ", text), new InfoSegment("Defensa Extra", blue), new InfoSegment(" segun el Nivel", text)),
                line("de Peligrosidad que tengas.", text),
                blank(),
                line(new InfoSegment("Mientras el estado de ", text), new InfoSegment("Venganza", red), new InfoSegment(" este activo,", text)),
                line("aunque el PvP este DESACTIVADO o estes", text),
                line("en la Zona Segura, se puede seguir haciendo", text),
                line("PvP entre el Asesino y su Victima.", text),
                blank(),
                line("Cuando un Asesino y su Victima estan en modo", text),
                line(new InfoSegment("Venganza", red), new InfoSegment(", la Victima debe dar el PRIMER GOLPE", text)),
                line("para activar el PvP entre ambos.", text),
                blank(),
                line(new InfoSegment("Si cobras Venganza a tu Asesino recuperaras", green)),
                line(new InfoSegment("tu corazon perdido y obtendras un 10% de", green)),
                line(new InfoSegment("Dinero Extra.", green))
        });
    }

    /**
     * Narrowest panel, at 205 pixels and 5 rows.
     */
    private static InfoPanel coinWellInfo() {
        int text = 0xFFE0E0E0;
        int title = 0xFF55FF55;
        int yellow = 0xFFFFFF55;
        return new InfoPanel(205, new InfoLine[]{
                line("Pozo de Monedas", title),
                blank(),
                line("Puedes guardar aqui", text),
                line(new InfoSegment("tus ", text), new InfoSegment("Minecoins", yellow), new InfoSegment(". Esta", text)),
                line("ubicado en el Pueblo.", text)
        });
    }

    private static InfoPanel lifeSystemInfo() {
        int text = 0xFFE0E0E0;
        int title = 0xFFFF7755;
        int cyan = 0xFF55FFFF;
        int yellow = 0xFFFFFF55;
        int green = 0xFF55FF55;
        int blue = 0xFF55AAFF;
        return new InfoPanel(390, new InfoLine[]{
                line("Sistema de Vidas", title),
                blank(),
                line(new InfoSegment("Tus ", text), new InfoSegment("Corazones Amarillos", yellow), new InfoSegment(" indican las", text)),
                line("vidas, es decir, la cantidad de veces", text),
                line("que puedes morir. Si pierdes todos", text),
                line(new InfoSegment("los ", text), new InfoSegment("Corazones Amarillos", yellow), new InfoSegment(" seras", text)),
                line("eliminado permanentemente de la", text),
                line("serie.", text),
                blank(),
                line(new InfoSegment("IMPORTANTE: ", cyan), new InfoSegment("Cada jugador inicia", text)),
                line(new InfoSegment("con ", text), new InfoSegment("5 Vidas", green), new InfoSegment(". Puedes recuperar una", text)),
                line(new InfoSegment("Vida utilizando el ", text), new InfoSegment("Elixir de Redencion", blue), new InfoSegment(".", text))
        });
    }

    private static InfoPanel redemptionElixirInfo() {
        int text = 0xFFE0E0E0;
        int title = 0xFF55FFFF;
        int cyan = 0xFF55FFFF;
        int yellow = 0xFFFFFF55;
        int green = 0xFF55FF55;
        return new InfoPanel(300, new InfoLine[]{
                line("Elixir de Redencion", title),
                blank(),
                line(new InfoSegment("Para recuperar una ", text), new InfoSegment("Vida", green)),
                line(new InfoSegment("debes ir con el ", text), new InfoSegment("Sacerdote", cyan)),
                line("y pagarle por su bendicion.", text),
                blank(),
                line(new InfoSegment("IMPORTANTE: ", cyan), new InfoSegment("Solo puedes", text)),
                line(new InfoSegment("recuperar una ", text), new InfoSegment("Vida", green), new InfoSegment(" si", text)),
                line("tienes un Slot disponible.", text),
                blank(),
                line(new InfoSegment("Precio Actual: 300", yellow))
        });
    }

    /**
     * Shorthand for a single-colour row made of one segment.
     */
    private static InfoLine line(String text, int color) {
        return new InfoLine(new InfoSegment(text, color));
    }

    private static InfoLine line(InfoSegment... segments) {
        return new InfoLine(segments);
    }

    /**
     * An empty row. It takes up one line of height but draws nothing.
     */
    private static InfoLine blank() {
        return new InfoLine();
    }
}
