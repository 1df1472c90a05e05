/*
 * Registers every plush during class initialization and keeps the lookups that the block, item and
 * block entity use. Each entry field calls register, which puts a block and its item into the game
 * registries under one mcextremo3 id and records the pair in two identity maps. ALL then lists the
 * entries in display order. The shared block entity type is built over all their blocks, and two
 * creative groups list the items filtered by kind. Field order matters, because static
 * initializers run top to bottom.
 */
package velvavio.modrith.mcextremo3.peluches;

import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

import net.fabricmc.fabric.api.itemgroup.v1.FabricItemGroup;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2498;
import net.minecraft.class_2561;
import net.minecraft.class_2591;
import net.minecraft.class_2960;
import net.minecraft.class_4970;
import net.minecraft.class_7923;

public final class McExtremoPlushies {
	/**
	 * Must be declared before the entries, because register writes to both maps and they would
	 * still be null if initialized later. Keys are compared by reference, matching the single
	 * registered instance of each block and item.
	 */
	private static final Map<class_2248, PelucheEntry> BY_BLOCK = new IdentityHashMap<>();
	private static final Map<class_1792, PelucheEntry> BY_ITEM = new IdentityHashMap<>();

	public static final PelucheEntry RAYEMMA = register("plush_donor_1", PelucheKind.DONOR);
	public static final PelucheEntry GAPSMATSONTOP = register("plush_donor_2", PelucheKind.DONOR);
	public static final PelucheEntry XIRTNAF = register("plush_donor_3", PelucheKind.DONOR);
	public static final PelucheEntry RNXX6S = register("plush_donor_4", PelucheKind.DONOR);

	public static final PelucheEntry NONDIED = register("plush_collab_1", PelucheKind.COLLABORATOR);
	public static final PelucheEntry CALAGZ = register("plush_collab_2", PelucheKind.COLLABORATOR);

	public static final PelucheEntry ANDREKIWII = register("plush_team_1", PelucheKind.SV_TEAM);
	public static final PelucheEntry FEELDEV12 = register("plush_team_2", PelucheKind.SV_TEAM);
	public static final PelucheEntry EYDER = register("plush_team_3", PelucheKind.SV_TEAM);
	public static final PelucheEntry FRAN_XDD = register("plush_team_4", PelucheKind.SV_TEAM);
	public static final PelucheEntry KRATZEN = register("plush_team_5", PelucheKind.SV_TEAM);
	public static final PelucheEntry COCOOOGG = register("plush_team_6", PelucheKind.SV_TEAM);
	public static final PelucheEntry ALCRAFT2020 = register("plush_team_7", PelucheKind.SV_TEAM);
	public static final PelucheEntry EMANUEEL = register("plush_team_8", PelucheKind.SV_TEAM);
	public static final PelucheEntry BOYMIXTO = register("plush_team_9", PelucheKind.SV_TEAM);
	public static final PelucheEntry NOAH236000 = register("plush_team_10", PelucheKind.SV_TEAM);
	public static final PelucheEntry MRPALA1 = register("plush_team_11", PelucheKind.SV_TEAM);
	public static final PelucheEntry THEMASTERROSHIII = register("plush_team_12", PelucheKind.SV_TEAM);
	public static final PelucheEntry GEKOXD = register("plush_team_13", PelucheKind.SV_TEAM);
	public static final PelucheEntry LUCY_ANDREX = register("plush_team_14", PelucheKind.SV_TEAM);
	public static final PelucheEntry JEFF = register("plush_team_15", PelucheKind.SV_TEAM);
	public static final PelucheEntry SQUARPTV = register("plush_team_16", PelucheKind.SV_TEAM);

	/**
	 * Must come before PELUCHE_BLOCK_ENTITY, whose initializer reads ALL through allBlocks. This
	 * order is also the order in which items appear in the groups.
	 */
	public static final List<PelucheEntry> ALL = List.of(
			RAYEMMA, GAPSMATSONTOP, XIRTNAF, RNXX6S,
			NONDIED, CALAGZ,
			ANDREKIWII, FEELDEV12, EYDER, FRAN_XDD, KRATZEN, COCOOOGG, ALCRAFT2020, EMANUEEL,
			BOYMIXTO, NOAH236000, MRPALA1, THEMASTERROSHIII, GEKOXD, LUCY_ANDREX, JEFF, SQUARPTV);

	/**
	 * One block entity type shared by all plush blocks. McExtremoPelucheBlockEntity's constructor
	 * passes this field, so it must be set before any plush block entity is created.
	 */
	public static final class_2591<McExtremoPelucheBlockEntity> PELUCHE_BLOCK_ENTITY = class_2378.method_10230(
			class_7923.field_41181,
			class_2960.method_60655("mcextremo3", "peluche"),
			FabricBlockEntityTypeBuilder.create(McExtremoPelucheBlockEntity::new, allBlocks()).build());

	public static final class_1761 DONATORS_GROUP = class_2378.method_10230(
			class_7923.field_44687,
			class_2960.method_60655("mcextremo3", "donadores_sv_team"),
			FabricItemGroup.builder()
					.method_47321(class_2561.method_43471("itemGroup.mcextremo3.donadores_sv_team"))
					.method_47320(() -> new class_1799(RAYEMMA.item()))
					.method_47317((context, entries) -> ALL.stream()
							.filter(entry -> entry.kind() == PelucheKind.DONOR || entry.kind() == PelucheKind.COLLABORATOR)
							.forEach(entry -> entries.method_45421(entry.item())))
					.method_47324());

	public static final class_1761 SV_TEAM_GROUP = class_2378.method_10230(
			class_7923.field_44687,
			class_2960.method_60655("mcextremo3", "sv_team"),
			FabricItemGroup.builder()
					.method_47321(class_2561.method_43471("itemGroup.mcextremo3.sv_team"))
					.method_47320(() -> new class_1799(ANDREKIWII.item()))
					.method_47317((context, entries) -> ALL.stream()
							.filter(entry -> entry.kind() == PelucheKind.SV_TEAM)
							.forEach(entry -> entries.method_45421(entry.item())))
					.method_47324());

	private McExtremoPlushies() {
	}

	/**
	 * Calling this triggers the class's static initialization if it has not run yet, which
	 * performs all the registrations above. Later calls do nothing.
	 */
	public static void registerAll() {
	}

	public static String idOf(class_2248 block) {
		PelucheEntry entry = BY_BLOCK.get(block);
		// Unknown blocks fall back to the first donor entry's id instead of null, so callers
		// always get a registered id.
		return entry != null ? entry.id() : RAYEMMA.id();
	}

	public static String idOf(class_1792 item) {
		PelucheEntry entry = BY_ITEM.get(item);
		return entry != null ? entry.id() : RAYEMMA.id();
	}

	public static PelucheKind kindOf(class_1792 item) {
		PelucheEntry entry = BY_ITEM.get(item);
		// Unknown items count as DONOR, matching the donor fallback of idOf.
		return entry != null ? entry.kind() : PelucheKind.DONOR;
	}

	private static class_2248[] allBlocks() {
		return ALL.stream().map(PelucheEntry::block).toArray(class_2248[]::new);
	}

	private static PelucheEntry register(String id, PelucheKind kind) {
		class_2960 identifier = class_2960.method_60655("mcextremo3", id);
		// Block and item share one identifier, so plush_team_3 becomes mcextremo3:plush_team_3 in
		// both registries. The item is created after the block so that it can wrap it.
		class_2248 block = class_2378.method_10230(
				class_7923.field_41175,
				identifier,
				new McExtremoPelucheBlock(class_4970.class_2251.method_9637().method_9632(0.35F).method_22488().method_9626(class_2498.field_11543)));
		class_1792 item = class_2378.method_10230(
				class_7923.field_41178,
				identifier,
				new McExtremoPelucheItem(block, new class_1792.class_1793()));

		// Recording the entry in both maps is what lets idOf and kindOf answer for this block and
		// item.
		PelucheEntry entry = new PelucheEntry(id, block, item, kind);
		BY_BLOCK.put(block, entry);
		BY_ITEM.put(item, entry);
		return entry;
	}

	public enum PelucheKind {
		DONOR,
		COLLABORATOR,
		SV_TEAM
	}

	/**
	 * Links a plush id to its registered block, its item and the kind that picks its tooltip and
	 * creative group.
	 */
	public record PelucheEntry(String id, class_2248 block, class_1792 item, PelucheKind kind) {
	}
}
