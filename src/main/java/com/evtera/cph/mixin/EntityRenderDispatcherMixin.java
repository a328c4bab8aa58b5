/*
 * Makes class_898.method_3950 return false for any entity that
 * CobblemonPokemonHiderState.shouldHideEntity flags; for other entities the callback does nothing,
 * so the original check runs unchanged.
 */
package com.evtera.cph.mixin;

import com.evtera.cph.CobblemonPokemonHiderState;

import net.minecraft.class_1297;
import net.minecraft.class_4604;
import net.minecraft.class_898;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_898.class)
public final class EntityRenderDispatcherMixin {
    @Inject(method = "method_3950", at = @At("HEAD"), cancellable = true)
    private void cobblemonPokemonHider$shouldRender(class_1297 entity, class_4604 frustum, double x, double y, double z, CallbackInfoReturnable<Boolean> cir) {
        // The frustum and x, y, z arguments are there only to match the target signature; the
        // decision depends on the entity alone.
        if (CobblemonPokemonHiderState.shouldHideEntity(entity)) {
            cir.setReturnValue(false);
        }
    }
}
