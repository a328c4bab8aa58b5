/*
 * A settings screen that edits local copies of the four config flags through toggle rows and hands
 * them to the shared state only when Done is pressed. Cancel returns to the parent screen, and the
 * edits are dropped with the screen. Each toggle row reads and writes its flag through a getter
 * and setter pair, so one helper builds all four rows.
 */
package com.evtera.cph;

import net.minecraft.class_2561;
import net.minecraft.class_332;
import net.minecraft.class_4185;
import net.minecraft.class_437;

public final class CobblemonPokemonHiderConfigScreen extends class_437 {
    /**
     * Reads this screen's local copy of one flag.
     */
    @FunctionalInterface
    private interface BooleanGetter {
        boolean get();
    }

    /**
     * Writes this screen's local copy of one flag; nothing reaches the shared state until Done.
     */
    @FunctionalInterface
    private interface BooleanSetter {
        void set(boolean value);
    }

    private final class_437 parent;
    private boolean enabled;
    private boolean hideOwnedPokemon;
    private boolean hideOwnPokemon;
    private boolean hideWildPokemon;

    public CobblemonPokemonHiderConfigScreen(class_437 parent) {
        super(class_2561.method_43471("config.cobblemon_pokemon_hider.title"));
        this.parent = parent;
        // Read once, so a rebuild (such as a resize) keeps the edits.
        enabled = CobblemonPokemonHiderState.isEnabled();
        hideOwnedPokemon = CobblemonPokemonHiderState.isHideOwnedPokemon();
        hideOwnPokemon = CobblemonPokemonHiderState.isHideOwnPokemon();
        hideWildPokemon = CobblemonPokemonHiderState.isHideWildPokemon();
    }

    @Override
    protected void method_25426() {
        // Rows are centred horizontally and start a quarter of the way down. Each toggle row sits
        // 24 pixels below the last, with a 32-pixel gap before the Done/Cancel row.
        int centerX = this.field_22789 / 2;
        int y = this.field_22790 / 4;

        this.method_37063(createToggleButton(
            centerX,
            y,
            "config.cobblemon_pokemon_hider.enabled",
            () -> enabled,
            value -> enabled = value
        ));

        y += 24;
        this.method_37063(createToggleButton(
            centerX,
            y,
            "config.cobblemon_pokemon_hider.hide_owned_pokemon",
            () -> hideOwnedPokemon,
            value -> hideOwnedPokemon = value
        ));

        y += 24;
        this.method_37063(createToggleButton(
            centerX,
            y,
            "config.cobblemon_pokemon_hider.hide_own_pokemon",
            () -> hideOwnPokemon,
            value -> hideOwnPokemon = value
        ));

        y += 24;
        this.method_37063(createToggleButton(
            centerX,
            y,
            "config.cobblemon_pokemon_hider.hide_wild_pokemon",
            () -> hideWildPokemon,
            value -> hideWildPokemon = value
        ));

        y += 32;
        // Applies all edits together. Each setter clears the hit cache and saves, so the config
        // file is written four times here.
        this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.done"), button -> {
            CobblemonPokemonHiderState.setEnabled(enabled);
            CobblemonPokemonHiderState.setHideOwnedPokemon(hideOwnedPokemon);
            CobblemonPokemonHiderState.setHideOwnPokemon(hideOwnPokemon);
            CobblemonPokemonHiderState.setHideWildPokemon(hideWildPokemon);
            method_25419();
        }).method_46434(centerX - 155, y, 150, 20).method_46431());

        // Leaves without calling any setter, so the shared state keeps its previous values.
        this.method_37063(class_4185.method_46430(class_2561.method_43471("gui.cancel"), button -> method_25419())
            .method_46434(centerX + 5, y, 150, 20)
            .method_46431());
    }

    /**
     * Builds a 310-pixel-wide row button centred on centerX. A click flips the local value through
     * the setter and relabels the button, so a row showing off shows on after one click.
     */
    private class_4185 createToggleButton(
        int centerX,
        int y,
        String labelKey,
        BooleanGetter getter,
        BooleanSetter setter
    ) {
        class_4185 button = class_4185.method_46430(class_2561.method_43473(), b -> {
            boolean next = !getter.get();
            setter.set(next);
            b.method_25355(toggleLabel(labelKey, next));
        }).method_46434(centerX - 155, y, 310, 20).method_46431();

        // The starting label reflects the local value at build time, so a rebuilt screen shows the
        // edited values, not the saved ones.
        button.method_25355(toggleLabel(labelKey, getter.get()));
        return button;
    }

    /**
     * Produces the translated label, then ": ", then the translated on/off text.
     */
    private class_2561 toggleLabel(String labelKey, boolean value) {
        return class_2561.method_43471(labelKey)
            .method_27693(": ")
            .method_10852(class_2561.method_43471(value ? "options.on" : "options.off"));
    }

    @Override
    public void method_25419() {
        assert this.field_22787 != null;
        // Goes back to the screen that opened this one without applying any edits.
        this.field_22787.method_1507(parent);
    }

    @Override
    public void method_25394(class_332 context, int mouseX, int mouseY, float delta) {
        // The parent draws the background, then the widgets; the title goes last, on top.
        super.method_25394(context, mouseX, mouseY, delta);
        // Draws the title centred horizontally at y = 20 in white.
        context.method_27534(this.field_22793, this.field_22785, this.field_22789 / 2, 20, 0xFFFFFF);
    }
}
