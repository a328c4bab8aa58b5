/*
 * Post-processes the result of class_757.method_56153. When that result is a class_3966 whose
 * entity CobblemonPokemonHiderState.shouldHideEntity flags, it is replaced by the result of
 * cph$recomputeIgnoringHidden. Because the injection runs at RETURN, the original computation
 * always happens first and is thrown away only in that case. Non-entity results and visible
 * entities pass through untouched.
 */
package com.evtera.cph.mixin;

import com.evtera.cph.CobblemonPokemonHiderState;

import java.util.function.Predicate;

import net.minecraft.class_1297;
import net.minecraft.class_1675;
import net.minecraft.class_238;
import net.minecraft.class_239;
import net.minecraft.class_243;
import net.minecraft.class_3966;
import net.minecraft.class_757;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(class_757.class)
public abstract class GameRendererMixin {
    @Inject(method = "method_56153", at = @At("RETURN"), cancellable = true)
    private void cph$findCrosshairTarget(class_1297 camera, double blockInteractionRange, double entityInteractionRange, float tickDelta, CallbackInfoReturnable<class_239> cir) {
        class_239 original = cir.getReturnValue();
        // Block hits, misses and other non-entity results need no change.
        if (!(original instanceof class_3966 entityHitResult)) {
            return;
        }

        if (!CobblemonPokemonHiderState.shouldHideEntity(entityHitResult.method_17782())) {
            return;
        }

        cir.setReturnValue(cph$recomputeIgnoringHidden(camera, blockInteractionRange, entityInteractionRange, tickDelta));
    }

    // Redoes the crosshair raycast, skipping hidden entities so the block or entity behind them is targeted.
    private static class_239 cph$recomputeIgnoringHidden(class_1297 camera, double blockInteractionRange, double entityInteractionRange, float tickDelta) {
        class_239 blockHit = camera.method_5745(blockInteractionRange, tickDelta, false);
        class_243 start = camera.method_5836(tickDelta);
        class_243 look = camera.method_5828(tickDelta);
        class_243 end = start.method_1019(look.method_1021(entityInteractionRange));

        class_238 box = camera.method_5829().method_18804(look.method_1021(entityInteractionRange)).method_1009(1.0, 1.0, 1.0);

        // The method_5863 check already excludes hidden entities through EntityCanHitMixin, so the
        // explicit shouldHideEntity check makes the filter hold on its own.
        Predicate<class_1297> predicate = e -> !e.method_7325() && e.method_5863() && !CobblemonPokemonHiderState.shouldHideEntity(e);
        // The last argument is the squared entity range, so a range of 3.0 is passed as 9.0.
        class_3966 entityHit = class_1675.method_18075(camera, start, end, box, predicate, entityInteractionRange * entityInteractionRange);

        if (entityHit != null) {
            double entityDistSq = start.method_1025(entityHit.method_17784());
            // A block result of type field_1333 counts as infinitely far, so any entity found
            // wins. Both distances are squared from start, so they compare directly.
            double blockDistSq = blockHit.method_17783() == class_239.class_240.field_1333 ? Double.POSITIVE_INFINITY : start.method_1025(blockHit.method_17784());
            // Strict less-than gives a tie to the block hit.
            if (entityDistSq < blockDistSq) {
                return entityHit;
            }
        }

        return blockHit;
    }
}
