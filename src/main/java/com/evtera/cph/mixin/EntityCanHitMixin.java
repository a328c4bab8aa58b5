/*
 * Forces class_1297.method_5863 to return false for any entity that
 * CobblemonPokemonHiderState.shouldHideEntity flags, and otherwise leaves the original method to
 * run unchanged.
 */
package com.evtera.cph.mixin;

import com.evtera.cph.CobblemonPokemonHiderState;

import net.minecraft.class_1297;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_1297.class)
public abstract class EntityCanHitMixin {
    @Inject(method = "method_5863", at = @At("HEAD"), cancellable = true)
    private void cph$canHit(CallbackInfoReturnable<Boolean> cir) {
        // The cast through Object is needed because the mixin class is not itself a class_1297 at
        // compile time.
        class_1297 self = (class_1297) (Object) this;
        if (CobblemonPokemonHiderState.shouldHideEntity(self)) {
            // Setting a return value at HEAD, which cancellable = true allows, skips the original
            // body.
            cir.setReturnValue(false);
        }
    }
}
