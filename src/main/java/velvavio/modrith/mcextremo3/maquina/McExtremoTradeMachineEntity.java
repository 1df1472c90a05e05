/*
 * Runs a fixed entity that holds up to six configured item trades, shows them in the trade screen
 * and pays out each trade after a short animation delay. The trades list is the source of truth:
 * every change rebuilds the offer list and copies the sell stacks into six tracked values that
 * clients read for display. When a server player opens the machine, the count of each reward item
 * they already hold is recorded. When an offer is used, extra multiples of the cost are taken from
 * the input slots and a PendingReward is queued. Each server tick then removes surplus matching
 * items above that baseline and, once the delay ends, inserts the full reward.
 */
package velvavio.modrith.mcextremo3.maquina;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.OptionalInt;
import java.util.UUID;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1282;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1313;
import net.minecraft.class_1657;
import net.minecraft.class_1703;
import net.minecraft.class_1728;
import net.minecraft.class_1735;
import net.minecraft.class_1799;
import net.minecraft.class_1914;
import net.minecraft.class_1915;
import net.minecraft.class_1916;
import net.minecraft.class_1937;
import net.minecraft.class_243;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_2940;
import net.minecraft.class_2943;
import net.minecraft.class_2945;
import net.minecraft.class_3222;
import net.minecraft.class_3414;
import net.minecraft.class_3417;
import net.minecraft.class_3532;
import net.minecraft.class_9306;
import net.minecraft.class_9329;

import software.bernie.geckolib.animatable.GeoEntity;
import software.bernie.geckolib.animatable.instance.AnimatableInstanceCache;
import software.bernie.geckolib.animation.AnimatableManager;
import software.bernie.geckolib.animation.AnimationController;
import software.bernie.geckolib.animation.PlayState;
import software.bernie.geckolib.animation.RawAnimation;
import software.bernie.geckolib.util.GeckoLibUtil;

public class McExtremoTradeMachineEntity extends class_1297 implements GeoEntity, class_1915 {
    /**
     * Cap on configured trades; addTrade and NBT loading both enforce it, and it matches the
     * number of tracked display slots.
     */
    public static final int MAX_TRADES = 6;

    private static final String CONTROLLER_NAME = "machine_controller";
    private static final String USE_TRIGGER = "usar";
    /**
     * Ticks a PendingReward waits before delivery, counted down once per processed server tick.
     */
    private static final int USE_ANIMATION_TICKS = 20;
    /**
     * Number of early ticks during which tickPendingRewards strips surplus reward items before the
     * delivery tick.
     */
    private static final int RESULT_CLEANUP_TICKS = 4;
    /**
     * Max uses given to each built offer, set high so an offer does not run out in normal play.
     */
    private static final int TRADE_MAX_USES = 999_999;
    private static final RawAnimation IDLE = RawAnimation.begin().thenLoop("idle");
    private static final RawAnimation USE = RawAnimation.begin().thenPlay(USE_TRIGGER);

    /**
     * Six tracked stacks mirror the sell side of trades 0 to 5 so getVisibleTradeStack can read
     * them; slots past the trade count hold the empty stack.
     */
    private static final class_2940<class_1799> VISIBLE_TRADE_1 = class_2945.method_12791(
            McExtremoTradeMachineEntity.class, class_2943.field_13322
    );
    private static final class_2940<class_1799> VISIBLE_TRADE_2 = class_2945.method_12791(
            McExtremoTradeMachineEntity.class, class_2943.field_13322
    );
    private static final class_2940<class_1799> VISIBLE_TRADE_3 = class_2945.method_12791(
            McExtremoTradeMachineEntity.class, class_2943.field_13322
    );
    private static final class_2940<class_1799> VISIBLE_TRADE_4 = class_2945.method_12791(
            McExtremoTradeMachineEntity.class, class_2943.field_13322
    );
    private static final class_2940<class_1799> VISIBLE_TRADE_5 = class_2945.method_12791(
            McExtremoTradeMachineEntity.class, class_2943.field_13322
    );
    private static final class_2940<class_1799> VISIBLE_TRADE_6 = class_2945.method_12791(
            McExtremoTradeMachineEntity.class, class_2943.field_13322
    );
    /**
     * Tracked display yaw, stored already wrapped by setDisplayYaw.
     */
    private static final class_2940<Float> DISPLAY_YAW = class_2945.method_12791(
            McExtremoTradeMachineEntity.class, class_2943.field_13320
    );
    /**
     * Position in this list is the trade index used by syncVisibleTrades and getVisibleTradeStack.
     */
    private static final List<class_2940<class_1799>> VISIBLE_TRADES = List.of(
            VISIBLE_TRADE_1,
            VISIBLE_TRADE_2,
            VISIBLE_TRADE_3,
            VISIBLE_TRADE_4,
            VISIBLE_TRADE_5,
            VISIBLE_TRADE_6
    );

    private final AnimatableInstanceCache animatableCache = GeckoLibUtil.createInstanceCache(this);
    /**
     * Offers and visible slots are derived from this list and must be rebuilt after every change
     * to it.
     */
    private final List<Trade> trades = new ArrayList<>(MAX_TRADES);
    /**
     * Added to by method_8262 and drained by tickPendingRewards.
     */
    private final List<PendingReward> pendingRewards = new ArrayList<>();
    /**
     * Counts of each distinct sell item the customer held when the screen was opened; cleared when
     * the customer is unset.
     */
    private final List<RewardBaseline> rewardBaselines = new ArrayList<>();

    /**
     * Replaced by rebuildOffers on every trade change; method_8261 can also replace it, turning
     * null into an empty list.
     */
    private class_1916 offers = new class_1916();
    private class_1657 customer;
    private int merchantExperience = 0;
    /**
     * Trimmed identifier, empty when unset; saved and loaded under MachineId.
     */
    private String machineId = "";

    public McExtremoTradeMachineEntity(class_1299<?> type, class_1937 world) {
        super(type, world);
        this.method_5875(true);
    }

    @Override
    protected void method_5693(class_2945.class_9222 builder) {
        for (class_2940<class_1799> trackedData : VISIBLE_TRADES) {
            builder.method_56912(trackedData, class_1799.field_8037);
        }
        builder.method_56912(DISPLAY_YAW, 0.0F);
    }

    @Override
    public void method_5773() {
        super.method_5773();
        // Reapplying method_5875(true), zeroing velocity and resetting the fall distance every
        // tick, together with the empty method_5784, keeps the machine in place.
        this.method_5875(true);
        this.method_18799(class_243.field_1353);
        this.field_6017 = 0.0F;

        // Reward processing edits player inventories, so it runs only when the world is not the
        // client.
        if (!this.method_37908().method_8608()) {
            this.tickPendingRewards();
        }
    }

    @Override
    public void method_5784(class_1313 movementType, class_243 movement) {
        // Ignores all movement so the machine stays in place.
    }

    @Override
    public boolean method_30948() {
        return true;
    }

    @Override
    public boolean method_5810() {
        return true;
    }

    @Override
    public boolean method_30949(class_1297 other) {
        // Collides with any entity that reports method_30948 or method_5810 as true, except one
        // linked to this entity through method_5794.
        return !this.method_5794(other) && (other.method_30948() || other.method_5810());
    }

    @Override
    public boolean method_5863() {
        return !this.method_31481();
    }

    @Override
    public boolean method_5732() {
        return false;
    }

    @Override
    public boolean method_5643(class_1282 source, float amount) {
        // Refuses all damage by returning false.
        return false;
    }

    @Override
    public class_1269 method_5688(class_1657 player, class_1268 hand) {
        if (this.method_37908().method_8608()) {
            return class_1269.field_5812;
        }
        // With no trades, the player gets a status message and no screen opens.
        if (this.trades.isEmpty()) {
            player.method_7353(class_2561.method_43470("Esta maquina no tiene trades configurados."), true);
            return class_1269.field_5812;
        }
        // One customer at a time: the open trade screen belongs to the player who opened it.
        if (this.customer != null && this.customer != player) {
            return class_1269.field_5812;
        }

        // The customer is set first, and baselines are taken before the screen opens, so no trade
        // can change the inventory before its counts are recorded.
        this.method_8259(player);
        if (player instanceof class_3222 serverPlayer) {
            this.captureRewardBaselines(serverPlayer);
        }
        this.method_17449(player, this.method_5476(), 1);
        return class_1269.field_5812;
    }

    @Override
    protected void method_5749(class_2487 nbt) {
        // Loading replaces any trades already held rather than merging with them.
        this.trades.clear();
        this.machineId = nbt.method_10558("MachineId").trim();
        // Falls back to the entity's current yaw when no DisplayYaw is stored.
        this.setDisplayYaw(nbt.method_10545("DisplayYaw") ? nbt.method_10583("DisplayYaw") : this.method_36454());
        class_2499 tradeList = nbt.method_10554("Trades", 10);

        // At most MAX_TRADES entries are read; a skipped entry is not replaced by a later one, so
        // six entries with one invalid give five trades.
        for (int i = 0; i < Math.min(MAX_TRADES, tradeList.size()); i++) {
            class_2487 tradeNbt = tradeList.method_10602(i);
            if (!tradeNbt.method_10545("Sell") || !tradeNbt.method_10545("Cost")) {
                continue;
            }

            // A stack that fails to parse becomes empty, and the trade is then dropped below.
            class_1799 sell = class_1799.method_57360(this.method_56673(), tradeNbt.method_10580("Sell"))
                    .orElse(class_1799.field_8037);
            class_1799 cost = class_1799.method_57360(this.method_56673(), tradeNbt.method_10580("Cost"))
                    .orElse(class_1799.field_8037);
            if (!sell.method_7960() && !cost.method_7960()) {
                this.trades.add(new Trade(sell, cost));
            }
        }

        // Derived state is rebuilt after loading so the offers and visible slots match the loaded
        // trades.
        this.rebuildOffers();
        this.syncVisibleTrades();
    }

    @Override
    protected void method_5652(class_2487 nbt) {
        class_2499 tradeList = new class_2499();
        // Writes the same keys method_5749 reads, in list order, so trade indices survive a save
        // and reload.
        nbt.method_10582("MachineId", this.machineId);
        nbt.method_10548("DisplayYaw", this.displayYaw());
        for (Trade trade : this.trades) {
            class_2487 tradeNbt = new class_2487();
            tradeNbt.method_10566("Sell", trade.sell().method_57358(this.method_56673()));
            tradeNbt.method_10566("Cost", trade.cost().method_57358(this.method_56673()));
            tradeList.add(tradeNbt);
        }
        nbt.method_10566("Trades", tradeList);
    }

    public boolean addTrade(class_1799 sell, class_1799 cost) {
        // Rejects the trade when the list is full or either side is empty; callers must pass
        // non-null stacks, because this check runs before Trade sanitizes them.
        if (this.trades.size() >= MAX_TRADES || sell.method_7960() || cost.method_7960()) {
            return false;
        }

        this.trades.add(new Trade(sell, cost));
        this.rebuildOffers();
        this.syncVisibleTrades();
        return true;
    }

    /**
     * Removing an index shifts later trades down one place; the resync below moves their display
     * slots with them.
     */
    public boolean removeTrade(int slot) {
        if (slot < 0 || slot >= this.trades.size()) {
            return false;
        }

        this.trades.remove(slot);
        this.rebuildOffers();
        this.syncVisibleTrades();
        return true;
    }

    public void clearTrades() {
        this.trades.clear();
        this.rebuildOffers();
        this.syncVisibleTrades();
    }

    public int tradeCount() {
        return this.trades.size();
    }

    public List<Trade> trades() {
        // Stream.toList gives an unmodifiable list of Trade.copy results, so callers never get the
        // internal list.
        return this.trades.stream().map(Trade::copy).toList();
    }

    public class_1799 getVisibleTradeStack(int slot) {
        // Out-of-range slots read as empty instead of throwing.
        if (slot < 0 || slot >= VISIBLE_TRADES.size()) {
            return class_1799.field_8037;
        }
        return this.method_5841().method_12789(VISIBLE_TRADES.get(slot));
    }

    public String machineId() {
        return this.machineId;
    }

    public void setMachineId(String machineId) {
        // Null becomes empty and surrounding whitespace is trimmed, matching how method_5749 reads
        // the stored id.
        this.machineId = machineId == null ? "" : machineId.trim();
    }

    public float displayYaw() {
        return this.method_5841().method_12789(DISPLAY_YAW);
    }

    public void setDisplayYaw(float yaw) {
        // The wrapped value goes to the tracked DISPLAY_YAW and to all three rotation setters, so
        // they stay equal.
        float wrappedYaw = class_3532.method_15393(yaw);
        this.method_5841().method_12778(DISPLAY_YAW, wrappedYaw);
        this.method_36456(wrappedYaw);
        this.method_5636(wrappedYaw);
        this.method_5847(wrappedYaw);
    }

    @Override
    public void method_8259(class_1657 customer) {
        this.customer = customer;
        // Clearing the customer also drops the baselines, so the next customer's counts are
        // captured fresh in method_5688.
        if (customer == null) {
            this.rewardBaselines.clear();
        }
    }

    @Override
    public class_1657 method_8257() {
        return this.customer;
    }

    @Override
    public class_1916 method_8264() {
        return this.offers;
    }

    @Override
    public void method_8261(class_1916 offers) {
        // Null is replaced by an empty list, so method_8264 never returns null.
        this.offers = offers == null ? new class_1916() : offers;
    }

    @Override
    public void method_8262(class_1914 offer) {
        // Only a class_3222 customer gets rewards; other customers and null offers stop here.
        if (!(this.customer instanceof class_3222 player) || offer == null) {
            return;
        }

        // A configured trade must match the offer's counts and stacks exactly; with no match, a
        // copy of the offer's own result becomes the reward.
        Trade configuredTrade = this.findTrade(offer);
        class_1799 vanillaReward = offer.method_18019();
        class_1799 reward = configuredTrade == null
                ? vanillaReward.method_7972()
                : configuredTrade.sell().method_7972();
        if (reward.method_7960()) {
            return;
        }

        // Example: cost count 4 with 10 matching items left in the input slots gives 10 / 4 = 2
        // extra trades and removes 8 items, so a sell count of 2 becomes 2 * 3 = 6.
        if (configuredTrade != null) {
            int totalTrades = 1 + consumeAdditionalTrades(player, configuredTrade);
            reward.method_7939(safeMultiply(reward.method_7947(), totalTrades));
        }

        // The count captured at open time is preferred, so items gained since then count as
        // surplus; it falls back to counting now when this reward had no baseline.
        int baseline = this.baselineFor(reward).orElse(countMatchingPlayer(player, reward));
        // cleanupRemaining starts at the offer's own result count, which caps how many surplus
        // items the cleanup passes may remove for this entry.
        this.pendingRewards.add(new PendingReward(
                player.method_5667(),
                reward.method_7972(),
                baseline,
                Math.max(0, vanillaReward.method_7947()),
                USE_ANIMATION_TICKS,
                RESULT_CLEANUP_TICKS
        ));
        // Plays the one-shot use animation registered in registerControllers.
        this.triggerAnim(CONTROLLER_NAME, USE_TRIGGER);
        player.method_7346();
    }

    @Override
    public void method_8258(class_1799 stack) {
    }

    @Override
    public int method_19269() {
        return this.merchantExperience;
    }

    @Override
    public void method_19271(int experience) {
        this.merchantExperience = experience;
    }

    @Override
    public boolean method_19270() {
        return false;
    }

    @Override
    public class_3414 method_18010() {
        return class_3417.field_14815;
    }

    @Override
    public boolean method_20708() {
        return false;
    }

    @Override
    public boolean method_38069() {
        return this.method_37908().method_8608();
    }

    @Override
    public class_2561 method_5476() {
        return class_2561.method_43471("entity.mcextremo3.trade_machine");
    }

    private void syncVisibleTrades() {
        for (int i = 0; i < VISIBLE_TRADES.size(); i++) {
            // Slots past the trade count are reset to empty, so a removed trade's old display is
            // cleared.
            class_1799 stack = i < this.trades.size() ? this.trades.get(i).sell().method_7972() : class_1799.field_8037;
            this.method_5841().method_12778(VISIBLE_TRADES.get(i), stack);
        }
    }

    private void rebuildOffers() {
        // Builds one offer per trade, in trade order, into a new list that replaces the old one.
        class_1916 rebuiltOffers = new class_1916();
        for (Trade trade : this.trades) {
            rebuiltOffers.add(trade.toOffer());
        }
        this.offers = rebuiltOffers;
    }

    private Trade findTrade(class_1914 offer) {
        for (Trade trade : this.trades) {
            // The first match wins, so two identical trades resolve to the earlier one.
            if (trade.matchesOffer(offer)) {
                return trade;
            }
        }
        return null;
    }

    private static int consumeAdditionalTrades(class_3222 player, Trade trade) {
        class_1703 screenHandler = player.field_7512;
        // Extra trades are taken only when the open handler is a class_1728; otherwise the reward
        // stays at one trade's worth.
        if (!(screenHandler instanceof class_1728) || trade.cost().method_7960()) {
            return 0;
        }

        // The emptiness check above keeps costCount above zero for the division.
        int costCount = trade.cost().method_7947();
        int availableCost = countMatchingTradeInput(screenHandler, trade.cost());
        int additionalTrades = availableCost / costCount;
        if (additionalTrades <= 0) {
            return 0;
        }

        removeFromTradeInput(screenHandler, trade.cost(), additionalTrades * costCount);
        // method_7623 is called on the handler after its input slots have been edited.
        screenHandler.method_7623();
        return additionalTrades;
    }

    private static int countMatchingTradeInput(class_1703 screenHandler, class_1799 cost) {
        int count = 0;
        // Only handler slots 0 and 1 are scanned.
        for (int slotIndex = 0; slotIndex <= 1; slotIndex++) {
            class_1735 slot = screenHandler.method_7611(slotIndex);
            class_1799 stack = slot.method_7677();
            if (class_1799.method_31577(stack, cost)) {
                count += stack.method_7947();
            }
        }
        return count;
    }

    private static void removeFromTradeInput(class_1703 screenHandler, class_1799 cost, int amount) {
        int remaining = amount;
        for (int slotIndex = 0; slotIndex <= 1 && remaining > 0; slotIndex++) {
            class_1735 slot = screenHandler.method_7611(slotIndex);
            class_1799 stack = slot.method_7677();
            if (!class_1799.method_31577(stack, cost)) {
                continue;
            }

            // Slot 0 is drained before slot 1; an emptied slot is set to empty, and a partly used
            // one gets method_7668.
            int removed = Math.min(remaining, stack.method_7947());
            stack.method_7934(removed);
            remaining -= removed;
            if (stack.method_7960()) {
                slot.method_53512(class_1799.field_8037);
            } else {
                slot.method_7668();
            }
        }
    }

    private void tickPendingRewards() {
        Iterator<PendingReward> iterator = this.pendingRewards.iterator();
        while (iterator.hasNext()) {
            PendingReward pendingReward = iterator.next();
            // Without a server, entries stay queued and their counters do not move.
            if (this.method_5682() == null) {
                continue;
            }

            class_3222 player = this.method_5682().method_3760().method_14602(pendingReward.playerUuid());
            // Entries whose player can't be found, or for whom method_14239 is true, are dropped
            // without delivery.
            if (player == null || player.method_14239()) {
                iterator.remove();
                continue;
            }

            // During the first RESULT_CLEANUP_TICKS ticks, items above the baseline are removed,
            // up to cleanupRemaining in total. Example: baseline 5, 7 held and cleanupRemaining 2
            // removes 2.
            if (pendingReward.cleanupTicks() > 0 && pendingReward.cleanupRemaining() > 0) {
                int removed = removeRewardSurplus(
                        player,
                        pendingReward.reward(),
                        pendingReward.baselineCount(),
                        pendingReward.cleanupRemaining()
                );
                pendingReward.decrementCleanupRemaining(removed);
                pendingReward.decrementCleanupTicks();
            }

            // Delivery happens on the tick ticksRemaining reaches zero, which is the 20th
            // processed tick for a fresh entry.
            pendingReward.decrementTicks();
            if (pendingReward.ticksRemaining() > 0) {
                continue;
            }

            // One last cleanup pass catches surplus that appeared after the cleanup ticks ran out.
            if (pendingReward.cleanupRemaining() > 0) {
                int removed = removeRewardSurplus(
                        player,
                        pendingReward.reward(),
                        pendingReward.baselineCount(),
                        pendingReward.cleanupRemaining()
                );
                pendingReward.decrementCleanupRemaining(removed);
            }

            // A fresh copy is inserted with method_7398, and the message reports the full reward
            // count.
            player.method_31548().method_7398(pendingReward.reward().method_7972());
            // Other entries' baselines are raised first, so their own cleanup doesn't strip the
            // items just delivered.
            this.addDeliveredRewardToPendingBaselines(pendingReward);
            player.method_7353(class_2561.method_43470(
                    "Trade realizado: recibiste "
                            + pendingReward.reward().method_7947()
                            + "x "
                            + pendingReward.reward().method_7964().getString()
                            + "."
            ), true);
            iterator.remove();
        }
    }

    private void addDeliveredRewardToPendingBaselines(PendingReward deliveredReward) {
        for (PendingReward pendingReward : this.pendingRewards) {
            // Only other entries for the same player with a matching reward stack are adjusted.
            if (pendingReward == deliveredReward
                    || !pendingReward.playerUuid().equals(deliveredReward.playerUuid())
                    || !class_1799.method_31577(pendingReward.reward(), deliveredReward.reward())) {
                continue;
            }
            pendingReward.incrementBaselineCount(deliveredReward.reward().method_7947());
        }
    }

    private void captureRewardBaselines(class_3222 player) {
        this.rewardBaselines.clear();
        // Duplicate sell stacks share one baseline, because baselineFor already finds the first
        // one recorded.
        for (Trade trade : this.trades) {
            class_1799 reward = trade.sell();
            if (this.baselineFor(reward).isPresent()) {
                continue;
            }
            this.rewardBaselines.add(new RewardBaseline(reward.method_7972(), countMatchingPlayer(player, reward)));
        }
    }

    /**
     * Linear search that returns the count of the first baseline whose stack matches.
     */
    private OptionalInt baselineFor(class_1799 reward) {
        for (RewardBaseline baseline : this.rewardBaselines) {
            if (class_1799.method_31577(reward, baseline.stack())) {
                return OptionalInt.of(baseline.count());
            }
        }
        return OptionalInt.empty();
    }

    private static int countMatchingPlayer(class_3222 player, class_1799 target) {
        int count = 0;
        // Counts matching stacks in every inventory slot, plus the open handler's method_34255
        // stack.
        for (int slot = 0; slot < player.method_31548().method_5439(); slot++) {
            class_1799 stack = player.method_31548().method_5438(slot);
            if (class_1799.method_31577(stack, target)) {
                count += stack.method_7947();
            }
        }

        class_1703 screenHandler = player.field_7512;
        if (screenHandler != null && class_1799.method_31577(screenHandler.method_34255(), target)) {
            count += screenHandler.method_34255().method_7947();
        }
        return count;
    }

    private static int removeRewardSurplus(class_3222 player, class_1799 target, int baselineCount, int maxAmount) {
        // Surplus is the count above the baseline, capped at maxAmount; for example, baseline 3, 9
        // held and maxAmount 4 gives 4.
        int surplus = Math.min(maxAmount, countMatchingPlayer(player, target) - baselineCount);
        if (surplus <= 0) {
            return 0;
        }

        int removedTotal = 0;
        class_1703 screenHandler = player.field_7512;
        if (screenHandler != null) {
            // The handler's method_34255 stack is drained first, then inventory slots in index
            // order.
            class_1799 cursor = screenHandler.method_34255();
            if (class_1799.method_31577(cursor, target)) {
                int removed = Math.min(surplus, cursor.method_7947());
                cursor.method_7934(removed);
                removedTotal += removed;
                surplus -= removed;
                screenHandler.method_34254(cursor.method_7960() ? class_1799.field_8037 : cursor);
                screenHandler.method_7623();
            }
        }

        for (int slot = 0; slot < player.method_31548().method_5439() && surplus > 0; slot++) {
            class_1799 stack = player.method_31548().method_5438(slot);
            if (!class_1799.method_31577(stack, target)) {
                continue;
            }

            int removed = Math.min(surplus, stack.method_7947());
            stack.method_7934(removed);
            removedTotal += removed;
            surplus -= removed;
            if (stack.method_7960()) {
                player.method_31548().method_5447(slot, class_1799.field_8037);
            }
        }

        // The inventory is marked changed once, after all removals.
        player.method_31548().method_5431();
        return removedTotal;
    }

    private static int safeMultiply(int value, int multiplier) {
        // Multiplying in long avoids int overflow; for example, 2,000,000,000 * 2 is clamped to
        // Integer.MAX_VALUE.
        long result = (long) value * multiplier;
        return result > Integer.MAX_VALUE ? Integer.MAX_VALUE : (int) result;
    }

    @Override
    public void registerControllers(AnimatableManager.ControllerRegistrar controllers) {
        // One controller loops IDLE by default; the use animation plays only when method_8262
        // triggers it by name.
        controllers.add(new AnimationController<>(this, CONTROLLER_NAME, 0, state -> {
            state.setAnimation(IDLE);
            return PlayState.CONTINUE;
        }).triggerableAnim(USE_TRIGGER, USE));
    }

    @Override
    public AnimatableInstanceCache getAnimatableInstanceCache() {
        return this.animatableCache;
    }

    public record Trade(class_1799 sell, class_1799 cost) {
        /**
         * Null or empty stacks become the shared empty stack; all others pass through method_7972.
         */
        public Trade {
            sell = sanitize(sell);
            cost = sanitize(cost);
        }

        private static class_1799 sanitize(class_1799 stack) {
            return stack == null || stack.method_7960() ? class_1799.field_8037 : stack.method_7972();
        }

        public Trade copy() {
            // Runs the compact constructor again, which sanitizes both stacks.
            return new Trade(this.sell, this.cost);
        }

        private boolean matchesOffer(class_1914 offer) {
            class_1799 offerSell = offer.method_8250();
            class_9306 firstBuyItem = offer.method_57556();
            // The count comparisons run before the stack comparisons, and all four must hold.
            return this.sell.method_7947() == offerSell.method_7947()
                    && this.cost.method_7947() == firstBuyItem.comp_2425()
                    && class_1799.method_31577(this.sell, offerSell)
                    && firstBuyItem.method_57552(this.cost);
        }

        private class_1914 toOffer() {
            // The cost becomes a class_9306 built from the cost's item, its count, its components
            // through class_9329.method_57865, and a method_7972 copy of the cost.
            class_9306 tradedCost = new class_9306(
                    this.cost.method_41409(),
                    this.cost.method_7947(),
                    class_9329.method_57865(this.cost.method_57353()),
                    this.cost.method_7972()
            );
            // Zero experience and a zero price multiplier; the sell stack passes through
            // method_7972.
            return new class_1914(tradedCost, this.sell.method_7972(), TRADE_MAX_USES, 0, 0.0f);
        }
    }

    /**
     * Reward stack paired with how many of it the customer held when the screen opened.
     */
    private record RewardBaseline(class_1799 stack, int count) {
    }

    /**
     * Per-delivery state: ticksRemaining, cleanupTicks and cleanupRemaining only count down, while
     * baselineCount only grows, when earlier matching rewards are delivered.
     */
    private static final class PendingReward {
        private final UUID playerUuid;
        private final class_1799 reward;
        private int baselineCount;
        private int cleanupRemaining;
        private int ticksRemaining;
        private int cleanupTicks;

        private PendingReward(UUID playerUuid, class_1799 reward, int baselineCount, int cleanupRemaining, int ticksRemaining, int cleanupTicks) {
            this.playerUuid = playerUuid;
            this.reward = reward;
            this.baselineCount = baselineCount;
            this.cleanupRemaining = cleanupRemaining;
            this.ticksRemaining = ticksRemaining;
            this.cleanupTicks = cleanupTicks;
        }

        private UUID playerUuid() {
            return this.playerUuid;
        }

        private class_1799 reward() {
            return this.reward;
        }

        private int baselineCount() {
            return this.baselineCount;
        }

        private void incrementBaselineCount(int amount) {
            this.baselineCount += amount;
        }

        private int ticksRemaining() {
            return this.ticksRemaining;
        }

        private int cleanupTicks() {
            return this.cleanupTicks;
        }

        private int cleanupRemaining() {
            return this.cleanupRemaining;
        }

        private void decrementTicks() {
            this.ticksRemaining--;
        }

        private void decrementCleanupTicks() {
            this.cleanupTicks--;
        }

        private void decrementCleanupRemaining(int amount) {
            // Clamped at zero, so removing more than expected can't push the remaining amount
            // below zero.
            this.cleanupRemaining = Math.max(0, this.cleanupRemaining - amount);
        }
    }
}
