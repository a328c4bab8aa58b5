/*
 * Gives Mod Menu a factory that opens the config screen, passing the current screen as parent.
 */
package com.evtera.cph;

import com.terraformersmc.modmenu.api.ConfigScreenFactory;
import com.terraformersmc.modmenu.api.ModMenuApi;

public final class ModMenuIntegration implements ModMenuApi {
    @Override
    public ConfigScreenFactory<?> getModConfigScreenFactory() {
        return CobblemonPokemonHiderConfigScreen::new;
    }
}
