/*
 * Maps a danger level from 0 to 3 onto fixed rules: combat bonus percentages, death penalties,
 * whether lives can be bought, and a display label and color. Every lookup clamps first, so
 * out-of-range input is treated as the nearest bound.
 */
package velvavio.modrith.mcextremo3.state;

public final class McExtremoDangerLevel {
    public static final int NEUTRAL = 0;
    public static final int YELLOW = 1;
    public static final int ORANGE = 2;
    public static final int RED = 3;

    private McExtremoDangerLevel() {
    }

    /**
     * E.g. 7 becomes 3 (RED) and -2 becomes 0 (NEUTRAL).
     */
    public static int clamp(int level) {
        return Math.max(NEUTRAL, Math.min(RED, level));
    }

    public static boolean canBuyLives(int level) {
        return clamp(level) != RED;
    }

    /**
     * The bonus falls as danger rises, 60, 40, 20 and 0 percent for levels 0 through 3; the
     * default branch covers NEUTRAL because clamp leaves only 0..3.
     */
    public static int damageBonusPercent(int level) {
        return switch (clamp(level)) {
            case YELLOW -> 40;
            case ORANGE -> 20;
            case RED -> 0;
            default -> 60;
        };
    }

    public static int defenseBonusPercent(int level) {
        return switch (clamp(level)) {
            case YELLOW -> 40;
            case ORANGE -> 20;
            case RED -> 0;
            default -> 60;
        };
    }

    public static int permanentSlotsLostOnDeath(int level) {
        return clamp(level) == RED ? 1 : 0;
    }

    public static int permanentHeartsLostOnDeath(int level) {
        return switch (clamp(level)) {
            case ORANGE -> 1;
            case RED -> 1;
            default -> 0;
        };
    }

    public static String label(int level) {
        return switch (clamp(level)) {
            case YELLOW -> "Amarillo";
            case ORANGE -> "Naranja";
            case RED -> "Rojo";
            default -> "Neutral";
        };
    }

    /**
     * Returns 24-bit RGB values with no alpha byte.
     */
    public static int textColor(int level) {
        return switch (clamp(level)) {
            case YELLOW -> 0xFFE45C;
            case ORANGE -> 0xFF9F2B;
            case RED -> 0xFF5555;
            default -> 0xEDEDED;
        };
    }
}
